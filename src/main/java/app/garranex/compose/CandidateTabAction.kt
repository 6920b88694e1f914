/*
 * Handles a tap on one candidate tab or cell, as a no-argument function object. Which secondary
 * constructor builds it fixes actionKind. Kind 0 marks the selection as user-made, sets the
 * selected index and scrolls the candidate list to it. Kind 1 handles a candidate single: a locked
 * one shows a prompt, the first tap selects it, and a second tap opens the detail view. The three
 * Any fields hold different types for each kind, and invoke casts them back by actionKind.
 */
package app.garranex.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.lanrotia.dao.isLocked
import app.lanrotia.dao.workOfSingle
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.tool.JiziActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The primary constructor is private, so actionKind is only ever 0 or 1, and each kind's Any
 * fields always hold the types invoke casts them to.
 */
class CandidateTabAction private constructor(
    private val actionKind: Int,
    private val tabIndex: Int,
    private val candidateIndexState: MutableIntState,
    private val selectedItemState: State<JiziSearchState>,
    private val payload: Any,
    private val owner: Any,
    private val listOrTabState: Any
) : () -> Unit {

    /**
     * Kind 0 stores the scope in payload, the user flag in owner and the list state in
     * listOrTabState. Its candidateTabSelected becomes candidateIndexState.
     */
    constructor(
        tabIndex: Int,
        scope: CoroutineScope,
        selectFromUser: MutableState<Boolean>,
        candidateTabSelected: MutableIntState,
        candidatesListState: LazyListState,
        selectedItem: State<JiziSearchState>
    ) : this(
        0,
        tabIndex,
        candidateTabSelected,
        selectedItem,
        scope,
        selectFromUser,
        candidatesListState
    )

    /**
     * In kind 1, candidateSelectedIndex becomes candidateIndexState, and candidateTabSelected is
     * kept in listOrTabState as the tab state to move.
     */
    constructor(
        single: LanrotiaSingle,
        activity: JiziActivity,
        tabIndex: Int,
        candidateSelectedIndex: MutableIntState,
        selectedItem: State<JiziSearchState>,
        candidateTabSelected: MutableIntState
    ) : this(
        1,
        tabIndex,
        candidateSelectedIndex,
        selectedItem,
        single,
        activity,
        candidateTabSelected
    )

    override fun invoke() {
        // Any kind other than 0 takes the single path.
        when (actionKind) {
            0 -> {
                val scope = payload as CoroutineScope
                val selectFromUser = owner as MutableState<Boolean>
                val candidatesListState = listOrTabState as LazyListState
                selectFromUser.value = true
                candidateIndexState.intValue = tabIndex
                // scrollToItem suspends, so it runs in a coroutine on the main dispatcher. The tab
                // index also serves as the list item index, so tab 3 scrolls item 3 into view.
                scope.launch(Dispatchers.Main) { candidatesListState.scrollToItem(tabIndex) }
            }
            else -> {
                val single = payload as LanrotiaSingle
                val activity = owner as JiziActivity
                val tabState = listOrTabState as MutableIntState
                // A locked single only shows the VIP work prompt; no selection state changes.
                if (single.isLocked) {
                    activity.viewModel.alertDialog.showVipWorkPrompt(activity, single.workOfSingle())
                } else {
                    // A first tap on another candidate selects it and moves the tab state. A tap
                    // on the one already selected opens it in the detail overlay.
                    if (candidateIndexState.intValue != tabIndex) {
                        candidateIndexState.intValue = tabIndex
                        selectedItemState.value.setSingle(single)
                        // The tab state gets the group index that indexOfGroup reports for this
                        // candidate, read after setSingle has stored the single.
                        tabState.intValue = selectedItemState.value.indexOfGroup(tabIndex)
                    } else {
                        activity.viewModel.selectedLanrotia.value = single
                        activity.viewModel.showDetail.value = true
                    }
                }
            }
        }
    }
}
