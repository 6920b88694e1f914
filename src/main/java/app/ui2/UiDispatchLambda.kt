/*
 * Gathers one-argument callbacks that each close over a single value: the kind picks a branch,
 * which casts the captured value and the argument to its own types and then updates navigation
 * options, activity state, list content, layout or stored history. Kinds 3, 4, 5 and 16 share one
 * terminate action string: 4 and 5 broadcast it after withdrawing privacy consent, while 3 and 16
 * finish their activity when handed that string. All branches return Unit.
 */
package app.ui2

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.HistoryLog
import com.galterel.shufa.ui.article.PdfActivity
import com.galterel.shufa.ui.lanrotia.AllSingleActivity
import com.galterel.shufa.ui.dashboard.AboutActivity
import com.galterel.shufa.ui.dashboard.HtmlActivity
import com.galterel.shufa.ui.dashboard.PrivacyActivity
import com.galterel.shufa.ui.dashboard.SettingsActivity
import com.galterel.shufa.ui.dashboard.UserActivity
import com.galterel.shufa.ui.dashboard.VipViewModel
import com.galterel.shufa.ui.tool.JiziActivity
import com.galterel.shufa.ui.tool.PuzzleActivity
import com.galterel.shufa.util.AppRecommendItem
import com.galterel.shufa.verify.PhoneVerifyActivity
import dashboard.RecommendComposables
import app.ui.compose2.RecommendItemContent
import app.ui.compose2.userLoginCoroutine
import app.actions.ConfirmDialogState
import app.cache.clear.ActionDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialog.AutoLayoutCoordinates
import app.garranex.compose.PuzzleThumbnailItem
import app.ui.lanrotia.FullscreenState
import app.ui.compose2.VipScreens
import com.galterel.shufa.ui.tool.PuzzleItem
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.HistoryLogManager
import app.lanrotia.dao.VipStore

/**
 * Merged one-argument lambdas: [kind] selects which one runs,
 * [captured] is the value it closes over.
 */
