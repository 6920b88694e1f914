/*
 * Shows a title bar, a label and a slider that set the text zoom percentage stored under
 * WebActivity.TEXT_ZOOM. The value is held in Compose state for the screen and written back on
 * every slider change, so leaving the screen needs no save step.
 */
package com.galterel.shufa.ui.article

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dialog.titleBar
import app.lanrotia.dao.AppSettings
import app.theme.AppTheme
import com.galterel.shufa.R
import com.galterel.shufa.view.BaseComposeActivity

/** The web settings page of the web article menu: the text size of the web pages, kept for all of them. */
class WebSettingActivity : BaseComposeActivity() {

    @Composable
    override fun Content() {
        AppTheme {
            // The stored value is read once when this state is first remembered; with nothing
            // stored it defaults to 100.
            var zoom by remember { mutableStateOf(AppSettings.getInt2(WebActivity.TEXT_ZOOM, 100).toFloat()) }
            Column {
                titleBar(
                    title = stringResource(R.string.web_setting),
                    color = MaterialTheme.colorScheme.onSurface,
                    onClick = { finish() },
                )
                Text("${stringResource(R.string.settings_font)}  ${zoom.toInt()}%", Modifier.padding(15.dp))
                Slider(zoom, {
                    zoom = it
                    // Each drag step stores the truncated percentage. For example, 137.8 is saved
                    // as 137, which matches what the label shows.
                    AppSettings.putInt2(WebActivity.TEXT_ZOOM, it.toInt())
                }, Modifier.padding(horizontal = 15.dp), valueRange = 50f..200f)
            }
        }
    }
}
