package app.ui

import androidx.compose.ui.geometry.Offset

/**
 * A function that returns specified values, implemented as an
 * enumeration.
 */
enum class ValueMapper : (Any) -> Any {
  /**
   * Accepts an `Offset` and returns `Unit`.
   */
  OFFSET_CONSUMER {
    override fun invoke(p1: Any) {
      // The cast throws ClassCastException for a non-Offset argument; otherwise nothing happens.
      p1 as Offset
    }
  },

  /**
   * Returns a decimal textual representation of the passed integer.
   */
  INT_TO_STRING {
    // Fractions are truncated toward zero, e.g. 2.7 gives "2".
    override fun invoke(p1: Any): String = (p1 as Number).toInt().toString()
  },
}
