/*
 * Recognizes one gesture from a pointer stream: tap, double tap, two-finger pan and pinch, or a
 * drag after a second press that zooms vertically. The first press is tracked until release, and
 * movement past slop goes to onTransform when canZoom allows, then is consumed. After a plain
 * first tap it waits up to the double-tap timeout for another press, and if none comes it calls
 * onTap. onFinished is called on each return path.
 */
package zoomgesture

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import net.engawapg.lib.zoomable.consumePositionChanges
import net.engawapg.lib.zoomable.forEachPointerEventUntilReleased

suspend fun AwaitPointerEventScope.DoubleTapDetector(
  onPressStart: () -> Unit,
  onTap: (Offset) -> Unit,
  onDoubleTap: (Offset) -> Unit,
  onFinished: () -> Unit,
  canZoom: (Offset, Float) -> Boolean,
  onTransform: (Offset, Offset, Float, Long) -> Unit,
  zoomEnabled: Boolean
) {

  var isZoomGesture = false
  var isMultiTouch = false
  var isCanceled = false

  val firstDown = awaitFirstDown(requireUnconsumed = false)  // first down
  onPressStart()
  var firstUp = firstDown

  forEachPointerEventUntilReleased(
    onCancel = { isCanceled = true }
  ) { pointerEvent, isTouchSlopPast ->
    if (isTouchSlopPast) {// 处理pan, 双指zoom
      val zoom = pointerEvent.calculateZoom()
      val pan = pointerEvent.calculatePan()
      //只处理缩放或者移动事件
      if (zoom != 1f || pan != Offset.Zero) {
        val center = pointerEvent.calculateCentroid(useCurrent = true)
        // The first change's uptime is passed to onTransform as the event identifier.
        val pointerId = pointerEvent.changes[0].uptimeMillis
        if (canZoom(pan, zoom)) {
          onTransform(
            center,
            pan,
            zoom,
            pointerId
          )
          pointerEvent.consumePositionChanges()
        }
      }
      // Set even when canZoom refuses, so any drag past slop rules out a tap.
      isZoomGesture = true
    }
    if (pointerEvent.changes.size > 1) {
      isMultiTouch = true
    }
    firstUp = pointerEvent.changes[0]
  }

  // 处理longpress
  val isLongPress = firstUp.uptimeMillis - firstDown.uptimeMillis > viewConfiguration.longPressTimeoutMillis

  // Only a short, single-finger, still, uncanceled press may go on to become a tap or double tap.
  if (isZoomGesture || isMultiTouch || isLongPress || isCanceled) {
    onFinished()
    return
  }

// 第二次的down事件
  val secondDown = withTimeoutOrNull(viewConfiguration.doubleTapTimeoutMillis) {
    var change: PointerInputChange
    // Ignores any down event timestamped before the first release, so only a new press counts.
    do {
      change = awaitFirstDown()
    } while (change.uptimeMillis < firstUp.uptimeMillis)
    change
  }
  if (secondDown == null) {
    onTap(firstUp.position)
    onFinished()
    return
  }

  // 第二次按下后的上下拖动用于单指缩放
  var isScrollPan = true
  var isScrollZoomGesture = false
  var secondUp = secondDown

  forEachPointerEventUntilReleased(
    onCancel = { isScrollZoomGesture = true }
  ) { pointerEvent, isTouchSlopPast ->
    if (isTouchSlopPast) {
      if (zoomEnabled) {
        val scaledOfsY = pointerEvent.calculatePan().y
        // Vertical drag maps to scale: 50 px down gives 1.2, and 50 px up gives 0.8.
        val zoom = 1f + scaledOfsY * 0.004f
        if (zoom != 1f) {
          val center = pointerEvent.calculateCentroid(useCurrent = true)
          val pointerId = pointerEvent.changes[0].uptimeMillis
          if (canZoom(Offset.Zero, zoom)) {
            onTransform(
              center,
              Offset.Zero,
              zoom,
              pointerId
            )
            pointerEvent.consumePositionChanges()
          }
        }
      }
      // Movement past slop means this press was a drag, not the second tap.
      isScrollPan = false
    }
    if(pointerEvent.changes.size > 1) {
      isScrollPan = false
    }
    secondUp = pointerEvent.changes[0]
  }

  // A held second press is not counted as a double tap.
  if (secondUp.uptimeMillis - secondDown.uptimeMillis > viewConfiguration.longPressTimeoutMillis) {
    isScrollPan = false
  }
  if (isScrollPan && !isScrollZoomGesture) {
    onDoubleTap(secondUp.position)
  }
  onFinished()
}
