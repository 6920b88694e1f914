/*
 * Builds the dropdown menu items for a PdfActivity, a SingleActivity, a WorkViewModel or a
 * HomeViewModel, chosen by ptr. target and state are stored as Any and cast inside each branch, so
 * the constructor arguments must fit the branch that ptr selects, or composition throws. Every
 * click action receives menuState, and fixed-height spacers separate the items.
 */
package app.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.lanrotia.ActionLambda2
import app.ui.lanrotia.FullscreenState
import app.ui.lanrotia.MenuItemComposables
import app.ui.lanrotia.RecommendItemCardKt
import app.ui.lanrotia.SingleActivityAction
import app.ui.lanrotia.WorkCheckContent
import app.ui.lanrotia.WorkMenuClick
import app.ui.home.TextLineContent
import app.ui2.MainContentLambda
import app.ui2.DispatchLambda
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.article.PdfActivity
import com.galterel.shufa.ui.lanrotia.SingleActivity
import com.galterel.shufa.ui.lanrotia.model.WorkViewModel
import com.galterel.shufa.ui.home.HomeViewModel

//下拉菜单项
class MenuContent private constructor(private val ptr : Int, private val target : Any, private val menuState: MutableState<Boolean>, private val state : Any) : @Composable (ColumnScope) -> Unit {

    /**
     * Fixes ptr to 1 and stores the activity in the state slot, which branch 1 casts back to
     * SingleActivity.
     */
    constructor(single: LanrotiaSingle, activity: SingleActivity, menuState: MutableState<Boolean>) : this(1, single, menuState, activity)

    /**
     * ptr must match the argument types: branches 0 and 2 cast state to State<FullscreenState?>,
     * and the last branch casts it to MutableState<Int>.
     */
    constructor(target: Any, menuState: MutableState<Boolean>, state: State<*>, ptr: Int) : this(ptr, target, menuState, state)

    @Composable
    override fun invoke(scope : ColumnScope) {
        run {
            when (ptr) {
                0 -> {
                    val target = target as PdfActivity
                    val state = state as State<FullscreenState?>
                    DropdownMenuItem({ show(BodyLambdaHolder.bodyLambda) }, { DispatchLambda(2, target, menuState)() })
                    Spacer(Modifier.height(10.dp))
                    // The fullscreen action gets the same state and menuState that the icon row
                    // reads.
                    DropdownMenuItem({ FullscreenIconContent(0, state)() }, ArticleActionLambda(target, state, menuState, 1))
                }
                1 -> {
                    val target = target as LanrotiaSingle
                    val state = state as SingleActivity
                    DropdownMenuItem({ show(MenuItemComposables.singleFirstText) }, { SingleActivityAction(target, state, menuState)() })
                    Spacer(Modifier.height(10.dp))
                    DropdownMenuItem({ show(MenuItemComposables.singleSecondText) }, { SingleActivityAction(state, target, menuState, 2)() })
                }
                2 -> {
                    val target = target as WorkViewModel
                    DropdownMenuItem({ show(RecommendItemCardKt.firstItemText) }, { WorkMenuClick(target, menuState, 0)() })
                    Spacer(Modifier.height(10.dp))
                    // remember keeps the first value read from WorkViewModel.checkedState across
                    // recompositions.
                    val selectedState = remember { WorkViewModel.checkedState } as MutableState<*>
                    // The check item and its spacer appear only when there are two or more items.
                    // With one item, the menu goes straight from the first item to the fullscreen
                    // row.
                    if (target.items.size > 1) {
                        // remember keeps one StateToggleAction for this call site, so
                        // recomposition reuses the same click handler instead of building a new
                        // one.
                        val onCheckClick = remember { StateToggleAction(26, menuState as MutableState<Any?>) }
                        DropdownMenuItem({ show(WorkCheckContent(1, selectedState)) }, onCheckClick)
                        Spacer(Modifier.height(10.dp))
                    }
                    val state = state as State<FullscreenState?>
                    DropdownMenuItem({ FullscreenIconContent(1, state)() }, ArticleActionLambda(target, state, menuState, 9))
                    Spacer(Modifier.height(10.dp))
                    val onMenuClick = remember { StateToggleAction(27, menuState as MutableState<Any?>) }
                    DropdownMenuItem({ show(RecommendItemCardKt.fourthItemText) }, onMenuClick)
                    Spacer(Modifier.height(10.dp))
                    DropdownMenuItem({ show(RecommendItemCardKt.fifthItemText) }, { WorkMenuClick(target, menuState, 1)() })
                    Spacer(Modifier.height(10.dp))
                    // This item's label is drawn directly by MainContentLambda rather than through
                    // show.
                    DropdownMenuItem({ MainContentLambda(target, 5)() }, { WorkMenuClick(target, menuState, 2)() })
                    Spacer(Modifier.height(10.dp))
                    DropdownMenuItem({ show(RecommendItemCardKt.lastItemText) }, { WorkMenuClick(target, menuState, 3)() })
                }
                else -> {
                    val viewModel = target as HomeViewModel
                    // Throws if options.value is not a non-null Map. The entries are copied into a
                    // list so that lastIndex can be checked.
                    val list = (viewModel.options.value as Map<*, *>).entries.toList()
                    var i = 0
                    for (entry in list) {
                        val selectedState = state as MutableState<Int>
                        // Copying i into a val gives each item's lambdas their own index.
                        // Capturing the var instead would make every lambda see the final count.
                        val index = i
                        DropdownMenuItem({ show(TextLineContent(entry, index)) }, { ActionLambda2(viewModel, entry, menuState, selectedState, 6)() })
                        // Spacers go only between entries: with three entries, spacers follow
                        // indices 0 and 1 but not 2.
                        if (i != list.lastIndex) {
                            Spacer(Modifier.height(5.dp))
                        }
                        i++
                    }
                }
            }
        }
    }

    /** Draws a composable body held as a plain function of the composer (a Java-built lambda). */
    @Composable
    private fun show(content: Any) {
        (content as (Composer, Int) -> Any?)(currentComposer, 0)
    }
}
