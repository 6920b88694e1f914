package app.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.unit.Dp
import app.download.Gap
import app.ui.lanrotia.ActionLambda2
import app.ui.lanrotia.FullscreenState
import app.ui.lanrotia.MenuItemComposables
import app.ui.lanrotia.RecommendItemCardKt
import app.ui.lanrotia.SingleActivityAction
import app.ui.lanrotia.WorkCheckContent
import app.ui.lanrotia.WorkMenuClick
import app.ui.home.TextLineContent
import app.ui2.DateConverter
import app.ui2.DismissAction
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.article.PdfActivity
import com.galterel.shufa.ui.lanrotia.SingleActivity
import com.galterel.shufa.ui.lanrotia.model.WorkViewModel
import com.galterel.shufa.ui.home.HomeViewModel

//下拉菜单项
class MenuContent private constructor(private val ptr : Int, private val target : Any, private val menuState: MutableState<Boolean>, private val state : Any) : (ColumnScope, Composer, Int) -> Unit {

    /**
     * Builds the ptr 1 menu: target is the single and state is the activity.
     */
    constructor(single: LanrotiaSingle, activity: SingleActivity, menuState: MutableState<Boolean>) : this(1, single, menuState, activity)

    /**
     * ptr picks the menu: 0 for PDF, 2 for work, any other value for home options.
     */
    constructor(target: Any, menuState: MutableState<Boolean>, state: State<*>, ptr: Int) : this(ptr, target, menuState, state)

    override fun invoke(scope : ColumnScope, composer : Composer, changed: Int) {
        // Items are drawn unless the changed flags show no new input and the composer can skip.
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            // Each branch casts target and state to fixed types, so a ptr that does not match the
            // constructor arguments throws ClassCastException.
            when (ptr) {
                0 -> {
                    val target = target as PdfActivity
                    val state = state as State<FullscreenState?>
                    DropdownMenuItem(MenuComposables.pdfMenuText, DismissAction(2, target, menuState), null, null, null, false, null,
                        null, null, composer, 6, 508)
                    Gap(Dp(10f), composer, 6, 0)
                    DropdownMenuItem(rememberComposableLambda(2009378145, true, FullscreenIconContent(0, state), composer, 54)
                        , PageTapHandler(target, state, menuState, 1), null, null, null, false, null,
                        null, null, composer, 6, 508)
                }
                1 -> {
                    val target = target as LanrotiaSingle
                    val state = state as SingleActivity
                    DropdownMenuItem(MenuItemComposables.singleFirstText, SingleActivityAction(target, state, menuState), null, null, null, false, null,
                        null, null, composer, 6, 508)
                    Gap(Dp(10f), composer, 6, 0)
                    DropdownMenuItem(MenuItemComposables.singleSecondText, SingleActivityAction(state, target, menuState, 2), null, null, null, false,
                        null, null, null, composer, 6, 508)
                }
                2 -> {
                    val target = target as WorkViewModel
                    DropdownMenuItem(RecommendItemCardKt.firstItemText, WorkMenuClick(target, menuState, 0), null, null, null, false, null,
                        null, null, composer, 6, 508)
                    Gap(Dp(10f), composer, 6, 0)
                    composer.startReplaceGroup(1057924183)
                    // Remembered once for this slot, so later compositions reuse the first
                    // checkedState object.
                    var tick = composer.rememberedValue()
                    if (tick === Composer.Empty) {
                        tick = WorkViewModel.checkedState
                        composer.updateRememberedValue(tick)
                    }
                    val selectedState = tick as MutableState<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1057926877)
                    // The check item shows only with two or more items. The surrounding group
                    // keeps slots aligned whether it is drawn or not.
                    if (target.items.size > 1) {
                        val content = rememberComposableLambda(463631804, true, WorkCheckContent(1, selectedState), composer, 54)
                        composer.startReplaceGroup(1057938162)
                        var checkClick = composer.rememberedValue()
                        // Remembered without keys, so the toggle keeps the menuState from the
                        // first composition.
                        if (checkClick === Composer.Empty) { checkClick = StateToggleAction(26, menuState); composer.updateRememberedValue(checkClick) }
                        val onCheckClick = checkClick as () -> Unit
                        composer.endReplaceGroup()
                        DropdownMenuItem(content, onCheckClick, null, null, null, false, null, null,
                            null, composer, 54, 508)
                        Gap(Dp(10f), composer, 6, 0)
                    }
                    composer.endReplaceGroup()
                    // For ptr 2, state must be a State<FullscreenState?>.
                    val state = state as State<FullscreenState?>
                    DropdownMenuItem(rememberComposableLambda(-79342240, true, FullscreenIconContent(1, state), composer, 54), PageTapHandler(target, state, menuState, 9), null, null, null, false, null,
                        null, null, composer, 6, 508)
                    Gap(Dp(10f), composer, 6, 0)
                    composer.startReplaceGroup(1057972896)
                    var menuClick = composer.rememberedValue()
                    if (menuClick === Composer.Empty) { menuClick = StateToggleAction(27, menuState); composer.updateRememberedValue(menuClick) }
                    val onMenuClick = menuClick as () -> Unit
                    composer.endReplaceGroup()
                    DropdownMenuItem(RecommendItemCardKt.fourthItemText, onMenuClick, null, null, null, false, null, null, null,
                        composer, 54, 508)
                    Gap(Dp(10f), composer, 6, 0)
                    DropdownMenuItem(RecommendItemCardKt.fifthItemText, WorkMenuClick(target, menuState, 1), null, null, null, false,
                        null, null, null, composer, 6, 508)
                    Gap(Dp(10f), composer, 6, 0)
                    DropdownMenuItem(rememberComposableLambda(651268349, true, DateConverter(target, 5), composer, 54), WorkMenuClick(target, menuState, 2), null, null, null, false,
                        null, null, null, composer, 6, 508)
                    Gap(Dp(10f), composer, 6, 0)
                    DropdownMenuItem(RecommendItemCardKt.lastItemText, WorkMenuClick(target, menuState, 3), null, null, null, false,
                        null, null, null, composer, 6, 508)
                }
                else -> {
                    val viewModel = target as HomeViewModel
                    // options.value must be a Map. Entries are copied to a list so lastIndex is
                    // known. An empty map draws no items.
                    val list = (viewModel.options.value as Map<*, *>).entries.toList()
                    var i = 0
                    for (entry in list) {
                        // The cast runs once per entry; state must be a MutableState<Int>.
                        val selectedState = state as MutableState<Int>
                        // TextLineContent gets the entry and its position i.
                        DropdownMenuItem(rememberComposableLambda(15439023, true, TextLineContent(entry, i), composer, 54)
                            , ActionLambda2(viewModel, entry, menuState, selectedState, 6), null, null,
                            null, false, null, null, null, composer, 6, 508)
                        // Gaps go only between entries: three entries give two gaps. The group
                        // keeps slots aligned when the gap is left out.
                        composer.startReplaceGroup(-411387858)
                        if (i != list.lastIndex) {
                            Gap(Dp(5f), composer, 6, 0)
                        }
                        composer.endReplaceGroup()
                        i++
                    }
                }
            }
        } else composer.skipToGroupEnd()
    }
}
