/*
 * Runs one fixed change on a shared state, chosen by op at construction; each op expects a
 * different value type in that state.
 */
package app.garranex.compose

import androidx.compose.runtime.MutableState

// Small click actions on a single state, chosen by op.
internal class StateToggleAction(
    private val op: Int,
    private val state: MutableState<Any?>
) : () -> Unit {
    override fun invoke() {
        when (op) {
            0 -> state.value = false
            1 -> {
                state.value =
                    if ((state.value as BackgroundColor) == BackgroundColor.White)
                        BackgroundColor.Black
                    else BackgroundColor.White
                JinMode.setItemValue(JinMode.BgColor, state.value!!)
            }
            2 -> state.value = !(state.value as Boolean)
            3 -> state.value = ""
            else -> state.value = false
        }
    }
}
