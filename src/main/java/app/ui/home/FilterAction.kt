/*
 * Click handler that writes a value into the search filters under a category picked by kind: 0 is
 * Radical, 1 is Stroke, and any other number is Structure.
 */
package app.ui.home

import app.actions.SearchFilterState
import app.actions.FilterCategory

class FilterAction(
    private val filters: SearchFilterState,
    private val value: String,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> filters.update(FilterCategory.Radical, value)
            1 -> filters.update(FilterCategory.Stroke, value)
            else -> filters.update(FilterCategory.Structure, value)
        }
    }

}
