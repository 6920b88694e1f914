/*
 * Draws the picker item at offsetRem and, where they exist, its previous and next neighbours,
 * shifted by sidePageOffset and faded by pageOffset relative to width.
 */
package app.ui

import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import app.widgets.Label
import kotlin.math.abs

/**
 * Shows the item at [offsetRem] and its neighbours, fading them by
 * [pageOffset] relative to [width].
 */
@Composable
fun <T> FadingItemContent(
  offsetRem: Int,
  text: (T) -> String,
  items: List<T>,
  modifier: Modifier,
  sidePageOffset: Dp,
  pageOffset: Float,
  width: Dp
) {
  // The guard keeps index 0 from reading items[-1]; with pageOffset 50 and width 100 this label
  // gets alpha 0.5.
  if (offsetRem > 0)
    Label(
      text(items[offsetRem - 1]),
      modifier = modifier.offset(y = -sidePageOffset).alpha(
        maxOf(0.3F, pageOffset / width.value)
      )
    )

  Label(
    text(items[offsetRem]),
    modifier = modifier.alpha(
      maxOf(0.3F, 1 - abs(pageOffset) / width.value)
    )
  )

  // The guard stops at the last item; every alpha here is floored at 0.3.
  if (offsetRem < items.size - 1)
    Label(
      text(items[offsetRem + 1]),
      modifier = modifier.offset(y = sidePageOffset).alpha(
        maxOf(0.3F, -pageOffset / width.value)
      )
    )
}
