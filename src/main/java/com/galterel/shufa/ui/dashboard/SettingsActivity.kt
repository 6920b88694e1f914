package com.galterel.shufa.ui.dashboard

import androidx.compose.runtime.Composable
import com.galterel.shufa.view.BaseComposeActivity
import app.ui2.MainContentLambda
import app.ui2.UiDispatchLambda
import app.dialog.ActionReceiver
import app.ui.compose2.SettingsComposables
import pages.TabContent
import app.theme.AppTheme

class SettingsActivity : BaseComposeActivity() {

    lateinit var page: TabContent

    init {
        actionReceiver = ActionReceiver(UiDispatchLambda(this, 7))
    }

    @Suppress("FunctionName")
    @Composable
    override fun Content() {
        AppTheme.ThemedContent(
            backgroundColor = SettingsComposables.surfaceContainerColorE,
            content = MainContentLambda(this, 8)
        )
    }

    override fun parseIntent() {
        // Extras must be present; a missing key falls back to Home, and a string naming no
        // TabContent constant makes valueOf throw.
        page = intent.extras!!.getString(
            TabContent::class.simpleName!!,
            TabContent.Home.toString()
        ).let(TabContent::valueOf)
    }
}
