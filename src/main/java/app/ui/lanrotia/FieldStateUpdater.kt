/*
 * A single callback object whose caseIndex chooses which state it writes and how it converts the
 * incoming value first. Most cases cast the argument to String or Boolean and store it. A few also
 * save the value to settings or preferences. Touch cases clear a flag on a down press, and one
 * case reads the state instead of writing it. Most cases return Unit so the object can act as a
 * plain setter, while the touch cases return false.
 */
package app.ui.lanrotia

import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.JiziPreferences
import app.ui.compose2.ChineseVersionDetectorHolder
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

// 按 caseIndex 把回调的值写入对应的状态
class FieldStateUpdater(
    private val caseIndex: Int,
    stateHolder: MutableState<*>
) : (Any?) -> Any? {
    /** Each case writes the value type of its own state (String, Boolean, Int or any). */
    @Suppress("UNCHECKED_CAST")
    private val state = stateHolder as MutableState<Any?>
    /**
     * Each case casts p1 to the type that case expects, so passing a value of another type throws
     * ClassCastException when the callback is invoked.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                state.value = p1 as String
                return Unit
            }

            1 -> {
                state.value = p1 as String
                return Unit
            }

            2 -> {
                state.value = p1 as String
                return Unit
            }

            3 -> {
                val motionEvent = p1 as MotionEvent
                // Only ACTION_DOWN clears the flag, but every event, down or not, yields false.
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    state.value = false
                }
                return false
            }

            4 -> {
                state.value = p1 as String
                return Unit
            }

            5 -> {
                state.value = p1 as String
                return Unit
            }

            6 -> {
                val boolean = p1 as Boolean
                state.value = boolean
                // The Boolean is also saved under the key from
                // ChineseVersionDetectorHolder.Jizi.prefKey(), so the state and the stored setting
                // receive the same value.
                val configKey = ChineseVersionDetectorHolder.Jizi.prefKey()
                AppSettings.instance.putBoolean2(configKey, boolean)
                return Unit
            }

            7 -> {
                state.value = p1 as String
                return Unit
            }

            8 -> {
                state.value = p1 as String
                return Unit
            }

            9 -> {
                val text = p1 as String
                state.value = text
                // The text is kept both in the state and under lastJFConvertText in settings.
                AppSettings.instance.putString2("lastJFConvertText", text)
                return Unit
            }

            10 -> {
                val motionEvent = p1 as MotionEvent
                // Works like case 3 but compares actionMasked, which strips pointer-index bits
                // before the test.
                if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                    state.value = false
                }
                return false
            }

            11 -> {
                // Ignores the argument and always clears the flag.
                state.value = false
                return Unit
            }

            12 -> {
                val text = p1 as String
                state.value = text
                // Mirrors the text into JiziPreferences.lastJiziText as well as the state.
                JiziPreferences.lastJiziText = text
                return Unit
            }

            13 -> {
                // Reads instead of writing: it returns the held view, and it throws if the state
                // is null or holds another type.
                val imageView = state.value as SubsamplingScaleImageView
                return imageView
            }

            14 -> {
                // Stores the argument without a cast, so any value is accepted, including null.
                state.value = p1
                return Unit
            }

            15 -> {
                state.value = p1 as Boolean
                return Unit
            }

            16 -> {
                state.value = p1 as Boolean
                return Unit
            }

            17 -> {
                val coordinates = p1 as LayoutCoordinates
                // Keeps only the measured width in pixels; for example, a node sized 1080 by 200
                // stores 1080.
                state.value = coordinates.size.width
                return Unit
            }

            18 -> {
                state.value = p1 as String
                return Unit
            }

            19 -> {
                state.value = p1 as String
                return Unit
            }

            else -> {
                // Any caseIndex not listed above, negatives included, lands here and expects a
                // FocusState; it stores whether that element is focused.
                val focusState = p1 as FocusState
                state.value = focusState.isFocused
                return Unit
            }
        }
    }
}
