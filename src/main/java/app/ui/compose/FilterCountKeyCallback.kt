package app.ui.compose

import androidx.compose.runtime.MutableState

/**
 * Run when a works search ends (LanrotiaViewModel.search's onFinished). Kind 9 clears the search
 * field's focus flag, so the bar leaves its editing look once the results are in.
 */
class FilterCountKeyCallback(private val kind: Int, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        if (kind == 9) state.value = false
    }
}
