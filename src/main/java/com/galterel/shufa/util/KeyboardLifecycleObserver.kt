/*
 * Ties a keyboard listener to a lifecycle owner, so the listener is detached once that owner
 * reaches DESTROYED. It checks the owner's current state, not the event type, and then unregisters
 * itself, so it runs at most once.
 */
package com.galterel.shufa.util

import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.download.KeyboardVisibilityListener

/** 键盘生命周期观察者：生命周期销毁时注销键盘监听并移除自身 */
class KeyboardLifecycleObserver(
    private val viewTreeObserver: ViewTreeObserver,
    private val listener: KeyboardVisibilityListener
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            // isAlive is checked because removing from a dead ViewTreeObserver throws
            // IllegalStateException.
            if (viewTreeObserver.isAlive) viewTreeObserver.removeOnDrawListener(listener)
            source.lifecycle.removeObserver(this)
        }
    }
}
