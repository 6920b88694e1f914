/*
 * Checks resendCountdown under runTest's virtual clock: its delays advance testScheduler time
 * instead of real time, so a full minute passes at once.
 */
package app.findback

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class ResendCountdownTest {
    @Test
    fun eachSendCountsDownSixtySecondsThenReenablesTheCodeButton() = runTest {
        val counting = mutableStateOf(true)
        // A count left at 0 by the previous send starts again at 60.
        val seconds = mutableIntStateOf(0)
        // resendCountdown suspends until it finishes, so the asserts below see its final state.
        resendCountdown(counting, seconds)
        assertEquals(60_000L, testScheduler.currentTime)
        assertEquals(0, seconds.intValue)
        assertFalse(counting.value)
    }
}
