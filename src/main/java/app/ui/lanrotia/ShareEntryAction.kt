/*
 * Used by ActionLambda kind 3, which hands an instance to restartSortJob after storing the chosen
 * mode, so the toast shows that mode's description.
 */
package app.ui.lanrotia

import android.content.Context
import app.lanrotia.dao.AnalyzeMode
import app.download.showCenterToast

/**
 * Shows the entry's description as a centered toast.
 */
class ShareEntryAction(
    private val context: Context,
    private val mode: AnalyzeMode,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> showCenterToast(context, mode.description(), 1)
            else -> showCenterToast(context, mode.description(), 1)
        }
    }
}
