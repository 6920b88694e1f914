/*
 * Serves as a single one-argument callback for many unrelated call sites, where the integer kind
 * picks a branch and the two captured values and the runtime argument are cast to whatever that
 * branch needs. Branches register lifecycle observers, record scroll positions in view-model maps,
 * open activities, emit lazy-list items and place measured layout children. A kind paired with
 * captured values of the wrong type fails with a ClassCastException at the cast inside the chosen
 * branch, not at construction. Branch 0 returns the DisposableEffectResult its effect needs; the
 * other branches return Unit or the value of their last call.
 */
package app.ui2



import app.ui.home.openSingleActivity
import app.ui.lanrotia.toDisplayText
import android.content.Context
import android.graphics.Point
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Placeable
import androidx.lifecycle.LifecycleOwner
import app.lanrotia.dao.UserSession as User
import app.lanrotia.WorkGroupHeader
import app.actions.CharMapping
import app.actions.FilterCategory
import app.actions.ConfirmDialogState
import app.actions.SearchFilterState
import app.ui.home.LanguageItemContent
import app.garranex.compose.ItemStateHelper
import app.garranex.compose.JinMode
import app.garranex.compose.JiziSearchState
import coil.compose.AsyncImagePainter.State as LoadResult
import coil.compose.AsyncImagePainter.State.Success
import app.ui.compose2.LanrotiaWorkItem
import app.ui.compose2.VersionItem
import app.download.openAppMarket
import app.dialog.LanrotiaLoadState
import app.dialog.HistoryLogItem
import com.alibaba.fastjson2.JSONObject
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.data.HistoryLog
import com.galterel.shufa.model.ChineseVersion
import com.galterel.shufa.model.AzureConfig
import com.galterel.shufa.model.BaseViewModel
import com.galterel.shufa.ui.article.PdfActivity
import com.galterel.shufa.ui.lanrotia.AllSingleViewModel
import com.galterel.shufa.ui.lanrotia.WorkActivity
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import com.galterel.shufa.ui.dashboard.LanrotiaSettingsActivity
import com.galterel.shufa.ui.dashboard.FeedbackActivity
import com.galterel.shufa.ui.dashboard.UserActivity
import com.galterel.shufa.ui.home.HomeViewModel
import com.galterel.shufa.ui.tool.JiziActivity
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref

/**
 * Single-argument callback whose behaviour is selected by [kind]; [first] and [second]
 * are the values captured for that behaviour.
 */
