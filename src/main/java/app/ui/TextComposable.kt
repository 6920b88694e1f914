/*
 * Passes all seven arguments, unchanged and in order, to Picker with no state of its own.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.widgets.Picker

/**
 * Shows [Picker] with the given arguments.
 */
@Composable
fun TextComposable(
  modifier: Modifier,
  content: (Any?) -> Any?,
  maxLines: Int?,
  suffix: (Any?) -> Any?,
  color: Long,
  items: List<Any?>,
  textStyle: TextStyle
) {
  // maxLines may be null and is passed on as is.
  Picker(modifier, content, maxLines, suffix, color, items, textStyle)
}
