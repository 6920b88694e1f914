/*
 * Serves as a one-argument callback with two modes chosen by kind. Kind 0 collects touch samples
 * into a live stroke and commits finished strokes to an ink trace. Any other kind pushes a bitmap
 * into a SubsamplingScaleImageView. Both state holders are cast without checks according to kind,
 * so the caller must pass states whose value types match the chosen mode.
 */
package app.ui.lanrotia

import android.graphics.Bitmap
import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import lanrotia.search.TouchPoint as StrokePoint
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

/**
 * kind 为 0 时处理触摸事件并记录当前笔画；其他情况把位图显示到图片视图上
 */
@Suppress("UNCHECKED_CAST")
internal class StrokeTouchHandler(
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val kind: Int,
) : (Any?) -> Any {
    override operator fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val e = arg as MotionEvent
                val _strokePaths = firstState as MutableState<ArrayList<StrokePoint>>
                val _inkTrace = secondState as MutableState<ArrayList<List<StrokePoint>>>
                when (e.actionMasked) {
                    // DOWN always appends; the live stroke was reset to an empty list on the
                    // previous UP, so this becomes its first point.
                    MotionEvent.ACTION_DOWN -> { addTouchPoint(_strokePaths, e) }
                    MotionEvent.ACTION_UP -> {
                        // The trace state receives a new list instance instead of having the held
                        // list mutated in place.
                        val newList = ArrayList<List<StrokePoint>>(); newList.addAll(_inkTrace.value)
                        // Strokes of three or fewer points are dropped. For example, DOWN, one
                        // MOVE and an UP-free gap give two or three points and are discarded,
                        // while four points are kept.
                        if (_strokePaths.value.size > 3) { newList.add(_strokePaths.value.toList()) }
                        _inkTrace.value = newList; _strokePaths.value = ArrayList()
                    }
                    else -> {
                        // Later samples are appended only while the pointer id at index 0 equals
                        // the id stored on the stroke's last point, so samples from another
                        // pointer are ignored.
                        if (_strokePaths.value.isNotEmpty()) {
                            val lastPointId = _strokePaths.value.last().pointerId
                            val newId = e.getPointerId(0)
                            if (lastPointId == newId) { addTouchPoint(_strokePaths, e) }
                        } else { addTouchPoint(_strokePaths, e) }
                    }
                }
                // The touch mode always yields true, and the image mode yields Unit.
                return true
            }
            else -> {
                val imageView = firstState as MutableState<SubsamplingScaleImageView>
                val bitmap = secondState as State<Bitmap?>
                // Precondition: the bitmap state must hold a non-null bitmap, or the !! throws.
                imageView.value.setImage(ImageSource.bitmap(bitmap.value!!))
                return Unit
            }
        }
    }
}
