package app.ui.lanrotia

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.download.localizeText

/** The works search field's shared parts. */
object SearchBarSingletons {
    /** The hint shown while the field is empty. */
    val placeholder: @Composable BoxScope.() -> Unit = {
        Text(localizeText("search_lanrotia_hint"), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
    }
}
