package app.ui.home

import app.actions.SearchMode
import com.galterel.shufa.ui.home.HomeViewModel

internal suspend fun HomeViewModel.selectOrder(order: SearchMode) {
    // Does nothing until groups are loaded, so the order stays unchanged.
    groups.value ?: return
    searchMode.value = order
    val map = buildGroupMap()
    filterGroups(map, skipCompletionCheck = false)
}

/** The sort menu's coroutine (started by ArticleActionLambda kind 11): orders the results by [order]. */
class SelectOrderTask(private val viewModel: HomeViewModel, private val order: SearchMode, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.selectOrder(order)
}
