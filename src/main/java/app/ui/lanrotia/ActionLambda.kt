/*
 * Packs five click handlers into one function object. Each constructor stores its arguments in the
 * slots p1 to p5 in a fixed order and sets kind, and invoke casts the slots back to the types its
 * branch expects. Kind 0 scrolls a list to a section, 1 starts a search, 2 acts on the current
 * pager page, 3 applies an analyze mode, and any other kind runs the login checks.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.ui.lanrotia


import app.ui.home.openAnalyzeActivity
import app.ui.home.restartSortJob
import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import analyze.AnalyzeState
import app.lanrotia.dao.AnalyzeMode
import app.lanrotia.dao.DailyLimit
import app.lanrotia.dao.FilterCountKey
import app.lanrotia.dao.LoginMode
import app.lanrotia.dao.UserSession
import app.lanrotia.dao.isLocked
import app.lanrotia.dao.workOfSingle
import app.download.localizeText
import app.findback.loginFlow
import app.findback.showAlertMessage
import app.findback.showConfirmMessage
import app.findback.phoneSignInFlow
import app.support.PayResultUtils
import app.util3.MiscUtils
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.model.BaseDrawViewModel
import com.galterel.shufa.model.BaseViewModel
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import com.galterel.shufa.verify.PhoneViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click actions; [kind] selects which one runs.
 */
