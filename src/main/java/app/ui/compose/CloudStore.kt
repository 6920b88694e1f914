package app.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Holds the footer item of the article list (ComposeLambda kind 0): blank room under the last section. */
object CloudStore {
    val footerItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(30.dp)) }
}
