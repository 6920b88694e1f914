/*
 * A function object that writes value into state when invoked. Every kind performs the same write,
 * because setting value on a MutableIntState sets the same int as intValue; the call returns Unit.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState

class IntStateSetter(val value: Int, val state: MutableIntState, val kind: Int) : () -> Any? {

    constructor(state: MutableIntState, i: Int, kind: Int) : this(i, state, kind)

    override operator fun invoke(): Any? {
        when (kind) {
            0 -> state.intValue = value
            1 -> state.intValue = value
            2 -> state.value = value
            3 -> state.intValue = value
            4 -> state.intValue = value
            else -> state.intValue = value
        }
        return Unit
    }
}
