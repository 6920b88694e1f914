package app.ui2



import app.ui.home.NavDrawer
import app.ui.lanrotia.LanrotiaScreen
import androidx.compose.runtime.Composable
import app.model.ContentType
import app.ui.compose.ArticleScreen
import app.ui.compose2.SettingsScreens2
import app.ui.home.FilterContainer
import app.ui.home.FilterList
import app.ui.home.FilterPager
import app.garranex.compose.JiziComposables
import com.galterel.shufa.MainActivity
import com.galterel.shufa.ui.home.HomeViewModel

/**
 * owner must be a MainActivity for kinds 0 to 4 (the tab screens) and a HomeViewModel for any
 * other kind (a pager page, given by page).
 */
class NavScreenLambda(private val owner: Any, private val kind: Int) {
    @Composable
    operator fun invoke(page: Int = 0) {
        when (kind) {
            0 -> NavDrawer((owner as MainActivity).homeViewModel)
            1 -> LanrotiaScreen((owner as MainActivity).lanrotiaViewModel)
            2 -> JiziComposables.JiziScreen((owner as MainActivity).jiziPageViewModel)
            3 -> ArticleScreen((owner as MainActivity).articleViewModel)
            4 -> SettingsScreens2.SettingsScreen((owner as MainActivity).dashboardViewModel)
            else -> {
                // Pager page: the page index selects the content type to show
                // Because an enum's ordinal equals its index, page 0 shows FilterList, 1
                // FilterContainer and 2 FilterPager. A page outside entries throws.
                val ordinal = ContentType.entries[page].ordinal
                val viewModel = owner as HomeViewModel

                // A content type past the third has no screen and throws.
                when (ordinal) {
                    0 -> FilterList(viewModel.filterState)
                    1 -> FilterContainer(viewModel.filterState)
                    2 -> FilterPager(viewModel.filterState)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
