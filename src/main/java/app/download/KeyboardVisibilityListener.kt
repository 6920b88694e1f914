/*
 * On every draw, measures how much of the screen the window's visible frame leaves uncovered. It
 * reports keyboard open/closed transitions through onChange and keeps the current state in the
 * shared keyboardOpen.
 */
package app.download

import android.graphics.Rect
import android.view.ViewTreeObserver
import app.ui2.MainEventHandler
import com.galterel.shufa.MainActivity
import kotlin.jvm.internal.Ref

class KeyboardVisibilityListener(
    val activity: MainActivity,
    val visibleRect: Rect,
    val screenHeight: Int,
    val keyboardThreshold: Int,
    val keyboardOpen: Ref.BooleanRef,
    val onChange: (Boolean) -> Unit,
) : ViewTreeObserver.OnDrawListener {
    override fun onDraw() {
        activity.window.decorView.getWindowVisibleDisplayFrame(visibleRect)
        // E.g. a 2000 px screen with a 1200 px visible height hides 800 px, so the keyboard counts
        // as open if keyboardThreshold is 800 or less.
        val newKeyboardOpen = (screenHeight - (visibleRect.bottom - visibleRect.top)) >= keyboardThreshold
        if (keyboardOpen.element xor newKeyboardOpen) {
            keyboardOpen.element = newKeyboardOpen
            onChange(newKeyboardOpen)
        }
    }
}
