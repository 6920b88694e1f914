package app.ui2

import app.actions.LanrotiaDataSupplier

/**
 * The draw view model's defaults by [kind]: 0 is the save action before the model sets its own
 * (does nothing), 26 the thumbnail of each analyze mode (the sample single drawn in that mode).
 */
class ComposableBodies2(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        26 -> LanrotiaDataSupplier(15)()
        else -> Unit
    }
}
