/*
 * Rebuilds the group map and filters it with the completion check on.
 */
package app.ui.home

import com.galterel.shufa.ui.home.HomeViewModel

internal suspend fun HomeViewModel.refreshEntries() {
    val map = buildGroupMap()
    filterGroups(map, skipCompletionCheck = false)
}