class ActionLambda private constructor(
    private val kind: Int,
    private val p1: Any?,
    private val p2: Any?,
    private val p3: Any?,
    private val p4: Any?,
    private val p5: Any?,
) : () -> Unit {

    /**
     * Used with an explicit kind for the search and login branches; slots become p1 = first, p2 =
     * state, p3 = scope, p4 = third, p5 = second. For search, first is the view model, second the
     * single, state the typed text and third the sheet state; for login, first is the
     * FocusManager, second the PhoneViewModel, state the login mode and third the back dispatcher.
     */
    constructor(
        first: Any?,
        second: Any?,
        state: MutableState<*>,
        scope: CoroutineScope,
        third: Any?,
        kind: Int,
    ) : this(kind, first, state, scope, third, second)

    // Scrolls the list to the chosen section
    constructor(
        viewModel: LanrotiaViewModel,
        showSearchBar: MutableState<Boolean>,
        listState: LazyListState,
        key: Any?,
        scrollDelta: MutableState<Boolean>,
    ) : this(0, viewModel, showSearchBar, listState, key, scrollDelta)

    // Runs the centroid analysis for the entry, or shows the limit dialog
    constructor(
        mode: AnalyzeMode,
        viewModel: BaseDrawViewModel,
        context: Context,
        scope: CoroutineScope,
    ) : this(3, mode, AnalyzeState.analyzeKeyState, context, scope, viewModel)

    // Acts on the single shown on the current page
    constructor(
        singles: List<LanrotiaSingle>,
        pagerState: PagerState,
        viewModel: BaseDrawViewModel,
        context: Context,
        drawCount: MutableState<Boolean>,
    ) : this(2, singles, drawCount, viewModel, context, pagerState)

    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = p1 as LanrotiaViewModel
                val showSearchBar = p2 as MutableState<Boolean>
                val listState = p3 as LazyListState
                val key = p4 as Any
                val scrollDelta = p5 as MutableState<Boolean>
                // Shifts the target by one item while the search bar is shown, e.g. a section
                // starting at item 4 scrolls to item 5.
                val topOffset = if (showSearchBar.value) 1 else 0
                // The scroll suspends, so it is launched on the main dispatcher in the view
                // model's scope; the flag below is cleared at once, before the scroll ends.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    ScrollToSectionJob(listState, viewModel, key, topOffset).run()
                }
                scrollDelta.value = false
            }
            1 -> {
                val viewModel = p1 as BaseViewModel
                val single = p5 as LanrotiaSingle
                val singleZiChar = p2 as MutableState<String>
                val scope = p3 as CoroutineScope
                val sheetState = p4 as SheetState
                // Does nothing when countMatchingChars reports zero for the typed text.
                if (PayResultUtils.countMatchingChars(singleZiChar.value) != 0) {
                    // The query joins the single's description, the literal 是 and the typed text;
                    // ActionLambda2 gets the same state, scope, sheet and view model.
                    viewModel.searchText.value = single.describeSingle() + "是" + singleZiChar.value
                    viewModel.startSearch(ActionLambda2(singleZiChar, scope, sheetState, viewModel))
                }
            }
            2 -> {
                val singles = p1 as List<LanrotiaSingle>
                val pagerState = p5 as PagerState
                val viewModel = p3 as BaseViewModel
                val context = p4 as Context
                (p2 as MutableState<Boolean>).value = false
                // Indexes the list by the pager's current page, so the list needs at least
                // currentPage + 1 entries.
                val single = singles[pagerState.currentPage]
                if (single.isLocked) {
                    viewModel.dialogState.showVipWorkPrompt(context, single.workOfSingle())
                } else {
                    context.openAnalyzeActivity(single)
                }
            }
            3 -> {
                val mode = p1 as AnalyzeMode
                val viewModel = p5 as BaseViewModel
                val context = p3 as Context
                val analyzeState = AnalyzeState.analyzeKeyState
                val scope = p4 as CoroutineScope
                // A true result from isCentroidAnalyzeEnabled only shows the dialog in the else
                // branch; false applies the mode.
                if (!isCentroidAnalyzeEnabled(mode)) {
                    // VIP-only modes count against the CentroidAnalyze limit before the VIP check,
                    // so a non-VIP click still increments it and stores the mode.
                    if (mode.isVipOnly()) {
                        DailyLimit.increment("CentroidAnalyze")
                    }
                    analyzeState.value = mode
                    // The job, given 800L and a toast action for the mode, starts only for modes
                    // open to all or for VIP users.
                    if (!mode.isVipOnly() || UserSession.isVip) {
                        scope.restartSortJob(800L, ShareEntryAction(context, mode, 1))
                    }
                } else {
                    viewModel.dialogState.showMessageDialog(context, FilterCountKey.CentroidAnalyze.title())
                }
            }
            else -> {
                val focusManager = p1 as FocusManager
                val viewModel = p5 as PhoneViewModel
                val scope = p3 as CoroutineScope
                val dispatcher = p4 as OnBackPressedDispatcher
                // Forced clear, so the focused field gives up focus even if it would refuse.
                focusManager.clearFocus(true)
                // Each failed check shows one alert and returns, so only the first problem is
                // reported, and privacy consent is checked before any field.
                if (!(viewModel.verifyPrivacyState.value)) {
                    showAlertMessage(viewModel, localizeText("agree_privacy_first"))
                    return
                }
                // Phone mode needs a phone number, and a code only while needVerify is true;
                // sign-in runs on the IO dispatcher after the logining notice.
                if ((p2 as MutableState<LoginMode>).value == LoginMode.Phone) {
                    val phone = viewModel.phoneState.value
                    if (phone.isEmpty()) {
                        showAlertMessage(viewModel, localizeText("input_phone_number"))
                        return
                    }
                    val needVerifyCode = viewModel.needVerify.value
                    val verifyCode = viewModel.inputCode.value
                    if (needVerifyCode && verifyCode.isEmpty()) {
                        showAlertMessage(viewModel, localizeText("input_verify_code"))
                        return
                    }
                    showConfirmMessage(viewModel, localizeText("logining"))
                    scope.launch(
                        Dispatchers.IO,
                    ) { phoneSignInFlow(needVerifyCode, phone, verifyCode, dispatcher, viewModel) }
                    return
                }
                // Account mode reads the name from regionState and the password from nameState;
                // each needs at least 6 characters, so a 5-character value is rejected.
                val name = viewModel.regionState.value
                if (name.length < 6) {
                    showAlertMessage(viewModel, MiscUtils.lookupValue("手机号不少于6位", "手機號不少于6位"))
                    return
                }
                val password = viewModel.nameState.value
                if (password.length < 6) {
                    showAlertMessage(viewModel, MiscUtils.lookupValue("密码不少于6位", "密碼不少于6位"))
                    return
                }
                showConfirmMessage(viewModel, localizeText("logining"))
                scope.launch(Dispatchers.IO) { loginFlow(dispatcher, viewModel, name, password) }
            }
        }
    }
}
