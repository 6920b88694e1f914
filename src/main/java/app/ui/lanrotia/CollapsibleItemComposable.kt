/*
 * Holds the arguments for one FolderHeader call so Compose can run it again; each run hands the
 * Composer to callComposable with bit 0 of changed set.
 */
package app.ui.lanrotia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import app.ui2.callComposable

internal class CollapsibleItemLambda(
    private val item: Any,
    private val position: Int,
    private val collapsed: MutableState<Boolean>,
    private val elevation: Float,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        callComposable(p1, changed or 1) { FolderHeader(item, position, collapsed, elevation.dp) }
    }
}
