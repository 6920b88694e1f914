package app.ui2



import app.ui.home.SortFilterBar
import app.ui.lanrotia.WorkList
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.LifecycleOwner
import app.cache.clear.ActionDispatcher
import app.ui.lanrotia.AnalyzeScreen
import app.ui.lanrotia.LanrotiaScreens
import app.dialog.DataAction
import app.dialog.Dialogs
import app.dialog.HistorySection
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.model.BaseViewModel
import com.galterel.shufa.ui.lanrotia.AnalyzeViewModel
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import com.galterel.shufa.ui.dashboard.CollectionActivity
import com.galterel.shufa.ui.home.HomeViewModel
import com.galterel.shufa.ui.tool.JiziActivity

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
     * p2 is ignored. Each branch passes the captured changed flags with the low bit set, which
     * marks the call as forced so the composable runs again instead of skipping.
     */
    override fun invoke(p1: Composer, p2: Int): Unit = when (kind) {
        // first and second must keep the types each branch casts them to; a mismatch throws
        // ClassCastException during recomposition.
        0 -> LifecycleEffect.observeLifecycle(
            first as LifecycleOwner,
            second as NavHostLambda,
            p1,
            updateChangedFlags(changed or 1)
        )
        1 -> WorkList(
            first as LanrotiaViewModel,
            second as List<String>,
            p1,
            updateChangedFlags(changed or 1)
        )
        2 -> {
            LanrotiaScreens.showSingleSheet(
                first as BaseViewModel,
                second as LanrotiaSingle,
                p1,
                updateChangedFlags(changed or 1)
            )
        }
        3 -> AnalyzeScreen.AnalyzePhoto(
            first as ColumnScopeInstance,
            second as AnalyzeViewModel,
            p1,
            updateChangedFlags(changed or 1)
        )
        4 -> (first as CollectionActivity).LazyList(
            second as LinkedHashMap<*, *>,
            p1,
            updateChangedFlags(changed or 1)
        )
        5 -> SortFilterBar(
            first as HomeViewModel,
            second as Map<String, String>,
            p1,
            updateChangedFlags(changed or 1)
        )
        6 -> (first as JiziActivity).ItemList(
            second as MutableList<Map<String, Any>>,
            p1,
            updateChangedFlags(changed or 1)
        )
        7 -> (first as JiziActivity).FilterViews(
            second as RowScopeInstance,
            p1,
            updateChangedFlags(changed or 1)
        )
        // The argument order is view model, dispatcher, composer and flags, the same in every
        // branch.
        8 -> HistorySection.showHistory(
            first as HomeViewModel,
            second as ActionDispatcher,
            p1,
            updateChangedFlags(changed or 1)
        )
        else -> Dialogs.TextDialog(
            first as MutableState<String?>,
            second as DataAction,
            p1,
            updateChangedFlags(changed or 1)
        )
    }
}
