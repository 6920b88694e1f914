/*
 * Builds the privacy page body as a composable lambda invoked with the screen's PaddingValues. A
 * full-size scrolling column holds a thin divider and then the policy text, converted from HTML at
 * 16 sp.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils
import app.theme.ThemeDefaults
import com.galterel.shufa.ui.dashboard.PrivacyActivity

/** The privacy page's body: the policy text (HTML) of [activity], scrolled under the title bar. */
class PrivacyScreenContent(private val activity: PrivacyActivity) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(values: PaddingValues) {
        // Only the top inset is applied. fillMaxSize comes before verticalScroll, so the scroll
        // viewport spans the rest of the screen.
        Column(Modifier.padding(top = values.calculateTopPadding()).fillMaxSize().verticalScroll(rememberScrollState())) {
            ComposeUtils.ThinDivider()
            // The text gets the onSurface colour and the app's default text style.
            Text(
                ComposeUtils.htmlToAnnotatedString(16.sp, activity.policyText),
                Modifier.padding(15.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = ThemeDefaults.defaultTextStyle
            )
        }
    }
}
