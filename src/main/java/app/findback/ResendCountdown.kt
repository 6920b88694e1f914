/*
 * Counts down from 60, one step per second, then sets visible to false, which also ends the outer
 * loop.
 */
package app.findback

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun resendCountdown(visible: MutableState<Boolean>, seconds: MutableIntState) {
    val countdownBy = 60
    // If visible is already false, nothing is counted.
    while (visible.value) {
        seconds.intValue = countdownBy
        while (seconds.intValue > 0) {
            delay(1000L)
            seconds.intValue--
        }
        visible.value = false
    }
}
