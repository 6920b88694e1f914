package common

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.download.localizeText

/** The splash header: the app's name above the loading bar. */
@Composable
fun HeaderBarPlaceholder() {
    Text(localizeText("app_name"), fontSize = 24.sp, color = MaterialTheme.colorScheme.primary)
}
