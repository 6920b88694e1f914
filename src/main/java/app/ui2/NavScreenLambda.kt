package app.ui2

import androidx.compose.runtime.Composer
import app.model.ContentType
import app.ui.lanrotia.LanrotiaComponents2
import app.ui.compose.ArticleScreenKt
import app.ui.compose2.SettingsScreens2
import app.ui.home.HomeScreens
import app.ui.home.FilterComposables
import app.garranex.compose.JiziComposables
import com.galterel.shufa.MainActivity
import com.galterel.shufa.ui.home.HomeViewModel

/**
 * owner must be a MainActivity for kinds 0 to 4 and a HomeViewModel for any other kind. p3 is
 * always the Composer.
 */
class NavScreenLambda(private val owner: Any, private val kind: Int) : (Any?, Any?, Any?, Any?) -> (Any?) {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> HomeScreens.NavDrawer((owner as MainActivity).homeViewModel, p3 as Composer, 8)
            1 -> LanrotiaComponents2.LanrotiaScreen((owner as MainActivity).lanrotiaViewModel, p3 as Composer, 8)
            2 -> JiziComposables.JiziScreen((owner as MainActivity).jiziPageViewModel, p3 as Composer, 8)
            3 -> ArticleScreenKt.ArticleScreen((owner as MainActivity).articleViewModel, p3 as Composer, 8)
            4 -> SettingsScreens2.SettingsScreen((owner as MainActivity).dashboardViewModel, p3 as Composer, 8)
            else -> {
                // Pager page: the page index selects the content type to show
                val page = (p2 as Number).toInt()
                val composer = p3 as Composer
                // Because an enum's ordinal equals its index, page 0 shows FilterList, 1
                // FilterContainer and 2 FilterPager. A page outside entries throws.
                val ordinal = ContentType.entries[page].ordinal
                val viewModel = owner as HomeViewModel

                // A content type past the third has no screen and throws.
                when (ordinal) {
                    0 -> FilterComposables.FilterList(viewModel.filterState, composer, 8)
                    1 -> FilterComposables.FilterContainer(viewModel.filterState, composer, 8)
                    2 -> FilterComposables.FilterPager(viewModel.filterState, composer, 8)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        return Unit
    }
}
