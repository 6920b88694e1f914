/*
 * Packs several no-argument click handlers into one callable class: a constructor fixes the kind,
 * the index and three operands, and each invoke casts the operands back to the types its kind
 * expects and runs that handler. Operands are held untyped, so an operand of the wrong type for a
 * kind fails only when clicked, with a cast error. Every branch returns Unit.
 */
package app.ui2

import app.TabItem
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.galterel.shufa.MainActivity
import com.galterel.shufa.ui.lanrotia.WorkActivity
import app.ui.compose.ScrollToSectionAndClose
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Merged no-argument click lambdas; [kind] selects which one runs.
 * kind 0: MainActivity navigation (first=activity, second=navController, third=destination).
 * kind 1: scroll the column and close the drawer (first=coroutineScope, second=columnState, third=drawerState).
 * kind 2: WorkActivity page selection (first=activity, second=thumbnailCurrentPage, third=current page).
 * kind 3: fast index selection (first=expandFastIndex, second=fastResultKeyIndex, third=clicked).
 */
@Suppress("UNCHECKED_CAST")
internal class ClickDispatchLambda private constructor(
    private val kind: Int,
    private val index: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : () -> Any? {

    /**
     * Lets the caller pick the kind directly, with the second and third operands typed as states
     * to match kinds 2 and 3.
     */
    constructor(index: Int, first: Any?, intState: MutableIntState, state: MutableState<*>, kind: Int) :
        this(kind, index, first, intState, state)

    constructor(coroutineScope: CoroutineScope, columnState: LazyListState, index: Int, drawerState: DrawerState) :
        this(1, index, coroutineScope, columnState, drawerState)

    constructor(activity: MainActivity, navController: NavController, destination: TabItem, index: Int) :
        this(0, index, activity, navController, destination)

    override fun invoke(): Any? = when (kind) {
        0 -> (first as MainActivity).let { activity ->
            (second as NavController).let { navController ->
                (third as TabItem).let { destination ->
                    MainActivity.navigateToTab(activity, navController, destination, index)
                    Unit
                }
            }
        }

        1 -> (first as CoroutineScope).let { coroutineScope ->
            (second as LazyListState).let { columnState ->
                (third as DrawerState).let { drawerState ->
                    coroutineScope.launch { ScrollToSectionAndClose(columnState, index, drawerState).scrollAndClose() }
                    Unit
                }
            }
        }

        2 -> (first as WorkActivity).let { activity ->
            (second as MutableIntState).let { thumbnailCurrentPage ->
                (third as MutableIntState).let { tabIntState ->
                    thumbnailCurrentPage.intValue = index
                    tabIntState.intValue = index
                    activity.binding.viewPager.setCurrentItem(tabIntState.intValue, true)
                    Unit
                }
            }
        }

        else -> (first as MutableState<Boolean>).let { expandFastIndex ->
            (second as MutableIntState).let { fastResultKeyIndex ->
                (third as MutableState<Boolean>).let { clicked ->
                    fastResultKeyIndex.intValue = index
                    // Flipped rather than set, so the value changes on every click, even when the
                    // same index is chosen twice in a row.
                    clicked.value = !clicked.value
                    // Any kind other than 0, 1 and 2 lands in this branch, which ends by
                    // collapsing the fast index.
                    expandFastIndex.value = false
                    Unit
                }
            }
        }
    }
}
