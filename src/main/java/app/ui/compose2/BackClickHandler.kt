/*
 * Wraps a MutableState so that calling this object as a no-argument function writes to that state.
 * The index picks a fixed write: true, false, the negation of the current value, or an empty
 * string. Any index outside 0 to 28 writes true. The state's type is never checked, so it must
 * suit what its index writes.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableState

/** The name the home pages and app.ui.compose.ComposeContentLambda call it by. */
typealias ToggleStateAction = BackClickHandler

// index决定对状态的操作：置true、置false、取反或清空
class BackClickHandler(
    private val index:Int,
    state: MutableState<*>):() -> Unit{
    /**
     * This unchecked cast lets one field take both Boolean and String writes, so a wrong type only
     * shows up later, when a toggle casts the value.
     */
    @Suppress("UNCHECKED_CAST") private val state = state as MutableState<Any>
    override operator fun invoke(){
        when(index){
            0->state.value=true
            1->state.value=false
            // Toggles read the current value first, so index 2 on a state holding false writes
            // true; a null or non-Boolean value throws here.
            2->state.value=!(state.value as Boolean)
            // Indexes 3, 4, 18 and 28 write an empty string, so their state must accept a String.
            3->state.value=""
            4->state.value=""
            5->state.value=true
            6->state.value=false
            7->state.value=!(state.value as Boolean)
            8->state.value=true
            9->state.value=false
            10->state.value=false
            11->state.value=false
            12->state.value=false
            13-> state.value=!((state.value as Boolean))
            14->state.value=true
            15->state.value=false
            16->state.value=false
            17-> state.value=!((state.value as Boolean))
            18->state.value=""
            19->{state.value=!((state.value as Boolean))}
            20->{state.value=!((state.value as Boolean))}
            21->{state.value=false}
            22->{state.value=false}
            23->{state.value=!((state.value as Boolean))}
            24->{state.value=!((state.value as Boolean))}
            25->{state.value=true}
            26->{state.value=false}
            27->{state.value=!((state.value as Boolean))}
            28->{state.value=""}
            else->state.value=true
        }
    }
}
