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
