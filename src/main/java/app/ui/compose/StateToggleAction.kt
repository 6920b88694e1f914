/*
 * Maps an integer kind to one write on a shared MutableState: set it true or false, invert it,
 * clear it to an empty string, or flip a persisted setting and then write false. Any kind not
 * listed writes false.
 */
package app.ui.compose

import analyze.AnalyzeState
import androidx.compose.runtime.MutableState
import app.lanrotia.dao.AppSettings
import com.galterel.shufa.ui.lanrotia.model.WorkViewModel

class StateToggleAction(
    val kind: Int,
    private val state: MutableState<Any?>
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // ── Open / close flags ───────────────────────────────────────────────
            0, 2, 4, 6, 13, 15, 21, 24, 28 -> state.value = true
            1, 3, 5, 7, 8, 9, 10, 14, 16, 19, 22, 23, 25 -> state.value = false
            // ── Boolean toggle states (invert current value) ─────────────────────
            11 -> state.value = !(state.value as Boolean)
            12 -> {
                state.value = !(state.value as Boolean)
            }
            17, 18 -> state.value = !(state.value as Boolean)
            // ── String reset ──────────────────────────────────────────────────────
            20 -> state.value = ""
            // ── Persisted setting toggles, then close the menu ───────────────────
            26 -> {
                // The stored value is read with a default of true, and its inverse is saved and
                // then pushed to WorkViewModel before the state is set false. For example, a
                // setting never saved reads true, so false is saved and shown.
                val settings = AppSettings
                val current = settings.getBoolean2("showThumbnailBar", true)
                settings.putBoolean2("showThumbnailBar", !current)
                WorkViewModel.showThumbnailBar.value = !current
                state.value = false
            }
            27 -> {
                val settings = AppSettings
                // This is the same flip as kind 26, but an unsaved imageScale counts as false, so
                // the first toggle saves true.
                val current = settings.getBoolean2("imageScale", false)
                settings.putBoolean2("imageScale", !current)
                AnalyzeState.imageScaleState.value = !current
                state.value = false
            }
            else -> state.value = false
        }
    }
}