class MultiCaseFunction1(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {
    /**
     * The argument is typed Any? so one class can take every callback shape, and each branch casts
     * it to the type that branch expects.
     */
    @OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as DisposableEffectScope
            // The same observer instance is kept in a local so the dispose callback removes
            // exactly the one that was added; without removal the owner would keep forwarding
            // events after the effect leaves composition.
            val observer = LifecycleDispatcher(second as NavHostLambda, 0)
            (first as LifecycleOwner).lifecycle.addObserver(observer)
            p1.onDispose { first.lifecycle.removeObserver(observer) }
        }
        1 -> {
            (first as AzureConfig).onMessageConfirm(second as Context, p1 as ConfirmDialogState)
        }
        2 -> {
            p1 as ConfirmDialogState
            val dialogData = second as ConfirmDialogState
            // The market is opened for the fixed package id, and then the dialog captured in
            // second is hidden; the dialog passed as p1 is only type-checked.
            openAppMarket(first as Context, "com.mifu.shufa")
            dialogData.hide()
        }
        3 -> {
            (p1 as File)
            (first as PdfActivity.ImageViewHolder).showImage(second as LanrotiaLoadState)
        }
        4 -> {
            val id = (p1 as Int)
            (first as AllSingleViewModel).let {
                // The key joins the current prefix value with the captured name, so each prefix
                // keeps its own stored index.
                val key = "${it.indexKeyPrefix.value}${second as String}"
                // The stored value is the position plus one, plus one more for non-VIP users; for
                // id 3 this gives 4 for a VIP user and 5 otherwise.
                it.indexMap[key] = id + 1 +
                        (if (User.isVipUser) 0 else 1)
            }

        }
        5 -> {
            val singleAll = (p1 as LanrotiaSingle)
            val context = first as Context
            val viewModel = second as AllSingleViewModel
            // The load state is read when the click happens, not when the callback is built.
            context.openSingleActivity(singleAll, viewModel.loadState.value)
        }
        6 -> {
            p1 as Int
            (first as LanrotiaViewModel).let {
                val item = second as Map.Entry<*, *>
                // The key combines the settings value with the display text of the entry key, and
                // the `!!` throws if that key is null; for p1 = 0 the cache stores 1.
                val key = toDisplayText(item.key!!)
                it.stateCache["${it.settings.value}$key"] = p1 + 1
            }
        }
        7 -> {
            p1 as Throwable
            val sheetState = first as SheetState
            // The dialog flag is cleared only once the sheet is no longer visible; the throwable
            // itself is only type-checked.
            if (!sheetState.isVisible) (second as BaseViewModel).showEmptyDialog.value =
                false
            Unit
        }
        8 -> {
            (p1 as File)
            (first as WorkActivity.ImageViewHolder).showImage(second as LanrotiaLoadState)
        }

        9 -> {
            val activity = second as LanrotiaSettingsActivity
            // Groups are emitted in the map's iteration order, and each one gets a sticky header
            // followed by its rows.
            for ((key, value) in first as LinkedHashMap<*, *>) {
                value as List<*>
                val state = activity.viewModel.getItemState(key!!)
                (p1 as LazyListScope).apply {
                    stickyHeader {
                        WorkGroupHeader(key, value, state)
                    }
                    // When the group's state is true, only one empty item follows the header;
                    // otherwise one row is emitted per work in the group.
                    if (state.value as Boolean) {
                        item {}
                    } else {
                        items(value.size) { index ->
                            LanrotiaWorkItem(value as MutableList<LanrotiaWork>, activity)(this, index)
                        }
                    }
                }
            }
            Unit
        }

        10 -> {
            p1 as ConfirmDialogState
            val activity = first as FeedbackActivity
            // The captured JSON is posted as its string form; the dialog passed as p1 is only
            // type-checked.
            activity.postFeedback(((second as JSONObject)).toString())
        }

        11 -> {
            (p1 as LazyListScope).apply {
                val list = first as List<*>
                val language = second as MutableState<*>
                items(list.size) { index ->
                    VersionItem(list as List<ChineseVersion>, language as MutableState<ChineseVersion>, index)
                }
            }
            Unit
        }
        12 -> {
            p1 as KeyboardActionScope
            // The username is read from the state at the moment the keyboard action fires.
            UserActivity.submitUsername(first as UserActivity, (second as MutableState<String>).value)
        }
        13 -> {
            (p1 as LazyListScope).apply {
                val filters = first as SearchFilterState
                val selected = second as State<*>
                val translateMap = CharMapping.translationMap.value
                // The translation map is read once per list build, and its entries are copied into
                // a list so rows can be addressed by index.
                val list = translateMap.entries.toList()
                items(list.size) { index ->
                    LanguageItemContent(list, filters, selected as State<String>)(this, index)
                }
            }
            Unit
        }
        14 -> {
            // The Boolean argument is not read, so the structure filter is set to the captured
            // value whichever way the toggle goes.
            p1 as Boolean
            (first as SearchFilterState).setFilter(FilterCategory.Structure, second as String)
        }

        15 -> {
            p1 as LanrotiaSingle
            // Every group list is flattened into one new list in the map's iteration order; the
            // `!!` throws if groups holds no value.
            val result =
                mutableListOf<LanrotiaSingle>().apply {
                    (second as HomeViewModel).groups.value!!.values.forEach { list ->
                        addAll(list)
                    }
                }
            (first as Context).openSingleActivity(p1, result)
        }

        16 -> {
            (p1 as Int)
            (first as HomeViewModel).apply {
                val filterKey = (second as Map.Entry<*, *>)
                // The key combines the prefix, the entry key and the current filter, so each
                // filter keeps its own position; p1 = 2 stores 3.
                val key = "${sectionPrefix.value}${filterKey.key}${currentFilter.value}"
                sectionIndexMap[key] = p1 + 1
            }
            Unit
        }

        17 -> {
            (p1 as LanrotiaSingle)
            (first as HomeViewModel).apply {
                // The selection and its list are set before panelVisible, so the panel has both
                // when it becomes visible.
                selectedSingle = p1
                singleList = second as List<LanrotiaSingle>
                panelVisible.value = true
            }
            Unit
        }

        18 -> {
            p1 as Throwable
            val sheetState = first as SheetState
            if (!sheetState.isVisible) (second as JiziActivity).viewModel.let { it.showWorkSheet.value = false }
            Unit
        }

        19 -> {
            p1 as LoadResult
            // Only a Success result changes state, and isSaving becomes true only when every
            // puzzle item reports loading.
            if (p1 is Success) {
                (second as JiziSearchState).loading = true
                (first as JiziActivity).viewModel.isSaving.value =
                    (first.viewModel.puzzleItems.value).all { it.loading }
            }
            Unit
        }

        20 -> {
            (p1 as Int)
            (first as MutableState<Int>).value = p1
            // The Compose state and the helper receive the same value, with the state updated
            // first.
            ItemStateHelper.setItemValue(second as JinMode, p1)
        }
        21 -> {
            (p1 as Placeable.PlacementScope)
            var top = 0
            for (placeable in (first as ArrayList<Placeable>)) {
                // The width is read from the IntRef at placement time, so it reflects the value
                // set during measurement.
                val parentWidth = (second as Ref.IntRef).element
                // Each child is centred horizontally and stacked below the previous one; with a
                // width of 100 and a child 40 wide, x = 30, and top then grows by that child's
                // height.
                with(p1) { placeable.place((parentWidth - placeable.measuredWidth) / 2, top) }
                top += placeable.height
            }
            Unit
        }
        22 -> {
            (p1 as Placeable.PlacementScope)
            val placeables = first as ArrayList<Point>
            val targets = second as ArrayList<Placeable>
            // Positions and targets are paired by index, so targets needs at least as many entries
            // as there are positions; placeRelative mirrors x in right-to-left layouts.
            placeables.forEachIndexed { index, position ->
                with(p1) { targets[index].placeRelative(position.x, position.y) }
            }
            Unit
        }
        else -> {
            p1 as LazyListScope
            val result = first as List<*>
            val onClick = second as (Any?) -> Any?
            p1.apply {
                // Each history row receives a lambda that forwards its argument to the captured
                // onClick.
                items(result.size) { index ->
                    HistoryLogItem(result as List<HistoryLog>, result, { onClick(it) })(this, index)
                }
            }
            Unit
        }
    }

}
