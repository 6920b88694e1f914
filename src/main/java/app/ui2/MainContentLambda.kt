/*
 * Holds one captured value and an integer case, and when invoked in composition renders the screen
 * body that the case selects, first casting the captured value to the type that branch expects.
 * Most branches hand off to a composable on an activity or view model, some wrapped in AppTheme,
 * Scaffold or BottomNavigation, while a few build small pieces inline: a set of tab items, an icon
 * row, a bottom bar and a dimmed text. The pair must be built together, because a captured value
 * of the wrong type makes the cast throw ClassCastException during composition.
 */
package app.ui2


import app.ui.lanrotia.IconLabelRow
import androidx.compose.material.BottomNavigation
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galterel.shufa.MainActivity
import com.galterel.shufa.ui.article.PdfActivity
import com.galterel.shufa.ui.lanrotia.AllSingleActivity
import com.galterel.shufa.ui.lanrotia.model.WorkViewModel
import com.galterel.shufa.ui.dashboard.LanrotiaSettingsActivity
import com.galterel.shufa.ui.dashboard.PayActivity
import com.galterel.shufa.ui.dashboard.SettingsActivity
import com.galterel.shufa.ui.dashboard.UserActivity
import com.galterel.shufa.ui.dashboard.VipActivity
import com.galterel.shufa.ui.tool.JfConverterActivity
import com.galterel.shufa.ui.tool.PuzzleViewModel
import com.galterel.shufa.verify.FindbackActivity
import com.galterel.shufa.verify.PhoneVerifyActivity
import com.galterel.shufa.view.BaseComposeActivity
import com.galterel.shufa.view.BaseKeepComposeFragment

import app.theme.AppTheme
import app.theme.ThemeColors
import app.ui.lanrotia.AllSingleScreen
import app.ui.compose2.SettingsScreens.AboutScreen
import app.ui.compose2.AccountContent
import app.ui.lanrotia.MultiPageContent
import app.ui.compose2.SettingsScreens.ChineseVersionScreen
import app.ui.compose2.SettingsScreens.FontScreen
import app.ui.compose2.SettingsScreens.LanguageScreen
import app.ui.compose2.Page
import app.ui.compose2.PayActivityAction
import app.ui.compose2.SettingsScreens.SettingsScreen
import app.ui.compose2.VipScreens.VipScreen
import app.ui.pay.PayScreen
import app.util3.AppUtils.JfConvertScreen
import app.garranex.compose.BottomNavItems
import app.garranex.compose.TabItem
import app.download.localizeText
import app.download.ComposeUtils.painterResource
import app.dialog.AlertComposables
import app.findback.Content
import app.lanrotia.dao.LoginState

