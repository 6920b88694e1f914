package dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.download.ComposeUtils

/** The recommended-apps list's parts. */
object RecommendComposables {
    /** Heads the list: the line under the title bar. */
    val header: @Composable LazyItemScope.() -> Unit = { ComposeUtils.ThinDivider() }
}
