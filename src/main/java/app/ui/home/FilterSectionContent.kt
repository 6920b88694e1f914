/*
 * Chooses one filter layout by mode and gives it the shared SearchFilterState: 0 selects
 * FilterList, 1 selects FilterPager, and any other value selects FilterContainer.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import app.actions.SearchFilterState

/**
 * 按 mode 重新组合对应的筛选区组件
 */
class FilterSectionContent(
    private val filters: SearchFilterState,
    private val changed: Int,
    private val mode: Int,
) {
    @Composable
    fun Content() {
        when (mode) {
            0 -> {
                FilterList(filters)
            }
            1 -> {
                FilterPager(filters)
            }
            else -> {
                FilterContainer(filters)
            }
        }
    }
}
