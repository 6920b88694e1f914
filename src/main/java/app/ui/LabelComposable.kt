package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.widgets.Label

/**
 * Shows [text] through [Label] with the given [modifier].
 */
@Composable
fun LabelComposable(text: String, modifier: Modifier) {
  // Passed by name, so only text depends on Label's parameter order.
  Label(text, modifier = modifier)
}
