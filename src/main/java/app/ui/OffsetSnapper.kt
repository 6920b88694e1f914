package app.ui

import androidx.compose.ui.unit.IntOffset
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * With [mode] 0 snaps a value to the nearest multiple of [spacing];
 * otherwise returns a vertical [IntOffset] of [spacing] pixels.
 */
class OffsetSnapper(
  private val spacing: Float,
  private val mode: Int
) : (Any?) -> Any {
  override fun invoke(p1: Any?): Any = when (mode) {
    0 -> {
      val size = (p1 as Number).toFloat()
      // Kotlin's % keeps the sign of size, so remainder lies between -spacing and spacing.
      val remainder = size % spacing
      val nearest = listOf(-spacing, 0F, spacing).minByOrNull {
        abs(it - remainder)
      }!!
      // With spacing 10, size 27 gives remainder 7, nearest 10, result 30; size -27 gives -30.
      spacing * (size / spacing).toInt() + nearest
    }

    else -> IntOffset(0, spacing.roundToInt())
  }
}
