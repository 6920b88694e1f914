/*
 * Renders one of several small composable bodies, chosen by the integer kind given at
 * construction. Each branch reads captured and extra as the types that branch expects. Of the
 * three invoke arguments only p1 is read, cast to the receiver scope or Modifier of that branch.
 * Most branches build dropdown menu items: the text comes from shared lambda holders, and each
 * click handler gets the captured object, the extra state and an index that tells the items apart.
 * Kind 9 alone returns a value, a new Modifier; every other kind returns Unit.
 */
package app.ui.compose


import app.ui.lanrotia.WorkImage
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.SearchMode
import app.lanrotia.dao.AnalyzeMode
import app.lanrotia.dao.LoginMode
import app.lanrotia.dao.LoginPrefs
import app.download.ComposeUtils
import app.download.StateSetterLambda
import app.download.localizeText
import app.download.dpToPx
import androidx.compose.ui.graphics.Color
import app.ui.lanrotia.FieldStateUpdater
import app.ui.lanrotia.OverflowMenuActions
import app.ui.lanrotia.ThemeColors
import app.ui.lanrotia.WorkComposableLambdaHolder
import app.ui.compose2.ComposeLambdaCache
import app.ui.compose2.ComposeLambdaHolder
import app.ui.compose2.DeleteAccountAction
import app.ui.compose2.PreviewLambdas
import app.ui.compose2.SettingsClickHandler
import app.ui.compose2.ToggleStateAction
import app.ui.home.CalligraphyCards
import app.ui.home.SlotContent
import app.ui.home.SectionTitle
import app.ui2.DispatchLambda
import app.util3.MiscUtils
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.ui.article.WebActivity
import com.galterel.shufa.ui.lanrotia.AnalyzeViewModel
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import com.galterel.shufa.ui.dashboard.LanrotiaSettingsActivity
import com.galterel.shufa.ui.dashboard.UserActivity
import com.galterel.shufa.ui.home.HomeViewModel
import com.galterel.shufa.verify.PhoneViewModel

/**
 * The kind value fixes what captured and extra must hold. If a caller pairs a kind with objects of
 * other types, the casts in invoke throw ClassCastException the first time that branch composes.
 */
