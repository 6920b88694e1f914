/*
 * Passes all seven arguments, unchanged and in order, to IntPicker with no state or layout of its
 * own.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.pickers.IntPicker

/**
 * Shows [IntPicker] with the given arguments.
 */
@Composable
fun StyledTextComposable(
  modifier: Modifier,
  content: (Any?) -> Any?,
  count: Int,
  suffix: (Any?) -> Any?,
  color: Long,
  items: List<Any?>,
  textStyle: TextStyle
) {
  // count sits where TextComposable passes maxLines.
  IntPicker(modifier, content, count, suffix, color, items, textStyle)
}
