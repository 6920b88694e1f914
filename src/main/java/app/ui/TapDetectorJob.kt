package app.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Detects tap gestures in [pointerScope]; long presses go to
 * [ValueMapper.OFFSET_CONSUMER].
 */
class TapDetectorJob(private val pointerScope: PointerInputScope) {
  suspend fun run() {
    // This cast is unchecked and relies on OFFSET_CONSUMER accepting an Offset and returning Unit.
    pointerScope.detectTapGestures(
      onLongPress = ValueMapper.OFFSET_CONSUMER as (Offset) -> Unit
    )
  }
}
