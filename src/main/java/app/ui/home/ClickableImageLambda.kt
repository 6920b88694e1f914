/*
 * Wraps one drawDetailOverlay call as a function of a Composer and a changed mask, storing every
 * argument so the call can be repeated with the same values.
 */
package app.ui.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import com.galterel.shufa.data.LanrotiaSingle

class ClickableImageLambda(
    val single: LanrotiaSingle, val observer: Int, val removeSelfEffect: MutableState<Any?>,
    val obj: Int, val surroundings: Int, val obj3: Long, val composable: () -> Unit,
    val obj5: (Int) -> Unit, val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed argument is ignored; the stored mask, with its lowest bit set, goes
        // through updateChangedFlags instead.
        val updateChangedFlags = updateChangedFlags(this.changed or 1)
        drawDetailOverlay(
            single, observer, removeSelfEffect,
            obj, surroundings, obj3, composable, obj5, composer, updateChangedFlags)
    }
}