@Suppress("UNCHECKED_CAST")
internal class UiDispatchLambda(private val captured: Any?, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> (captured as NavController).let { nav ->
            (o as NavOptionsBuilder).apply {
                // Pops back to the graph's root while saving the popped back stack; with
                // single-top and restore state, a tab switch reuses the existing copy and brings
                // back its saved state.
                popUpTo(nav.graph.id) {
                    saveState = true
                }
                launchSingleTop = true
                restoreState = true
            }
            Unit
        }

        1 -> (captured as PdfActivity).let { activity ->
            val mode = o as FullscreenState
            // Identity check: nothing happens when the same mode object arrives again; otherwise
            // the callback is enabled only for non-normal modes before the animation starts.
            if (mode !== activity.screenMode) {
                activity.callback.isEnabled = !mode.isNormal()
                activity.animateScreenMode(mode)
            }
            Unit
        }

        2 -> (captured as AllSingleActivity).let { activity ->
            activity.viewModel.currentPage.intValue = o as Int
            Unit
        }

        3 -> (captured as AboutActivity).let { activity ->
            val action = o as String?
            if (action == "com.mifu.shufa.TERMINATE") {
                activity.finish()
            }
            Unit
        }

        4 -> (captured as HtmlActivity).let { activity ->
            (o as ConfirmDialogState).hide()
            // Order: close the dialog, withdraw consent, tell other screens to terminate, then
            // finish this one.
            AppSettings.agreePrivacyTerms = false
            LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(Intent("com.mifu.shufa.TERMINATE"))

            activity.finish()
            Unit
        }

        5 -> (captured as PrivacyActivity).let { activity ->
            (o as ConfirmDialogState).hide()
            AppSettings.agreePrivacyTerms = false
            LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(Intent("com.mifu.shufa.TERMINATE"))

            activity.finish()
            Unit
        }

        6 -> (captured as State<List<AppRecommendItem>?>).let { apps ->
            val scope = o as LazyListScope
            // The header is always the first item; a null app list yields only the header, and
            // each app item also receives its position and the whole state.
            scope.item(content = RecommendComposables.header)
            apps.value?.forEachIndexed { index, item ->
                scope.item(content = { RecommendItemContent(item, index, apps)(this) })
            }
            Unit
        }

        7 -> (captured as SettingsActivity).let { activity ->
            activity.finish()
            Unit
        }

        8 -> (captured as UserActivity).let { activity ->
            activity.lifecycleScope.launch(Dispatchers.IO) { userLoginCoroutine(activity) }
            Unit
        }

        // The stored package list must be non-null when the list is built, or the non-null
        // assertion throws; each package becomes one item that gets its position, the package and
        // the shared selection.
        9 -> (captured as VipViewModel).let { viewModel ->
            val list = VipStore.getOrz().value!!
            (o as LazyListScope).items(
                list.size,
                itemContent = { i -> VipScreens.VipPackageItem(i, list[i], viewModel.selection) }
            )
            Unit
        }

        // Passes the item to the captured click handler and drops whatever it returns.
        10 -> (captured as (LanrotiaSingle) -> Any?).let { onClick ->
            onClick(o as LanrotiaSingle)
            Unit
        }

        11 -> (captured as JiziActivity).let { activity ->
            val callback = o as OnBackPressedCallback
            activity.viewModel.reset()
            // The callback is disabled before the back press is dispatched again, so the
            // dispatcher skips it and the press reaches the next handler instead of coming back
            // here.
            callback.isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
            Unit
        }

        // Works on a copy of the page's log list; the row is deleted from the database and the
        // copy then replaces the state value, so observers receive a new list without the entry.
        12 -> (captured as HistoryLog).let { log ->
            val logs = HistoryLogManager
                .getLogsState(log.page)
                .value
                .toMutableList()

            if (logs.contains(log)) {
                logs.remove(log)
            }
            (HistoryLogManager
                .database as com.galterel.shufa.data.HistoryLogDatabase)
                .historyLogDao()
                .delete(log)
            HistoryLogManager
                .getLogsState(log.page)
                .value = logs
            Unit
        }

        13 -> (captured as List<*>).let { selected ->
            (o as LazyListScope).items(
                selected.size,
                itemContent = { i -> with(PuzzleThumbnailItem(selected as List<PuzzleItem>)) { Item(i) } }
            )
            Unit
        }

        14 -> (captured as PuzzleActivity).let { activity ->
            activity.openAppSettings()
            Unit
        }

        // The dialog is hidden first; with a null dispatcher only the dialog closes.
        15 -> {
            (o as ConfirmDialogState).hide()
            (captured as OnBackPressedDispatcher?)?.onBackPressed()
            Unit
        }

        16 -> (captured as PhoneVerifyActivity).let { activity ->
            val action = o as String?
            if (action == "com.mifu.shufa.TERMINATE") {
                activity.finish()
            }
            Unit
        }

        17 -> (captured as MutableIntState).let { buttonWidth ->
            buttonWidth.intValue = (o as LayoutCoordinates).size.width
            Unit
        }

        18 -> (captured as AutoLayoutCoordinates).let { placementItem ->
            with(o as Placeable.PlacementScope) {
                // Each placeable goes to the point at the same position, mirrored in right-to-left
                // layouts; the coordinate list drives the loop, so placeables needs at least as
                // many entries.
                placementItem.coordinates.forEachIndexed { index, point ->
                    (placementItem.placeables[index] as Placeable).placeRelative((point as android.graphics.Point).x, point.y)
                }
            }
            Unit
        }

        19 -> (captured as ActionDispatcher).let { delete ->
            delete.invoke(o as HistoryLog)
            Unit
        }

        else -> {
            (captured as kotlin.jvm.internal.Ref.BooleanRef).element = true
            // Any kind from 20 up, or below 0, only sets the captured shared flag to true.
            Unit
        }
    }

}
