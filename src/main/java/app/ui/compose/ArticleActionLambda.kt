/*
 * Turns one class into many click handlers: each instance holds three untyped arguments and a
 * methodId, and invoke() sends the call to the handler with that number. Each handler casts arg0
 * to arg2 to the types it expects, so the screen that builds an instance must pass the arguments
 * in that handler's order. Most handlers change Compose state or LiveData on a view model, start
 * an activity or show a dialog, and many then close the menu or controls that opened them. An
 * instance keeps no state of its own beyond its constructor arguments, so one click always runs
 * the same step.
 */
package app.ui.compose

import app.ui.home.openAnalyzeActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.lanrotia.dao.isLocked
import app.lanrotia.dao.workOfSingle
import app.ui.lanrotia.describeSingle

// One click handler class shared by several screens; methodId selects the handler.
class ArticleActionLambda(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val methodId: Int,
) : () -> Unit {
    /**
     * Puts state in arg1 and context in arg2, the reverse of this constructor's parameter order;
     * invoke6 reads its arguments in that order.
     */
    constructor(model: com.galterel.shufa.model.AppViewModel, context: android.content.Context, state: androidx.compose.runtime.MutableState<*>, methodId: Int) :
        this(model, state, context, methodId)

    /**
     * methodId 0 to 14 each select their own handler; any other value, including negative ones,
     * runs invoke15. If the arguments do not match the selected handler, its casts throw
     * ClassCastException.
     */
    override fun invoke() {
        when (methodId) {
            0 -> invoke0()
            1 -> invoke1()
            2 -> invoke2()
            3 -> invoke3()
            4 -> invoke4()
            5 -> invoke5()
            6 -> invoke6()
            7 -> invoke7()
            8 -> invoke8()
            9 -> invoke9()
            10 -> invoke10()
            11 -> invoke11()
            12 -> invoke12()
            13 -> invoke13()
            14 -> invoke14()
            else -> invoke15()
        }
    }

    private fun invoke0() {
        val viewModel = arg0 as com.galterel.shufa.ui.article.ArticleViewModel
        val item = arg1 as com.galterel.shufa.util.Article
        val context = arg2 as android.content.Context
        // Marks the article as selected. The set is copied instead of changed in place, so
        // observers of selectedIds get a new value. If the value is null or already holds the
        // item, nothing is changed.
        val current = viewModel.selectedIds.value
        if (current != null && !current.contains(item)) {
            val updated = HashSet(current)
            updated.add(item)
            viewModel.selectedIds.value = updated
        }
        // The comparison is case-sensitive, so "a.PDF" is not sent to PdfActivity. A ".pdf" ending
        // is checked before the "chinesepoem" test, so a URL that matches both opens in
        // PdfActivity.
        if (item.url.endsWith(".pdf", false)) {
            val intent = android.content.Intent(context, com.galterel.shufa.ui.article.PdfActivity::class.java)
            // The article is passed as JSON under its class's qualified name; the receiving
            // activity must read it under the same key.
            intent.putExtra(com.galterel.shufa.util.Article::class.qualifiedName, app.util.JsonCodec.toJsonString(item))
            context.startActivity(intent)
        } else if (item.url.contains("chinesepoem", false)) {
            val intent = android.content.Intent(context, com.galterel.shufa.ui.article.WebActivity::class.java)
            intent.putExtra(com.galterel.shufa.util.Article::class.qualifiedName, app.util.JsonCodec.toJsonString(item))
            context.startActivity(intent)
        } else {
            // Any other URL goes to whatever app handles ACTION_VIEW for it.
            val intent = android.content.Intent("android.intent.action.VIEW", android.net.Uri.parse(item.url))
            context.startActivity(intent)
        }
    }

    private fun invoke1() {
        val activity = arg0 as com.galterel.shufa.ui.article.PdfActivity
        val fullscreen = arg1 as androidx.compose.runtime.State<app.ui.lanrotia.FullscreenState?>
        val controlsVisible = arg2 as androidx.compose.runtime.MutableState<Boolean>
        // fullscreen.value must not be null, or the !! throws. postValue delivers the new state
        // asynchronously through LiveData.
        activity.viewModel.fullscreenState.postValue(
            if (!fullscreen.value!!.exitsFullscreen()) {
                app.ui.lanrotia.FullscreenState.ExitFullscreen
            } else {
                app.ui.lanrotia.FullscreenState.Fullscreen
            },
        )
        // Hides the controls right away, without waiting for the fullscreen change to be
        // delivered.
        controlsVisible.value = false
    }

    private fun invoke2() {
        val viewModel = arg0 as com.galterel.shufa.ui.lanrotia.AllSingleViewModel
        val type = arg1 as app.ui.lanrotia.SortType
        val showSortType = arg2 as androidx.compose.runtime.MutableState<Boolean>
        viewModel.groupSingles(type)
        showSortType.value = false
    }

    private fun invoke3() {
        val works = arg0 as List<*>
        val viewModel = arg1 as com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
        val work = arg2 as com.galterel.shufa.data.LanrotiaWork
        // The work argument is used only when the list has exactly one entry; with zero or several
        // entries the whole list is passed to onWorksClick.
        if (works.size == 1) {
            viewModel.onClickWorkIntro(work)
        } else {
            viewModel.onWorksClick(works as List<com.galterel.shufa.data.LanrotiaWork>)
        }
    }

    private fun invoke4() {
        val viewModel = arg0 as com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
        val lanrotiaOrderType = arg1 as lanrotia.search.LanrotiaOrderType
        val menuExpanded = arg2 as androidx.compose.runtime.MutableState<Boolean>
        // The choice is applied, then persisted under "lanrotiaOrderType" as its toString, before
        // the groups are rebuilt with it.
        viewModel.settings.value = lanrotiaOrderType
        app.lanrotia.dao.AppSettings.putString2("lanrotiaOrderType", lanrotiaOrderType.toString())
        viewModel.refreshGroups()
        // The menu is closed only after the new order has been saved and the groups rebuilt.
        menuExpanded.value = false
    }

    private fun invoke5() {
        val single = arg0 as com.galterel.shufa.data.LanrotiaSingle
        val activity = arg1 as com.galterel.shufa.ui.lanrotia.SingleActivity
        val context = arg2 as android.content.Context
        // A locked single shows the VIP prompt for the work it belongs to and does not open the
        // analysis screen.
        if (single.isLocked) {
            activity.viewModel.dialogState.showVipWorkPrompt(activity, single.workOfSingle())
        } else {
            with(context) { openAnalyzeActivity(single) }
        }
    }

    private fun invoke6() {
        val viewModel = arg0 as com.galterel.shufa.ui.lanrotia.AnalyzeViewModel
        val context = arg2 as android.content.Context
        val currentOperation = arg1 as androidx.compose.runtime.MutableState<analyze.SearchState>
        // Runs the filter again with the current search state.
        viewModel.applyFilter(currentOperation.value, context, true, null)
    }

    private fun invoke7() {
        val activity = arg0 as com.galterel.shufa.ui.lanrotia.WorkActivity
        val hasText = arg1 as androidx.compose.runtime.MutableState<Boolean>
        val showText = arg2 as androidx.compose.runtime.MutableState<Boolean>
        // Toggles only when there is text or it is already shown, so shown text can still be
        // hidden even when hasText is false.
        if (hasText.value || showText.value) {
            showText.value = !showText.value
            activity.updateTitle()
        }
    }

    private fun invoke8() {
        val activity = arg0 as com.galterel.shufa.ui.lanrotia.WorkActivity
        val currentImageId = arg1 as androidx.compose.runtime.MutableIntState
        val controlsVisible = arg2 as androidx.compose.runtime.MutableState<Boolean>
        val intent = android.content.Intent(activity, com.galterel.shufa.ui.lanrotia.SingleActivity::class.java)
        // SingleActivity pages through the singles of the current image (handed over as singleList).
        intent.putExtra("selectedImageId", currentImageId.intValue)
        // The static list is assigned before startActivity, so it is already set when
        // SingleActivity starts.
        com.galterel.shufa.ui.lanrotia.SingleActivity.singleList = app.lanrotia.dao.WorkRepository.getSinglesByImageId(currentImageId.intValue)
        activity.startActivity(intent)
        controlsVisible.value = false
    }

    private fun invoke9() {
        val viewModel = arg0 as com.galterel.shufa.ui.lanrotia.model.WorkViewModel
        val fullscreen = arg1 as androidx.compose.runtime.State<app.ui.lanrotia.FullscreenState?>
        val showExtraRow = arg2 as androidx.compose.runtime.MutableState<Boolean>
        // Same toggle as invoke1, but for the work view model; the state must not be null here
        // either.
        viewModel.fullscreenState.postValue(
            if (!fullscreen.value!!.exitsFullscreen()) {
                app.ui.lanrotia.FullscreenState.ExitFullscreen
            } else {
                app.ui.lanrotia.FullscreenState.Fullscreen
            },
        )
        showExtraRow.value = false
    }

    // Asks before clearing all cached images.
    private fun invoke10() {
        val state = arg0 as androidx.compose.runtime.MutableState<app.actions.ConfirmDialogState>
        val coroutine = arg1 as kotlinx.coroutines.CoroutineScope
        val totalCache = arg2 as androidx.compose.runtime.MutableState<*>
        // The dialog only offers the clearing. The OK action is a dispatcher that gets the
        // coroutine scope, the cache-size state and the dialog state.
        state.value.show(
            app.util3.MiscUtils.lookupValue("是否清理所有图片缓存，包括碑帖图片？", "是否清理所有圖片緩存，包括碑帖圖片？"),
            app.download.localizeText("clear_cache"),
            app.download.localizeText("cancel"),
            "清理",
            onOk = app.cache.clear.ActionDispatcher(coroutine, totalCache, state, 7),
        )
    }

    private fun invoke11() {
        val menuExpanded = arg0 as androidx.compose.runtime.MutableState<Boolean>
        val viewModel = arg1 as com.galterel.shufa.ui.home.HomeViewModel
        val mode = arg2 as app.actions.SearchMode
        // The menu closes on every pick. The order task runs on the IO dispatcher, and only when
        // the mode differs from the current one.
        menuExpanded.value = false
        if (mode != viewModel.searchMode.value) {
            viewModel.viewModelScope.launch(
                kotlinx.coroutines.Dispatchers.IO,
                block = app.ui.home.SelectOrderTask(viewModel, mode, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
            )
        }
    }

    private fun invoke12() {
        val viewModel: com.galterel.shufa.model.BaseViewModel = arg0 as com.galterel.shufa.model.BaseDrawViewModel
        val single = arg1 as com.galterel.shufa.data.LanrotiaSingle
        (arg2 as androidx.compose.runtime.MutableState<Boolean>).value = false
        val text = single.describeSingle()
        viewModel.searchText.value = text
        viewModel.showEmptyDialog.value = true
    }

    private fun invoke13() {
        val onDismiss = arg0 as () -> Unit
        val activity = arg1 as com.galterel.shufa.ui.tool.JiziActivity
        val entry = arg2 as Map.Entry<app.lanrotia.dao.FilterKey?, *>
        // Dismisses first, then stores the entry's key as the current font; the key may be null.
        // The choice is then saved with the preferences.
        onDismiss()
        activity.viewModel.currentFont.value = entry.key
        activity.viewModel.savePreferences()
    }

    private fun invoke14() {
        val bitmapFinished = arg0 as androidx.compose.runtime.MutableState<Boolean>
        val bitmap = arg1 as androidx.compose.runtime.MutableState<android.graphics.Bitmap?>
        val viewModel = arg2 as com.galterel.shufa.ui.tool.PuzzleViewModel
        // Nothing is saved until the bitmap is marked finished and holds a value; otherwise the
        // click does nothing.
        if (bitmapFinished.value) {
            val value = bitmap.value
            if (value != null) {
                viewModel.saveImageCallback.invoke(value)
            }
        }
    }

    // The modern layout (JinMode) is for VIP users only.
    private fun invoke15() {
        val viewModel = arg0 as com.galterel.shufa.ui.tool.PuzzleViewModel
        val context = arg2 as android.content.Context
        val typeJin = arg1 as androidx.compose.runtime.MutableState<Boolean>
        // Non-VIP users get a prompt and the flag stays unchanged.
        if (!app.lanrotia.dao.UserSession.isVip) {
            viewModel.dialogState.showVipRequired(context, app.util3.MiscUtils.lookupValue("现代排版仅限VIP可用，是否开通VIP继续？", "現代排版僅限VIP可用，是否開通VIP繼續？"))
        } else {
            // The new flag value is saved at once, so the stored setting always matches the
            // toggle.
            typeJin.value = !typeJin.value
            app.garranex.compose.JinMode.setItemValue(app.garranex.compose.JinMode.JinMode, typeJin.value)
        }
    }
}
