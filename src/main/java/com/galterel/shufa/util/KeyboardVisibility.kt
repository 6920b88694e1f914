package com.galterel.shufa.util

import android.graphics.Rect
import app.download.KeyboardVisibilityListener
import com.galterel.shufa.MainActivity
import kotlin.jvm.internal.Ref

/**
 * Calls [onChange] with true when the soft keyboard opens and false when it closes, until the
 * activity is destroyed. The keyboard counts as open when it covers a quarter of the screen.
 */
fun MainActivity.addKeyboardVisibilityChanges(onChange: (Boolean) -> Unit) {
    val screenHeight = resources.displayMetrics.heightPixels
    val listener = KeyboardVisibilityListener(this, Rect(), screenHeight, screenHeight / 4, Ref.BooleanRef(), onChange)
    val viewTreeObserver = window.decorView.viewTreeObserver
    viewTreeObserver.addOnDrawListener(listener)
    lifecycle.addObserver(KeyboardLifecycleObserver(viewTreeObserver, listener))
}
