/*
 * Builds a bottom sheet's click handlers as plain lambdas that capture their arguments when they
 * are made. The file opts into ExperimentalMaterial3Api because SheetState is experimental.
 * SheetCallbacks defers to hideSheet, while SheetViewWorkAction first closes the sheet through the
 * shared showBottomSheet flag and then navigates. singles must have an entry at
 * pagerState.currentPage, or the lookup throws.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.ui.lanrotia

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.lanrotia.dao.workOfSingle as findWork
import app.lanrotia.dao.hasWork
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.model.BaseDrawViewModel
import com.galterel.shufa.model.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import app.ui.home.openSingle
import lanrotia.LanrotiaNavigator

/**
 * Nothing runs when this is built; each call of the returned lambda runs hideSheet with the
 * captured focus, keyboard, scope and sheet state.
 */
internal fun SheetCallbacks(focused: MutableState<Boolean>, focusManager: FocusManager, scope: CoroutineScope, sheetState: SheetState, viewModel: BaseViewModel, softwareKeyboardController: SoftwareKeyboardController?): () -> Unit = {
    hideSheet(focused, focusManager, scope, sheetState, viewModel, softwareKeyboardController)
}

/**
 * Sheet "view work" action: hides the sheet, then opens the work of the single on the
 * current page, or the selected single when that page has no work.
 */
internal fun SheetViewWorkAction(
    context: Context, pagerState: PagerState,
    showBottomSheet: MutableState<Boolean>, selectedSingle: LanrotiaSingle,
    viewModel: BaseDrawViewModel, singles: List<LanrotiaSingle>,
): () -> Unit = {
    showBottomSheet.value = false
    val single = singles[pagerState.currentPage]
    if (single.hasWork()) {
        // This runs only when hasWork() is true, so findWork is called only for a single that has
        // a work.
        val work: LanrotiaWork = single.findWork()
        LanrotiaNavigator.openWork(context, work)
    } else {
        // The fallback opens selectedSingle rather than the paged single, so the two can differ.
        openSingle(context, selectedSingle)
    }
}
