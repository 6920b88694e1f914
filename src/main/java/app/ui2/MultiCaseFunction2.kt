/*
 * Serves as one restart callback for several composables, where kind selects which composable
 * Compose calls again, with the two captured values, when it recomposes that scope. Each branch
 * passes changed or 1 instead of the incoming p2, so the flags come from the original call with
 * bit 0 set. The captured values are cast only on invocation, so a kind paired with values of the
 * wrong types fails during recomposition rather than at construction.
 */
package app.ui2




import app.ui.lanrotia.AnalyzeBackground
import app.ui.home.SortFilterBar
import app.ui.lanrotia.WorkList
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.cache.clear.ActionDispatcher
import app.ui.lanrotia.showSingleSheet
import app.dialog.DataAction
import app.dialog.TextDialog
import app.dialog.showHistory
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.model.BaseViewModel
import com.galterel.shufa.ui.lanrotia.AnalyzeViewModel
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import com.galterel.shufa.ui.dashboard.CollectionActivity
import com.galterel.shufa.ui.home.HomeViewModel
import com.galterel.shufa.ui.tool.JiziActivity
import app.garranex.compose.JiziSearchState

/**
 * Recomposition callback that calls the composable selected by [kind] again with its
 * captured arguments and the [changed] flags.
 */
class MultiCaseFunction2(
    val changed: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Composer, Int) -> Unit {
    /**
     * The p2 argument is not read; every branch hands p1 on, either directly or through
     * callComposable.
     */
    override fun invoke(p1: Composer, p2: Int): Unit = when (kind) {
        0 -> LifecycleEffect.observeLifecycle(
            first as LifecycleOwner,
            second as NavHostLambda,
            p1,
            changed or 1
        )
        1 -> callComposable(p1, changed or 1) { WorkList(first as LanrotiaViewModel, second as List<LanrotiaWork>) }
        2 -> {
            callComposable(p1, changed or 1) { showSingleSheet(first as BaseViewModel, second as LanrotiaSingle) }
        }
        // The ColumnScope in first is the receiver AnalyzeBackground needs, so it is applied with
        // `with` before the call.
        3 -> callComposable(p1, changed or 1) { with(first as ColumnScope) { AnalyzeBackground(second as AnalyzeViewModel) } }
        // Branches 0 and 4 pass the composer and flags straight to their target, while the other
        // branches wrap their call in a lambda for callComposable.
        4 -> (first as CollectionActivity).LazyList(second as LinkedHashMap<*, *>, p1, changed or 1)
        5 -> callComposable(p1, changed or 1) { SortFilterBar(first as HomeViewModel, second as Map<String, MutableList<LanrotiaSingle>>) }
        6 -> callComposable(p1, changed or 1) { (first as JiziActivity).ItemList(second as List<JiziSearchState>) }
        // The activity in first supplies the member extension FilterBar, and the RowScope in
        // second is its receiver, so both scopes are needed for the call.
        7 -> callComposable(p1, changed or 1) { with(first as JiziActivity) { (second as RowScope).FilterBar() } }
        8 -> callComposable(p1, changed or 1) { showHistory(first as HomeViewModel, second as ActionDispatcher) }
        else -> callComposable(p1, changed or 1) { TextDialog(first as MutableState<Boolean>, second as DataAction) }
    }
}
