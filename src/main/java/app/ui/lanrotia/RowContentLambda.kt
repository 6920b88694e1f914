/*
 * Fills a lazy row in one of two ways, chosen by the public constructor used: one thumbnail per
 * single, or an original item followed by one thumbnail per analyze mode. The private constructor
 * keeps either case's data in the untyped fields items and pageState, and invoke casts them back
 * according to caseIndex.
 */
package app.ui.lanrotia

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.lanrotia.dao.AnalyzeMode
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.lanrotia.SingleActivity

// 0: one row item per single, 1: original item followed by one item per analyze mode
class RowContentLambda private constructor(private val caseIndex: Int, private val activity: SingleActivity, private val rotation: Int, private val items: Any, private val pageState: MutableState<*>) : (LazyListScope) -> Unit {
    constructor(rotation: Int, allSingles: ArrayList<LanrotiaSingle>, activity: SingleActivity, currentIndex: MutableIntState) : this(0, activity, rotation, allSingles, currentIndex)
    /**
     * Here items holds the Context and pageState holds the analyze mode state.
     */
    constructor(activity: SingleActivity, rotation: Int, context: Context, analyzeType: MutableState<AnalyzeMode>) : this(1, activity, rotation, context, analyzeType)

    override fun invoke(scope: LazyListScope) { when (caseIndex) {
        // Rotation that is a multiple of 180 counts as portrait, so 0 and 180 are portrait and 90
        // and 270 are not; every item shares the same current-index state.
        0 -> { val allSingles = items as ArrayList<LanrotiaSingle>; val portrait = (rotation % 180 == 0); val state = pageState as MutableIntState; scope.items(allSingles.size) { index -> with(LanrotiaThumbnailItem2(allSingles, portrait, rotation, activity, state)) { Content(index) } } }
        else -> { val context = items as Context; val analyzeType = pageState as MutableState<AnalyzeMode>; scope.item { with(LanrotiaItemContent(activity)) { invoke() } }
            // Thumbnails follow the declaration order of AnalyzeMode.entries.
            for (mode in AnalyzeMode.entries) {
                // The !! requires analyzeThumbnails to hold a bitmap for every mode before this
                // runs; a missing one throws.
                val bitmap = activity.analyzeThumbnails.value[mode]!!
                scope.item { with(LanrotiaThumbnailItem(activity, bitmap, rotation, mode, context, analyzeType as MutableState<AnalyzeMode?>)) { Content() } } } } } } }
