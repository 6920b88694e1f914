/*
 * Restores the saved all-singles sort type, defaulting to Default, and has the activity's view
 * model regroup singles by it.
 */
package app.ui.lanrotia

import app.lanrotia.dao.AppSettings
import com.galterel.shufa.ui.lanrotia.AllSingleActivity

class AllSingleOrderLoader(private val activity: AllSingleActivity) {
    suspend fun load() {
        val orderType = AppSettings.getString2("lastAllSingleOrderType",
            SortType.Default.name)!!
        activity.viewModel.groupSingles(SortType.valueOf(orderType))
    }
}
