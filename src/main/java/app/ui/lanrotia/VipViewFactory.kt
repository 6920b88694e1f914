/*
 * Works as an AndroidView factory that returns the same prebuilt badge view in every mode and
 * ignores the supplied context.
 */
package app.ui.lanrotia

import android.content.Context
import app.dialog.VipBadgeView

internal class VipViewFactory(private val it: VipBadgeView, private val mode: Int) : (Context) -> android.view.View {
    override operator fun invoke(context: Context) = when (mode) {
        0 -> it
        else -> it
    }
}
