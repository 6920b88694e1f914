/*
 * Suspends the caller for 150 ms without blocking a thread.
 */
package app.ui.home

import kotlinx.coroutines.delay

class ScrollDelayLambda {
    suspend operator fun invoke() {
        delay(150L)
    }
}
