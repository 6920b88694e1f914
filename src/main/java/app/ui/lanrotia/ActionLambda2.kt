/*
 * Bundles many UI event handlers into one no-argument callable: the integer kind picks the
 * handler, and the four untyped arguments are cast back to that handler's types when it runs. The
 * constructors only reorder their parameters into arg1..arg4 and fix or pass on the kind, so each
 * kind has its own expected argument order. Handlers that do slow or suspending work launch
 * coroutines and return at once. Other changes are made directly on the caller's thread:
 * view-model fields, dialog state and Compose states.
 */
package app.ui.lanrotia

import android.content.Context
import android.text.TextUtils
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.model.BaseViewModel
import com.galterel.shufa.ui.lanrotia.AllSingleViewModel
import com.galterel.shufa.ui.lanrotia.AnalyzeViewModel
import com.galterel.shufa.ui.lanrotia.SingleActivity
import com.galterel.shufa.ui.lanrotia.WorkActivity
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import com.galterel.shufa.ui.home.HomeViewModel
import com.galterel.shufa.ui.tool.JiziActivity
import com.galterel.shufa.ui.tool.JiziPageViewModel
import com.galterel.shufa.verify.FindbackViewModel
import com.galterel.shufa.verify.PhoneViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.findback.showMessage
import app.findback.showAlertMessage
import app.findback.showConfirmMessage
import app.findback.requestSmsCode
import app.findback.FindbackCoroutine
import app.lanrotia.dao.AnalyzeMode
import app.lanrotia.dao.FilterCountKey as Count
import app.actions.SearchMode as Sort
import app.ui.home.refreshEntries
import app.lanrotia.dao.DailyLimit.incrementDailyCount as countUsage
import app.ui.lanrotia.isCentroidAnalyzeEnabled as isAnalyzeLocked
import app.ui.lanrotia.ShareEntryAction
import analyze.ImageEffect as FilterType
import analyze.ImageProcessor
import analyze.SearchState
import app.garranex.compose.JiziComposables
import app.util3.MiscUtils.lookupValue as localized
import app.download.localizeText
import kotlinx.coroutines.withContext
import tasks.runDelayed
import text.charCount

