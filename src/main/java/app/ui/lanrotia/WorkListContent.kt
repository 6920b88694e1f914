/*
 * Fills a lazy list of works. While viewModel.hasChanges is true it shows search matches, and
 * otherwise it shows the normal grouped map. Search sections are looked up by localized titles, so
 * the map keys must equal what localizeText returns.
 */
package app.ui.lanrotia

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import app.download.localizeText
import lanrotia.search.LanrotiaImageMatch as MatchGroup
import app.ui.lanrotia.LanrotiaScreenContent.Companion.addGroupedItems

class WorkListContent(
    private val viewModel: LanrotiaViewModel,
    private val topPadding: Float,
    private val showSearchBar: MutableState<Boolean>,
    private val bottomPadding: Float,
    private val searchResults: MutableState<Map<Any, Any>>,
    private val pendingScroll: MutableState<Boolean>,
    private val sideSpacing: Float,
    private val showWorkMap: MutableState<Map<Any, Any>>,
) {
    fun LazyListScope.Content() {
        // When the search bar is visible, a spacer of bottomPadding height comes before all other
        // rows.
        if (showSearchBar.value) {
            item { SpacerItemContent(bottomPadding)(this) }
        }
        if (viewModel.hasChanges.value) {
            @Suppress("UNCHECKED_CAST")
            (searchResults.value[localizeText("title_lanrotia")] as? List<Any>)?.let {
                addGroupedItems(this@Content,
                    pendingScroll,
                    viewModel,
                    sideSpacing,
                    topPadding,
                    mapOf("匹配碑帖" to it),
                )
            }
            @Suppress("UNCHECKED_CAST")
            (searchResults.value[localizeText("lanrotia_img")] as? List<MatchGroup>)?.let { groups ->
                groups.forEach { group ->
                    item {
                        SectionContent(group, 1)(null)
                    }
                    if (!group.collapse.value) {
                        group.images.forEachIndexed { index, image ->
                            item {
                                with(WorkListItem(index, group, image)) { invoke() }
                            }
                        }
                    }
                }
            }
        } else {
            // This cast to a map of lists is not checked here, so a value of the wrong type only
            // fails where addGroupedItems uses it.
            addGroupedItems(this@Content, pendingScroll, viewModel, sideSpacing, topPadding, showWorkMap.value as Map<Any?, List<Any?>>)
        }
    }
}
