/*
 * Pairs a click callback with a menu's expanded state; the constructor picked fixes the order, the
 * first running onClick before collapsing and the second flipping expanded before running onClick.
 */
package app.garranex.compose

import androidx.compose.runtime.MutableState

class MenuClickAction private constructor(
    private val op: Int,
    private val expanded: MutableState<Boolean>,
    private val onClick: () -> Any?
) : () -> Any? {

    constructor(
        onClick: () -> Any?,
        state: MutableState<Boolean>
    ) : this(0, state, onClick)

    constructor(
        state: MutableState<Boolean>,
        onClick: () -> Unit
    ) : this(1, state, onClick)

    override fun invoke(): Any? {
        if (op == 0) {
            // Run the action, then close the menu.
            onClick()
            expanded.value = false
        } else {
            // Toggle the menu, then run the action.
            expanded.value = !expanded.value
            onClick()
        }
        // Unit is returned whatever onClick produced, so the callback's own result never reaches
        // the caller.
        return Unit
    }
}
