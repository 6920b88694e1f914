/*
 * Implements a no-argument click callback as a Function0, so one instance can be passed directly
 * as onClick. The first public constructor takes kind from the caller, and the second fixes kind
 * to 2 for JiziActivity. Because invoke casts target and extra according to kind, the caller must
 * pair each kind with the matching objects.
 */
package app.ui.lanrotia

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.lifecycleScope
import app.garranex.compose.JiziSearchState
import com.galterel.shufa.ui.lanrotia.SingleActivity
import com.galterel.shufa.ui.tool.JiziActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click action shared by several screens; [kind] selects what a click does:
 * 0 selects an entry in [SingleActivity], 1 selects a category and focuses the input,
 * 2 switches the version in [JiziActivity].
 */
class ClickHandler private constructor(
    private val kind: Int,
    private val index: Int,
    private val target: Any,
    private val extra: Any,
) : Function0<Unit> {
    /**
     * Note the argument order here: index comes first and kind last. They are reordered into the
     * primary constructor.
     */
    constructor(index: Int, target: Any, state: MutableIntState, kind: Int) : this(kind, index, target, state)

    constructor(activity: JiziActivity, index: Int, viewModel: JiziSearchState) : this(2, index, activity, viewModel)

    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = target as SingleActivity
                val state = extra as MutableIntState
                // The index is stored before the coroutine is launched, so ScrollToPageCoroutine
                // on the main dispatcher sees the new value.
                state.intValue = index
                activity.lifecycleScope.launch(Dispatchers.Main, block = ScrollToPageCoroutine(activity, state, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            }
            1 -> {
                val focusRequester = target as FocusRequester
                val catSelection = extra as MutableIntState
                catSelection.intValue = index
                // Index 0 only updates the selection. Any higher index, such as 3, sets the
                // selection to 3 and also requests focus.
                if (index > 0) {
                    focusRequester.requestFocus()
                }
            }
            else -> {
                val activity = target as JiziActivity
                val item = extra as JiziSearchState
                // clicking the current version again reloads the item's single; otherwise switch the version
                if (activity.viewModel.pageIndex.intValue == index) {
                    activity.viewModel.apply {
                        selectedLanrotia.value = item.singleState.value
                        isLoading.value = true
                    }
                } else {
                    activity.viewModel.pageIndex.intValue = index
                }
            }
        }
    }
}
