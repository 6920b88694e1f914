/*
 * Serves as a single-argument callback for text fields, switches, touch, layout and focus events,
 * with [kind] deciding how the argument is cast and written into [state]. Most kinds only store
 * the value, while kinds 6, 7, 10, 11 and 14 also save it to Prefs or a settings object, and kind
 * 7 then rebuilds a shared map. Kinds 3, 12 and 15 return their own value, and every other kind
 * returns Unit.
 */
package app.ui.screen

import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import app.data.JiziSettings
import app.data.Prefs
import app.text.KanjiMaps
import app.ui.dashboard.SettingsOption
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.galterel.shufa.data.LanrotiaSingle

// Writes callback values into [state]; some kinds also persist them.
class StateUpdateLambda(
    val kind: Int,
    val state: MutableState<Any?>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val value = p1
        when (kind) {
            // A value of the wrong type for the chosen kind makes the cast throw before [state]
            // changes.
            0 -> {
                val it = value as String
                state.value = it
            }
            1 -> {
                val it = value as String
                state.value = it
            }
            2 -> {
                val it = value as String
                state.value = it
            }
            3 -> {
                val it = value as MotionEvent
                // Only a press start clears the flag; moves and releases leave it alone, and false
                // is returned for every event.
                if (it.action == MotionEvent.ACTION_DOWN) state.value = false
                return false
            }
            4 -> {
                val it = value as String
                state.value = it
            }
            5 -> {
                val it = value as String
                state.value = it
            }
            6 -> {
                val enabled = value as Boolean
                state.value = enabled
                // The state and the preference under the Jizi option key both receive the same
                // value.
                Prefs.putBoolean(SettingsOption.Jizi.key(), enabled)
            }
            7 -> {
                val enabled = value as Boolean
                state.value = enabled
                Prefs.putBoolean("enableJpKanji", enabled)
                // The map is cleared and refilled in place after the preference write, so code
                // holding this same map object sees the rebuilt entries without needing a new
                // reference.
                with(KanjiMaps.variantMap) { clear(); putAll(KanjiMaps.buildVariantMap()) }
            }
            8 -> {
                val it = value as String
                state.value = it
            }
            9 -> {
                val it = value as String
                state.value = it
            }
            10 -> {
                val it = value as Boolean
                // The toggle and its saved preference change together.
                state.value = it; Prefs.putBoolean("userXinZiXing", it)
            }
            11 -> {
                val it = value as String
                state.value = it; Prefs.putString("lastJFConvertText", it)
            }
            12 -> {
                val it = value as MotionEvent
                // actionMasked strips the pointer-index bits, so this matches a first touch the
                // same way kind 3 does.
                if (it.actionMasked == MotionEvent.ACTION_DOWN) state.value = false
                return false
            }
            13 -> {
                // The cast fails unless a LanrotiaSingle arrives, but only the closing of the flag
                // uses it.
                val result = value as LanrotiaSingle
                state.value = false
            }
            14 -> {
                val selected = value as String
                state.value = selected
                JiziSettings.lastContent = selected
            }
            15 -> {
                // This kind reads rather than writes: the argument is ignored and the stored view,
                // or null, is returned.
                return state.value as SubsamplingScaleImageView?
            }
            16 -> {
                state.value = value
            }
            17 -> {
                val visible = value as Boolean
                state.value = visible
            }
            18 -> {
                val visible = value as Boolean
                state.value = visible
            }
            19 -> {
                val coordinates = value as LayoutCoordinates
                val size = coordinates.size
                // Only the width of the measured size is kept, in pixels.
                state.value = size.width
            }
            20 -> {
                val it = value as String
                state.value = it
            }
            21 -> {
                val it = value as String
                state.value = it
            }
            else -> {
                val focusState = value as FocusState
                // Stores only whether the element has focus.
                state.value = focusState.isFocused
            }
        }
        // Kinds 3, 12 and 15 return earlier with their own value.
        return Unit
    }
}
