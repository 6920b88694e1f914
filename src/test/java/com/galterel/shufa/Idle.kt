package com.galterel.shufa

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until done() holds or the time is up (background work runs on Dispatchers.IO meanwhile). */
fun idleUntil(millis: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Runs Compose's pending main-thread work before a test ends: dropped, it would stall the next test's state writes. */
fun idleAtEnd() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
