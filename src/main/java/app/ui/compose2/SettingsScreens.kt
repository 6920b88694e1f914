/*
 * Four of the five screens build a Scaffold whose top bar comes from ActionButtonsLambda, given
 * the nullable back-press dispatcher and a per-screen code from 1 to 4. ChineseVersionScreen uses
 * LanrotiaScreenTopBar instead. Screen state is kept in remembered MutableStates that are shared
 * by the effects launched on first composition and by the body, so a write from an effect
 * recomposes the body. SettingsScreen is the entry list, whose rows each get a DialogAction built
 * from the context and a code from 4 to 7. SettingsDivider supplies the inset line drawn between
 * those rows.
 */
package app.ui.compose2

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.actions.LanrotiaDataSupplier
import app.actions.ConfirmDialogState
import app.actions.DialogAction
import app.lanrotia.dao.AppSettings
import app.dialog.showAlertDialog
import app.download.localizeText
import app.theme.AppTheme
import app.ui.lanrotia.LanrotiaScreenTopBar
import com.galterel.shufa.R
import com.galterel.shufa.model.ChineseVersion

// Composable screens of the settings section
object SettingsScreens {

    @Composable
    fun LanguageScreen() {
        // Null when no OnBackPressedDispatcherOwner is provided; it is passed on unchanged.
        val dispatcher =
            LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        // The error text starts empty and is shared by the clear-cache effect and the content.
        val error = remember { mutableStateOf("") }
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        // Keyed on a constant, so the effect starts once when the screen enters composition and is
        // not restarted on recomposition.
        LaunchedEffect(true) {
            ClearCacheEffect(coroutineScope, error, null).invokeSuspend(Unit)
        }
        // showAlertDialog is passed the current value on each recomposition, so content that
        // replaces the value changes what the dialog receives.
        val confirmDialogState = remember { mutableStateOf(ConfirmDialogState()) }
        showAlertDialog(confirmDialogState.value)
        Scaffold(
            topBar = {
                ActionButtonsLambda(dispatcher, 1)(currentComposer, 0)
            },
            content = { CacheSettingsContent(coroutineScope, context, confirmDialogState, error)(it) }
        )
    }

    @JvmStatic
    @Composable
    fun FontScreen() {
        // Reads the Jizi setting once, defaulting to true; remember keeps this value, so later
        // changes to the stored setting are not re-read here.
        val recomposeParamsState = remember {
            mutableStateOf(AppSettings.getBoolean2(ChineseVersionDetectorHolder.Jizi.key(), true))
        }
        val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        Scaffold(
            topBar = {
                ActionButtonsLambda(dispatcher, 2)(currentComposer, 0)
            },
            content = {
                SingleCharCandidateSwitchContent(recomposeParamsState)(it)
            }
        )
    }

    @JvmStatic
    @Composable
    fun ChineseVersionScreen() {
        val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        // Holds Undefined until LoadVersionEffect writes a version; both the top bar and the list
        // read it.
        val recomposeParamsState = remember { mutableStateOf(ChineseVersion.Undefined) }
        LaunchedEffect(true) {
            LoadVersionEffect(recomposeParamsState, null).invokeSuspend(Unit)
        }
        val context = LocalContext.current
        Scaffold(
            topBar = {
                LanrotiaScreenTopBar(dispatcher!!, context, recomposeParamsState)()
            },
            content = {
                VersionListContent(recomposeParamsState, it)
            }
        )
    }

    @JvmStatic
    @Composable
    fun AboutScreen() {
        val dispatcher =
            LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        Scaffold(
            topBar = {
                ActionButtonsLambda(dispatcher, 3)(currentComposer, 0)
            },
            content = {
                val list = emptyList<DashboardItem>()
                RotationSettingsContent(it)
            }
        )
    }

    @Composable
    fun SettingsDivider(startPadding: Dp) {
        // startPadding indents the line (53.dp in SettingItemList), and alpha 0.75 fades the
        // theme's divider color.
        HorizontalDivider(
            modifier = Modifier.padding(start = startPadding),
            thickness = 0.3.dp,
            color = AppTheme.getDividerColor(MaterialTheme.colorScheme).copy(alpha = 0.75f)
        )
    }

    @JvmStatic
    @Composable
    fun SettingsScreen() {
        val context = LocalContext.current
        val dispatcher =
            LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        // The list is rebuilt on every recomposition. Only the first row has a value supplier; the
        // other three set extra to 1.0f instead.
        val items = listOf(
            DashboardItem(
                titleId = localizeText("ui_language"),
                icon = R.drawable.baseline_language_24,
                value = LanrotiaDataSupplier(20),
                onClick = DialogAction(context, 4),
            ),
            DashboardItem(
                titleId = localizeText("single_rotate"),
                icon = R.drawable.baseline_screen_rotation_24,
                extra = 1.0f,
                onClick = DialogAction(context, 5),
            ),
            DashboardItem(
                titleId = localizeText("title_lanrotia"),
                icon = R.drawable.outline_palette_24,
                extra = 1.0f,
                onClick = DialogAction(context, 6),
            ),
            DashboardItem(
                titleId = localizeText("title_jizi"),
                icon = R.drawable.baseline_info_24,
                extra = 1.0f,
                onClick = DialogAction(context, 7),
            )
        )
        Scaffold(
            topBar = {
                ActionButtonsLambda(dispatcher, 4)(currentComposer, 0)
            },
            content = {
                SettingItemList(items, it)
            }
        )
    }
}
