/*
 * Moves the single-page list to a requested page, and for a locked single outside Original mode
 * schedules its VIP notice.
 */
package app.ui.lanrotia


import app.ui.home.restartSortJob
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import app.lanrotia.dao.AnalyzeMode
import app.lanrotia.dao.isLocked
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.lanrotia.SingleActivity

suspend fun PageScrollEffect(
    listState: LazyListState,
    pendingScrollIndex: MutableIntState,
    singlePageMode: MutableIntState,
    allSingles: ArrayList<LanrotiaSingle>,
    activity: SingleActivity,
    workDisplayType: MutableState<AnalyzeMode>,
) {
    // The page index and the list position change only when the requested index differs, and the
    // list jumps without animation.
    if (pendingScrollIndex.intValue != singlePageMode.intValue) {
        singlePageMode.intValue = pendingScrollIndex.intValue
        listState.scrollToItem(pendingScrollIndex.intValue)
    }
    // singlePageMode must be a valid index into allSingles.
    val item = allSingles[singlePageMode.intValue]
    if (item.isLocked && workDisplayType.value != AnalyzeMode.Original) {
        // Passes 2000L and a SingleClickAction built in its toast case, which shows the work's VIP
        // notice.
        activity.lifecycleScope.restartSortJob(2000L, SingleClickAction(activity, item))
    }
}
