/*
 * Routes many one-argument callbacks through one class: a constructor stores up to three captured
 * values in p1, p2 and p3 plus a branch number, and invoke casts those values to whatever that
 * branch expects. The branches cover several jobs: confirming an app update, showing a retry link
 * on failed image rows, toggling a setting under a daily limit, clearing the cache, running and
 * replaying searches, and building lazy list content. Some branches chain together: the history
 * branch calls another ActionDispatcher held in p2, and the keyboard action branch reads its
 * search function's Boolean result to decide whether to drop focus.
 */
package app.cache.clear


import app.ui.home.ItemPadding
import app.ui.home.ItemSize
import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.actions.ConfirmDialogState
import app.actions.FilterCategory
import app.actions.CharMapping
import app.actions.SearchFilterState
import analyze.AnalyzeState
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.DailyLimit
import app.lanrotia.dao.FilterCountKey
import app.ui.compose2.ClearCacheCoroutine
import app.dialog.LanrotiaLoadState
import app.dialog.autoColumnGrid
import app.download.localizeText
import app.download.setHtmlText
import app.download.setVisibleOrGone
import app.download.showBottomToast
import app.garranex.JiziGridItem
import app.garranex.compose.HistoryItem
import app.garranex.compose.SpacerItem
import app.support.PayResultUtils.containsMatchingChar
import app.support.PayResultUtils.countMatchingChars
import app.ui.compose.DeleteFileClickListener
import app.ui.compose.FilterCountKeyCallback
import app.ui.home.BadgedLabel
import app.ui.home.StickyHeaderContent
import app.ui.home.LanguageItemContent
import app.ui.home.runDictLookup
import com.king.app.updater.AppUpdater
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.HistoryLog
import com.galterel.shufa.model.BaseViewModel
import com.galterel.shufa.ui.article.PdfActivity
import com.galterel.shufa.ui.lanrotia.AllSingleViewModel
import com.galterel.shufa.ui.lanrotia.WorkActivity
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import com.galterel.shufa.ui.home.HomeViewModel
import com.galterel.shufa.ui.tool.JiziActivity
import com.galterel.shufa.ui.tool.JiziPageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback object shared by several screens; [branch] selects which body runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ActionDispatcher(
    val p1: Any?,
    val p2: Any?,
    val p3: Any?,
    val branch: Int
) : (Any?) -> Any? {

    /**
     * Puts the three values in the order branch 4 reads them: context in p1, the dismiss callback
     * in p2 and the dialog state in p3.
     */
    constructor(context: Context, dialogState: ConfirmDialogState, onDismiss: () -> Unit) :
        this(context, onDismiss, dialogState, 4)

    /**
     * Moves context to the front so it lands in p1, the slot every branch that needs a Context
     * reads from.
     */
    constructor(p2: Any?, p3: Any?, context: Context, branch: Int) : this(context, p2, p3, branch)

    /**
     * Each branch first casts param, and then p1 to p3, to fixed types. Invoking a dispatcher with
     * the wrong argument type, or building it with values in the wrong slots, throws
     * ClassCastException. The result is Unit except in branches 3 and 10, which return a search
     * result.
     */
    override fun invoke(param: Any?): Any? = when (branch) {
        0 -> { param as ConfirmDialogState
            val context = p1 as Context
            val message = p2 as String
            val result = p3 as ConfirmDialogState
            // Starts the updater with the message from p2, shows a bottom toast, then hides the
            // confirm dialog stored in p3; the dialog passed as param is not used.
            AppUpdater(context, message).start()
            showBottomToast(context, "后台开始下载更新...")
            result.hide()
            Unit
        }
        1 -> { param as String
            val holder = p1 as PdfActivity.ImageViewHolder
            val activity = p2 as PdfActivity
            val item = p3 as LanrotiaLoadState
            // Hides the compose view so that only the red retry text remains on a page that failed
            // to download.
            setVisibleOrGone(holder.binding.composeView, false)
            val tv = holder.binding.textView
            setHtmlText(tv, "<font color='#FF0000'>${localizeText("download_error_click_retry")}</font>")
            // Mode 0 tells the click listener that the row belongs to PdfActivity; branch 6 passes
            // 1 for WorkActivity.
            tv.setOnClickListener(DeleteFileClickListener(activity, item, 0))
            Unit
        }
        2 -> { param as LanrotiaSingle
            val viewModel = p1 as AllSingleViewModel
            val showSingles = p2 as List<LanrotiaSingle>
            val single = p3 as LanrotiaSingle
            // The list is stored before the chosen single and before the panel is shown, so the
            // panel opens with both already set.
            viewModel.loadState.value = showSingles
            viewModel.selectedSingle.value = single
            viewModel.panelVisible.value = true
            Unit
        }
        3 -> { param as String
            val viewModel = p1 as LanrotiaViewModel
            val focusManager = p2 as FocusManager
            val focused = p3 as MutableState<Boolean>
            // Returns the search result; the callback receives 9 and the focus flag.
            LanrotiaViewModel.search(viewModel, focusManager, param, FilterCountKeyCallback(9, focused))
        }
        4 -> { param as Boolean
            val context = p1 as Context
            val key = FilterCountKey.CentroidMiCount
            val confirmDialogState = p3 as ConfirmDialogState
            // Only switching the option on is limited. For example, true with the limit reached
            // opens the VIP dialog and leaves the setting unchanged, while false always saves
            // without checking or counting. The dismiss callback in p2 runs in both cases.
            if (param && DailyLimit.isLimitReached("CentroidMiCount")) {
                confirmDialogState.showVipRequired(context, key.limitMessage)
            } else {
                // The count goes up only after the limit check passes, so a refused attempt is not
                // counted.
                if (param) DailyLimit.incrementDailyCount("CentroidMiCount")
                AppSettings.putBoolean2("singleCentroidMi", param)
                AnalyzeState.centroidState.value = param
            }
            (p2 as () -> Unit).invoke()
            Unit
        }
        5 -> { param as Throwable?
            val sheetState = p1 as SheetState
            val viewModel = p2 as BaseViewModel
            // The Throwable argument is ignored. The empty dialog flag and the keyboard are
            // cleared only once the sheet is no longer visible.
            if (!sheetState.isVisible) {
                viewModel.showEmptyDialog.value = false
                (p3 as SoftwareKeyboardController?)?.hide()
            }
            Unit
        }
        6 -> { param as String
            val holder = p1 as WorkActivity.ImageViewHolder
            val activity = p2 as WorkActivity
            val item = p3 as LanrotiaLoadState
            setVisibleOrGone(holder.binding.composeView, false)
            // Unlike the PdfActivity branch, this one also shows the linear layout that holds the
            // retry text.
            setVisibleOrGone(holder.binding.linearLayout, true)
            val tv = holder.binding.textView
            setHtmlText(tv, "<font color='#FF0000'>${localizeText("download_error_click_retry")}</font>")
            tv.setOnClickListener(DeleteFileClickListener(activity, item, 1))
            Unit
        }
        7 -> { param as ConfirmDialogState
            val scope = p1 as CoroutineScope
            val totalCache = p2 as MutableState<Boolean>
            val cacheState = p3 as MutableState<Boolean>?
            param.hide()
            // The dialog is hidden first; the clearing work then runs on the IO dispatcher of the
            // scope from p1, so the caller is not blocked.
            scope.launch(Dispatchers.IO) {
                ClearCacheCoroutine(totalCache as MutableState<String>, cacheState as MutableState<ConfirmDialogState>).run()
            }
            Unit
        }
        8 -> { param as LazyListScope
            val boxScope = p1 as BoxWithConstraintsScope
            val selected = p2 as State<*>
            val filters = p3 as SearchFilterState
            // Each radical group adds one header item, keyed by its count, and then a grid of its
            // characters. The flipflop flag is set only for groups with fewer than two characters.
            for ((count, chars) in CharMapping.radicalGroups.value) {
                param.item { StickyHeaderContent(count)(this, 0, 0) }
                param.autoColumnGrid(
                    items = chars,
                    itemPadding = ItemPadding,
                    totalWidth = boxScope.maxWidth,
                    itemSize = ItemSize,
                    horizontalSpacing = 15.dp,
                    supportFlipflopFlag = chars.size < 2,
                    contentPadding = PaddingValues(top = 15.dp, bottom = 18.dp)
                ) { item -> BadgedLabel(selected, filters)(ItemSize, 0, item as String, 0) }
            }
            Unit
        }
        9 -> { param as LazyListScope
            val strokes = p1 as List<*>
            val filters = p2 as SearchFilterState
            val selected = p3 as State<*>
            // Adds one list item per entry in strokes; each item renders the entry at its index.
            param.items(strokes.size) { index -> LanguageItemContent(strokes as List<Map.Entry<String, Array<String>>>, filters, selected as State<String>)(this, index) }
            Unit
        }
        10 -> { param as String
            val viewModel = p2 as HomeViewModel
            val focusManager = p3 as FocusManager?
            val context = p1 as Context
            val text = param
            val filters = viewModel.filterState
            // Both checks are computed up front. Together they choose between plain validation, a
            // limit refusal and a dictionary lookup.
            val filtersEmpty = filters.isEmpty()
            val isCharacterFilter = containsMatchingChar(text)
            // Text without a matching character and no filters is only validated. Any matching
            // character, or chosen filters, leads to a dictionary lookup.
            if (!isCharacterFilter && filtersEmpty) {
                viewModel.validateSearchText(text)
            } else {
                val key = FilterCountKey.SearchZiCount
                // The limit is checked against the number of matching characters; text with three
                // matching characters, for example, checks a count of 3.
                if (isCharacterFilter && key.isLimitReached(countMatchingChars(text))) {
                    viewModel.dialogState.showVipRequired(context, key.limitMessage)
                    // Returning false tells the keyboard action branch to keep focus in the field.
                    false
                } else {
                    // With no matching character this path is only reached when filters are
                    // chosen, and the filter name is used instead.
                    val filterName = if (isCharacterFilter) text else filters.name
                    // Focus is cleared before the lookup starts. The lookup then runs on IO inside
                    // viewModelScope, so it ends with the view model.
                    focusManager?.clearFocus(true)
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.runDictLookup(filterName, isCharacterFilter, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = text })
                    }
                    true
                }
            }
        }
        11 -> { param as HistoryLog
            val viewModel = p1 as HomeViewModel
            val dictSearchCallback = p2 as ActionDispatcher
            val searchText = p3 as MutableState<String>
            // The extra value "false" marks an entry whose text encodes filters rather than a
            // search word.
            if (param.extra == "false") {
                searchText.value = ""
                val text = param.text
                val filters = viewModel.filterState
                // Categories not named in the entry are cleared so only the replayed filters apply.
                for (state in filters.filterValues.values) state.value = mutableListOf()
                // Group 1 names the filter category, group 2 holds its comma-separated values.
                for (match in SearchFilterState.pattern.findAll(text)) {
                    val groups = match.groups
                    if (groups.size != 3) continue
                    val category = groups[1]!!
                    val values = groups[2]!!
                    // Splitting "a,b" gives ["a", "b"], and an empty value gives one empty string.
                    val list = values.value.split(',').toMutableList()
                    for (filter in FilterCategory.entries) {
                        // A category matches by title or by alias. If the text names a category
                        // twice, the later match wins. The !! below requires every FilterCategory
                        // to have an entry in filterValues.
                        if (filter.title != category.value && filter.alias != category.value) continue
                        filters.filterValues[filter]!!.value = list
                    }
                }
                // Empty text is passed, so only the filters just restored drive the search.
                dictSearchCallback.invoke("")
            } else {
                // The search text is filled in before the callback runs, so the field shows what
                // is being searched.
                searchText.value = param.text
                dictSearchCallback.invoke(param.text)
            }
            Unit
        }
        12 -> { param as LazyListScope
            val boxScope = p1 as BoxWithConstraintsScope
            val jiziItems = p2 as MutableState<List<Any?>>
            val activity = p3 as JiziActivity
            // The grid sits between two spacer items, in four columns laid out from the start edge
            // rather than centered.
            param.item { with(SpacerItem.SPACER_ZERO) { Item() } }
            param.autoColumnGrid(
                items = jiziItems.value,
                itemPadding = JiziActivity.ItemSpacing,
                totalWidth = boxScope.maxWidth,
                itemSize = JiziActivity.ItemWidth,
                columns = 4,
                centered = false
            ) { item -> JiziGridItem(activity, item) }
            param.item { with(SpacerItem.SPACER_ONE) { Item() } }
            Unit
        }
        13 -> { param as LazyListScope
            val logs = p2 as List<*>
            val viewModel = p3 as JiziPageViewModel
            val context = p1 as Context
            // Adds one item per log, each rendered by a HistoryItem built with the shared view
            // model and context.
            param.items(logs.size) { index -> HistoryItem(logs as List<HistoryLog>, viewModel, context).invoke(this, index) }
            Unit
        }
        else -> { param as KeyboardActionScope
            val onSearch = p1 as (String) -> Any?
            val value = p2 as String
            val focusManager = p3 as FocusManager
            // The search function must return a Boolean; focus is cleared only when it returns
            // true.
            if (onSearch(value) as Boolean) {
                focusManager.clearFocus(true)
            }
            Unit
        }
    }
}