/**
 * Each branch casts its arguments without checking, so a kind paired with the wrong argument types
 * throws ClassCastException when invoked.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ActionLambda2 private constructor(
    private val kind: Int,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
) : () -> Unit {
    /**
     * Fixes kind 3, which clears the character state and then opens the sheet.
     */
    constructor(arg1: MutableState<String>, arg2: CoroutineScope, arg3: SheetState, arg4: BaseViewModel) : this(3, arg1, arg2, arg3, arg4)
    /**
     * Fixes kind 10, which reaches the else branch, the SMS code request.
     */
    constructor(arg2: FocusManager, arg1: MutableState<*>, arg3: PhoneViewModel, arg4: CoroutineScope) : this(10, arg1, arg2, arg3, arg4)
    /**
     * The first parameter is stored as arg2 and the third as arg1, matching how branches such as
     * kind 1 read them.
     */
    constructor(arg2: BaseViewModel, arg3: Any?, arg1: MutableState<*>, arg4: MutableState<*>, kind: Int) : this(kind, arg1, arg2, arg3, arg4)
    /**
     * The fourth parameter is stored as arg1; the other three keep their order.
     */
    constructor(arg2: Any?, arg3: Any?, arg4: Any?, arg1: Any?, kind: Int) : this(kind, arg1, arg2, arg3, arg4)

    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = arg2 as AllSingleViewModel
                val scrollState = arg3 as LazyListState
                val destinationGroupKey = arg4 as String
                val azExpanded = arg1 as MutableState<Boolean>
                // Launches on Main because scrollToItem suspends and must touch the list on the UI
                // thread.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    // Sum the item counts of all groups that come before the target group
                    var totalItemsCount = 0
                    // Walks groups in map order and stops at the target; if the target key is
                    // absent, every group is summed.
                    val groupedList = viewModel.groupedSingles.value.keys
                    for (groupKey in groupedList) {
                        if (destinationGroupKey == groupKey) {
                            break
                        }
                        val key = viewModel.indexMap
                        val sortingMethod = viewModel.orderType.value
                        val indexKey = sortingMethod.toString() + groupKey
                        val expandedState = viewModel.expandedStates[groupKey]
                        // A collapsed group adds its stored index entry, keyed by sort type plus
                        // group key, or 2 without one; an expanded group or one with no state adds
                        // 2. Example: A collapsed with entry 5, B expanded, target C gives 5 + 2 =
                        // 7.
                        val stateIndex = if (expandedState != null && !expandedState.value) {
                            if (key.containsKey(indexKey)) key[indexKey]!! else 2
                        } else {
                            2
                        }
                        totalItemsCount += stateIndex
                    }
                    scrollState.scrollToItem(totalItemsCount)
                }
                // Runs before the launched scroll, so the menu closes first.
                azExpanded.value = false
                return
            }
            1 -> {
                val viewModel = arg2 as LanrotiaViewModel
                val focusManager = arg3 as FocusManager
                val keyword = arg1 as MutableState<String>
                val focused = arg4 as MutableState<Boolean>
                // Passes the current keyword; the callback sets focused to true when search
                // invokes it.
                LanrotiaViewModel.search(viewModel, focusManager, keyword.value) { focused.value = true }
                return
            }
            2 -> {
                val analyzeMode = arg2 as AnalyzeMode
                val screen = arg3 as SingleActivity
                val context = arg4 as Context
                val analyzeType = arg1 as MutableState<AnalyzeMode>
                // A locked mode only shows the VIP dialog and leaves analyzeType unchanged.
                if (isAnalyzeLocked(analyzeMode)) {
                    screen.viewModel.dialogState.showVipRequired(context, Count.CentroidAnalyze.limitMessage)
                } else {
                    analyzeType.value = analyzeMode
                    // Runs ShareEntryAction 800 ms later on the activity's lifecycle scope.
                    runDelayed(screen.lifecycleScope, 800L, ShareEntryAction(context, analyzeMode, 0))
                    // Only modes whose isCounted is true add to the daily "CentroidAnalyze" count.
                    if (analyzeMode.isCounted()) {
                        countUsage("CentroidAnalyze")
                    }
                    // Redraws every row for the new mode; with no adapter this is skipped.
                    screen.binding.recyclerView.adapter?.notifyDataSetChanged()
                }
                return
            }
            3 -> {
                val singleZiChar = arg1 as MutableState<String>
                val scope = arg2 as CoroutineScope
                val sheetState = arg3 as SheetState
                val viewModel = arg4 as BaseViewModel
                singleZiChar.value = ""
                openSheet(scope, sheetState, viewModel)
                return
            }
            4 -> {
                val searchState = arg2 as SearchState
                val viewModel = arg3 as AnalyzeViewModel
                val context = arg4 as Context
                val progress = arg1 as MutableIntState
                // The slider value is sent only for adjustable filters; others get null.
                val shouldApply = viewModel.applyFilter(
                    searchState,
                    context,
                    false,
                    if (searchState.isAdjustable()) progress.intValue else null
                )
                if (shouldApply) {
                    val previousFilter = viewModel.filterMode.value
                    // Reads filterMode before it is overwritten below, so the old filter's index
                    // is saved under the old filter.
                    if (previousFilter.isAdjustable()) {
                        viewModel.cache[previousFilter] = viewModel.filterIndex.intValue
                    }
                    if (searchState.isAdjustable()) {
                        // Restores the index last used for this filter, or its default. Example:
                        // leaving Binary at 7 stores 7, and returning to Binary gives 7 again.
                        val cachedIndex = viewModel.cache[searchState]
                        val fallbackIndex = searchState.defaultLevel()
                        viewModel.filterIndex.intValue = cachedIndex ?: fallbackIndex
                        // Filters other than these three get null here.
                        viewModel.previewBitmap.value = when (searchState) {
                            FilterType.Binary -> ImageProcessor.offsetRange
                            FilterType.Canny -> ImageProcessor.wideRange
                            FilterType.Sharpen -> ImageProcessor.narrowRange
                            else -> null
                        }
                    }
                    // Set last, after the cache swap, so the checks above still see the previous
                    // filter.
                    viewModel.filterMode.value = searchState
                }
                return
            }
            5 -> {
                val coroutineScope = arg2 as CoroutineScope
                val screen = arg3 as WorkActivity
                val scrollY = arg4 as MutableIntState
                val clickedIndex = arg1 as MutableState<*>
                // Runs on IO, but updateWork switches back to Main before touching views.
                coroutineScope.launch(Dispatchers.IO) {
                    updateWork(screen, scrollY, clickedIndex)
                }
                return
            }
            6 -> {
                val viewModel = arg2 as HomeViewModel
                val groupData = arg3 as Map.Entry<*, *>
                val groupContentVisible = arg1 as MutableState<Boolean>
                val groupVisible = arg4 as MutableState<Boolean>
                // The entry's key must be a SearchMode; it is set before refresh is launched.
                val newSort = groupData.key as Sort
                viewModel.searchMode.value = newSort
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.refreshEntries()
                }
                // Flips the outer group's visibility and always hides its content.
                groupVisible.value = !groupVisible.value
                groupContentVisible.value = false
                return
            }
            7 -> {
                val screen = arg2 as JiziActivity
                val book = arg3 as LanrotiaWork
                val coroutineScope = arg4 as CoroutineScope
                val sheetState = arg1 as SheetState
                // Starts hiding the sheet, then sets and saves the chosen work.
                JiziActivity.hideSheet(coroutineScope, sheetState, screen)
                screen.viewModel.currentWork.value = book
                screen.viewModel.savePreferences()
                return
            }
            8 -> {
                val focusManager = arg2 as FocusManager
                val viewModel = arg3 as JiziPageViewModel
                val context = arg4 as Context
                val jiziContent = arg1 as State<String>
                focusManager.clearFocus(false)
                // Text over the character limit only shows the VIP dialog; nothing opens.
                if (Count.JiziZiCount.isOverLimit(charCount(jiziContent.value))) {
                    viewModel.dialogState.showVipRequired(context, Count.JiziZiCount.limitMessage)
                    return
                }
                // A null history list means no match is found.
                val historyItem = (viewModel.historyState.value as androidx.lifecycle.LiveData<List<com.galterel.shufa.data.HistoryLog>>).value
                // Compares with both sides trimmed and takes the first match.
                val existingEntry = historyItem?.find {
                    jiziContent.value.trim() == it.text.trim()
                }

                // A match opens by its id; otherwise the raw text opens only if validateSearchText
                // passes, else nothing happens.
                if (existingEntry != null) {
                    JiziComposables.openJiziWithText(context, existingEntry.id.toString())
                } else if (viewModel.validateSearchText(jiziContent.value)) {
                    JiziComposables.openJiziWithText(context, jiziContent.value)
                }
                return
            }
            9 -> {
                val focusManager = arg2 as FocusManager
                val viewModel = arg3 as FindbackViewModel
                val coroutineScope = arg4 as CoroutineScope
                val backPressCallback = arg1 as OnBackPressedDispatcher
                focusManager.clearFocus(true)
                val pass1 = viewModel.password.value
                val pass2 = viewModel.confirmPassword.value
                // Length is checked before equality, so "12345" typed twice gives the length
                // message.
                if (pass1.length < 6) {
                    showMessage(viewModel, localized("密码不少于6位", "密碼不少于6位"))
                    return
                }
                if (pass1 != pass2) {
                    showMessage(viewModel, localized("两次密码不相等", "兩次密碼不相等"))
                    return
                }
                // Only input that passes both checks starts the reset request on IO.
                coroutineScope.launch(Dispatchers.IO) {
                    FindbackCoroutine(viewModel, pass1, backPressCallback)
                }
                return
            }
            else -> {
                val showProgress = arg1 as State<Boolean>
                val focusManager = arg2 as FocusManager
                val viewModel = arg3 as PhoneViewModel
                val coroutineScope = arg4 as CoroutineScope
                // Taps are ignored while showProgress is true.
                if (showProgress.value) return
                focusManager.clearFocus(true)
                val phone = viewModel.phoneState.value
                // The privacy check comes before the phone check, so both messages cannot show at
                // once.
                if (!viewModel.verifyPrivacyState.value) {
                    val text = localizeText("agree_privacy_first")
                    showAlertMessage(viewModel, text)
                } else if (TextUtils.isEmpty(phone)) {
                    val text2 = localizeText("input_phone_number")
                    showAlertMessage(viewModel, text2)
                } else {
                    val text3 = localizeText("requesting_sms_code")
                    showConfirmMessage(viewModel, text3)
                    // The confirm message is shown first, then the SMS request runs on IO.
                    coroutineScope.launch(Dispatchers.IO) {
                        requestSmsCode(phone, viewModel)
                    }
                }
                return
            }
        }
    }
}

/** A thumbnail tap of the viewer: the strip marks the tapped page and the pager shows it. */
private suspend fun updateWork(screen: WorkActivity, selected: MutableIntState, clicked: MutableState<*>) = withContext(Dispatchers.Main) {
    // clicked must hold an Int or this cast throws.
    val index = clicked.value as Int
    selected.intValue = index
    // false jumps straight to the page without a smooth scroll; selected is set first so the strip
    // updates too.
    screen.binding.viewPager.setCurrentItem(index, false)
}