/** Composable content bodies of several screens, chosen by [caseIndex]. */
class MainContentLambda(
    val captured: Any?,
    val caseIndex: Int
) {
    @Composable
    operator fun invoke() {
        // Both properties are vals, so one instance renders the same branch on every
        // recomposition; any caseIndex above 16, or below 0, goes to the fragment branch.
        when (caseIndex) {
            0 -> {
                val activity = captured as MainActivity
                AppTheme {
                    // A new MainScreen object is built on each recomposition of this branch, since
                    // the call is not wrapped in remember.
                    MainScreen(activity).Content()
                }
            }
            1 -> {
                val state = captured as MutableIntState
                // All three tab items get the same MutableIntState and differ only by their
                // indices 0, 1 and 2.
                app.ui2.TabItem(state, 0, localizeText("privacy"))
                app.ui2.TabItem(state, 1, localizeText("service_terms"))
                app.ui2.TabItem(state, 2, localizeText("user_terms"))
            }
            2 -> {
                val content = captured as @Composable () -> Unit
                // Lets a caller route any composable body through this class by choosing case 2.
                content()
            }
            3 -> {
                val activity = captured as PdfActivity
                activity.PdfScreen()
            }
            4 -> {
                val activity = captured as AllSingleActivity
                AllSingleScreen(activity.viewModel)
            }
            5 -> {
                val locales = captured as WorkViewModel
                // drawable resource id
                val icon = painterResource(2131165640)
                // The label names the opposite setting: while handwritingOn is true the row shows
                // the handwriting_off text, otherwise the handwriting_on text.
                val text = if (locales.handwritingOn.value)
                    localizeText("handwriting_off")
                else
                    localizeText("handwriting_on")
                // The colour is ThemeColors.errorContainer(1) converted to ULong and used directly
                // as the Color's packed value; 17.dp is passed as the last argument.
                IconLabelRow(
                    icon, text, androidx.compose.ui.graphics.Color(ThemeColors.errorContainer(1).toULong()), 17.dp
                )
            }
            6 -> {
                val activity = captured as LanrotiaSettingsActivity
                activity.ScaffoldContent()
            }
            7 -> {
                val activity = captured as PayActivity
                AlertComposables.showAlertDialog(activity.snackbarState)
                PayScreen(activity.vipPackage, PayActivityAction(activity, 1))
            }
            8 -> {
                val activity = captured as SettingsActivity
                // Each listed Page value picks its own screen composable, and none of them
                // receives data from the activity here.
                when (activity.type) {
                    Page.Settings -> SettingsScreen()
                    Page.About -> AboutScreen()
                    Page.Language -> LanguageScreen()
                    Page.ChineseVersion -> ChineseVersionScreen()
                    Page.Font -> FontScreen()
                }
            }
            9 -> {
                val activity = captured as UserActivity
                // remember keeps the state objects read on first composition, so a later
                // reassignment of these properties is not seen until this branch leaves
                // composition.
                val nameState = remember { activity.viewModel.nameState }
                val phoneState = remember { LoginState.userNameState }
                AlertComposables.showAlertDialog(activity.viewModel.snackbarHostState)

                // The same 12.dp value is passed to AccountContent together with the padding that
                // the Scaffold supplies.
                val topBarPadding = 12.dp
                val menuState = remember { mutableStateOf(false) }
                // Both slots build a helper object and invoke it at once; the content slot
                // forwards the Scaffold's PaddingValues.
                Scaffold(
                    topBar = {
                        MultiPageContent(3, activity, menuState)()
                    },
                    content = {
                        AccountContent(topBarPadding, activity, nameState, phoneState)(it)
                    }
                )
            }
            10 -> {
                val activity = captured as VipActivity
                VipScreen(activity.viewModel)
            }
            11 -> {
                val activity = captured as JfConverterActivity
                JfConvertScreen(activity.viewModel)
            }
            12 -> {
                val model = captured as PuzzleViewModel
                val editModeState = remember { model.editMode }
                // Starts from a copy of the current tabsState list, so the tabs added below do not
                // change the shared value.
                val items = ArrayList<TabItem>().apply {
                    addAll(TabItem.tabsState.value)
                    val count = model.items.size
                    // For example, 8 items add Duilian, while 6 or 7 add nothing, since the count
                    // must be above 6 and even.
                    if (count > 6 && count % 2 == 0) {
                        add(TabItem.Duilian)
                    }
                    // Only exactly 4 items add Doufang; the two rules never both apply, because
                    // Duilian needs more than 6.
                    if (count == 4) {
                        add(TabItem.Doufang)
                    }
                }
                // The same onSurfaceVariant colour is the bar's content colour and is also passed
                // to the items.
                val tintColor = MaterialTheme.colorScheme.onSurfaceVariant

                BottomNavigation(
                    backgroundColor = MaterialTheme.colorScheme.background,
                    contentColor = tintColor,
                    content = { BottomNavItems(items, tintColor, editModeState)(this) }
                )
            }
            13 -> {
                val activity = captured as FindbackActivity
                Content(activity.viewModel)
            }
            14 -> {
                val activity = captured as PhoneVerifyActivity
                // Cases 13 and 14 both call the imported Content, each with a different view model
                // from its activity.
                Content(activity.phoneViewModel)
            }
            15 -> {
                val address = captured as String
                // Case 15 shows the captured string at 75% alpha and 16sp; a value that is not a
                // String throws on the cast above.
                Text(
                    address,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f),
                    fontSize = 16.sp
                )
            }
            16 -> {
                val activity = captured as BaseComposeActivity
                activity.Content()
            }
            else -> {
                // Every caseIndex not matched above ends up here, so the captured value must then
                // be a BaseKeepComposeFragment.
                val fragment = captured as BaseKeepComposeFragment
                fragment.Content()
            }
        }
    }
}
