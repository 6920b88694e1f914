/*
 * Hosts a Compose screen inside the app theme. Its JfConvertViewModel is created lazily by
 * viewModels and is kept across configuration changes of this activity.
 */
package com.galterel.shufa.ui.tool

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.galterel.shufa.view.BaseComposeActivity
import app.ui2.MainContentLambda
import app.theme.AppTheme

class JfConverterActivity : BaseComposeActivity() {
    val viewModel: JfConvertViewModel by viewModels()

    @Suppress("FunctionName")
    @Composable
    override fun Content() {
        AppTheme.ThemedContent(
            content = { MainContentLambda(this, 11)() }
        )
    }
}
