/*
 * Hosts a Compose settings screen whose page is chosen from the launching intent. parseIntent maps
 * a string extra, keyed by the simple name of ChineseVersionDetectorHolder, to that enum
 * constant's page and stores it in type. Actions go through an ActionReceiver set at construction,
 * and Content draws the themed screen.
 */
package com.galterel.shufa.ui.dashboard

import androidx.compose.runtime.Composable
import com.galterel.shufa.view.BaseComposeActivity
import app.ui2.MainContentLambda
import app.ui2.UiDispatchLambda
import app.dialog.ActionReceiver
import androidx.compose.material3.MaterialTheme
import app.ui.compose2.ChineseVersionDetectorHolder
import app.ui.compose2.Page
import app.theme.AppTheme

class SettingsActivity : BaseComposeActivity() {

    /**
     * Unset until parseIntent assigns it, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var type: Page

    init {
        actionReceiver = ActionReceiver { UiDispatchLambda(this, 7)(it) }
    }

    @Suppress("FunctionName")
    @Composable
    override fun Content() {
        AppTheme.ThemedContent(
            leadingContent = { MaterialTheme.colorScheme.surfaceContainer },
            content = { MainContentLambda(this, 8)() }
        )
    }

    override fun parseIntent() {
        // Extras must be present; a missing key falls back to Home, and a string naming no
        // ChineseVersionDetectorHolder constant makes valueOf throw.
        type = intent.extras!!.getString(
            ChineseVersionDetectorHolder::class.simpleName!!,
            ChineseVersionDetectorHolder.Home.toString()
        ).let(ChineseVersionDetectorHolder::valueOf).page
    }
}