class ComposeContentLambda(
    val kind: Int,
    val captured: Any?,
    val extra: Any?,
) {

    @Composable
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // Two WebActivity menu items with a divider between them. Both handlers get the same
            // activity and menu state, and indices 0 and 1 tell the items apart.
            0 -> {
                val scope = p1 as ColumnScope
                val activity = captured as WebActivity
                val showMenu = extra as MutableState<Boolean>

                DropdownMenuItem(
                    text = FabLambdaHolder.fabLambda as @Composable () -> Unit,
                    onClick = WebActivityAction(activity, showMenu, 0)
                )

                ComposeUtils.ThinDivider(10.dp)

                DropdownMenuItem(
                    text = FabLambdaHolder.fabIconLambda as @Composable () -> Unit,
                    onClick = WebActivityAction(activity, showMenu, 1)
                )
            }
            1 -> {
                val scope = p1 as BoxWithConstraintsScope
                // Captured may be null here. In that case nothing is drawn and the scope is left
                // empty.
                val work = captured as LanrotiaWork?
                if (work != null) {
                    // Constraints hold whole pixels, not dp. If a dimension is unbounded, this
                    // reads Constraints.Infinity.
                    val maxWidth = scope.constraints.maxWidth
                    val maxHeight = scope.constraints.maxHeight
                    WorkImage(
                        work,
                        extra as LanrotiaViewModel,
                        maxWidth,
                        maxHeight
                    )
                }
            }
            // Three items share one view model and menu state and use indices 0, 1 and 2. Dividers
            // go only between items, so none follows the last.
            2 -> {
                val scope = p1 as ColumnScope
                val viewModel = captured as AnalyzeViewModel
                val showMenu = extra as MutableState<Boolean>

                DropdownMenuItem(
                    text = WorkComposableLambdaHolder.lambda3 as @Composable () -> Unit,
                    onClick = OverflowMenuActions(viewModel, showMenu, 0)
                )
                ComposeUtils.ThinDivider(15.dp)

                DropdownMenuItem(
                    text = WorkComposableLambdaHolder.lambda4 as @Composable () -> Unit,
                    onClick = OverflowMenuActions(viewModel, showMenu, 1)
                )
                ComposeUtils.ThinDivider(15.dp)

                DropdownMenuItem(
                    text = WorkComposableLambdaHolder.lambda5 as @Composable () -> Unit,
                    onClick = OverflowMenuActions(viewModel, showMenu, 2)
                )
            }
            // Same three-item layout as kind 2, but keyed on a Context. Here extra is cast to
            // MutableState<Any?> rather than Boolean.
            3 -> {
                val scope = p1 as ColumnScope
                val showMenu = extra as MutableState<Any?>
                val ctx = captured as Context
                DropdownMenuItem(
                    text = ComposeLambdaHolder.thirdLambda as @Composable () -> Unit,
                    onClick = SettingsClickHandler(ctx, showMenu, 0)
                )

                ComposeUtils.ThinDivider(10.dp)

                DropdownMenuItem(
                    text = ComposeLambdaHolder.fourthLambda as @Composable () -> Unit,
                    onClick = SettingsClickHandler(ctx, showMenu, 1)
                )

                ComposeUtils.ThinDivider(10.dp)

                DropdownMenuItem(
                    text = ComposeLambdaHolder.fifthLambda as @Composable () -> Unit,
                    onClick = SettingsClickHandler(ctx, showMenu, 2)
                )
            }
            4 -> {

                // A single item. Each click builds a fresh DispatchLambda with code 8 and calls it
                // at once, so nothing from an earlier click is reused.
                val scope = p1 as ColumnScope
                DropdownMenuItem(
                    text = ComposeLambdaCache.secondLambda as @Composable () -> Unit,
                    onClick = { DispatchLambda(8, captured as LanrotiaSettingsActivity, extra as MutableState<*>)() }
                )
            }
            5 -> {
                val scope = p1 as ColumnScope

                // A single item whose handler gets the UserActivity, the state and index 0.
                DropdownMenuItem(
                    text = PreviewLambdas.previewLambda as @Composable () -> Unit,
                    onClick = DeleteAccountAction(captured as UserActivity, extra as MutableState<*>, 0)
                )
            }
            6 -> {
                val scope = p1 as BoxScope

                // Visibility reads the state's value during composition, so a change to the list
                // recomposes and fades the slot. For example, with list ["a","b"] and extra "b"
                // the content shows; once "b" is removed it fades out.
                AnimatedVisibility(
                    visible = (captured as State<List<String>>).value.contains(extra as String),
                    enter = fadeIn(),
                    exit = fadeOut(),
                    content = SlotContent.animatedContent,
                )

            }
            7 -> {
                val scope = p1 as ColumnScope
                // Indices come from the filtered array, not from enum ordinals. With entries X,
                // Author, Y, the items get indices 0 and 1.
                val filtered = SearchMode.entries.filter { it != SearchMode.Author }.toTypedArray()

                for ((index, mode) in filtered.withIndex()) {
                    val viewModel = captured as HomeViewModel
                    val text: @Composable () -> Unit = { SectionTitle(mode, viewModel, index) }
                    val showMenu = extra as MutableState<*>

                    DropdownMenuItem(
                        text = text,
                        onClick = ArticleActionLambda(showMenu, viewModel, mode, 11)
                    )

                    // Skipping the last index keeps a divider from hanging below the final item.
                    if (index != filtered.size - 1) {
                        ComposeUtils.ThinDivider(5.dp)
                    }
                }
            }
            8 -> {
                val scope = p1 as BoxWithConstraintsScope
                val work = captured as LanrotiaSingle
                // Remember keeps the chosen mode across recompositions. It starts at Original each
                // time this branch enters composition.
                val mode = remember { mutableStateOf(AnalyzeMode.Original) }
                // maxWidth and maxHeight are Dp values; dpToPx turns them into the pixel Size
                // passed to the overlay.
                val width = dpToPx(scope.maxWidth.value)
                val height = dpToPx(scope.maxHeight.value)
                val size = Size(width, height)
                val showState = extra as MutableState<Any?>
                // Both remember calls have no key, so they keep the showState from their first
                // composition even if a later extra holds a different state object.
                val toggleAction = remember { ToggleStateAction(22, showState) }
                val fieldUpdater = remember { FieldStateUpdater(11, showState) }

                CalligraphyCards.drawDetailOverlay(
                    work,
                    0,
                    mode,
                    0,
                    0,
                    size,
                    toggleAction,
                    { fieldUpdater(it) }
                )
            }
            9 -> {
                var tempState = p1 as Modifier

                val colors = captured as ThemeColors
                // The setter is keyed on colors: a new ThemeColors instance rebuilds it, while
                // recompositions with the same instance reuse it.
                val setter = remember(colors) { StateSetterLambda(colors, 0) }
                // The setter, the light and dark colors and the extra callback all go to
                // colorClickable. The Modifier it returns is handed straight back to the caller
                // instead of Unit.
                val untapped = with(ComposeUtils) { tempState.colorClickable<Color>(
                    { setter(it) },
                    colors.lightColor,
                    colors.darkColor,
                    extra as () -> Unit
                ) }
                return untapped
            }
            else -> {
                val scope = p1 as RowScope
                val phoneViewModel = captured as PhoneViewModel

                // With Phone mode and privacy not yet verified, the "login_without_verify" text
                // shows. With Password mode and a phone that LoginPrefs does not hold, one of two
                // literal variants is chosen by lookupValue. Every other case, including Phone
                // mode after verification, shows "login".
                val value2 = if (!phoneViewModel.verifyPrivacyState.value && (extra as State<LoginMode>).value == LoginMode.Phone)
                    localizeText("login_without_verify")
                else if ((extra as State<LoginMode>).value == LoginMode.Password) {
                    if (!LoginPrefs.instance.containsLoginPhone(phoneViewModel.phoneState.value)) MiscUtils.lookupValue("登录/注册", "登錄/注冊")
                    else localizeText("login")
                } else localizeText("login")
                Text(
                    text = value2,
                    fontSize = 19.sp
                )
            }
        }
        // Every branch except kind 9 ends here, so for those the caller always gets Unit.
        return Unit
    }
}
