/*
 * Preview and label composables for the home screen. The preview functions build default inputs
 * and pass them to FilterPager, FilterList, FilterContainer and NavDrawer. Each label function
 * renders an IconLabelRow from a drawable, a text and a themeColor index.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.actions.SearchFilterState
import app.actions.FilterCategory
import app.download.Divider
import app.download.localizeText
import app.download.painterResource
import app.theme.themeColor
import app.ui.lanrotia.IconLabelRow
import app.util3.AppUtils2
import app.util3.lookupValue
import com.galterel.shufa.R
import com.galterel.shufa.ui.home.HomeViewModel

@Composable
fun ProgressPreview() {
    Divider(thickness = 0.dp)
}

@Composable
fun ListPreview() {
    // The empty SearchFilterState is held in remember, so recomposition reuses the same instance
    // instead of building a new one.
    val state = remember { mutableStateOf(SearchFilterState()) }
    FilterPager(filters = state.value)
}

@Composable
fun ChartPreview() {
    val state = remember { mutableStateOf(SearchFilterState()) }
    FilterList(filters = state.value)
}

@Composable
fun RadicalPreview() {
    val state = remember {
        mutableStateOf(
            SearchFilterState().apply {
                // The Radical category is set inside apply, before the state is wrapped, so
                // FilterContainer first composes with that filter already active.
                setFilter(FilterCategory.Radical, "\u4e5b")
            }
        )
    }
    FilterContainer(filters = state.value)
}

@Composable
fun HomeScreenPreview() {
    // Runs before HomeViewModel is constructed, so the app context is synced before the drawer and
    // its view model are built.
    AppUtils2.syncAppContext()
    NavDrawer(viewModel = HomeViewModel())
}

@Composable
fun AnalyzeLabel() {
    IconLabelRow(
        icon = painterResource(R.drawable.ic_analyze),
        text = localizeText("single_analyze"),
        tint = themeColor(0)
    )
}

@Composable
fun ViewLocationLabel() {
    IconLabelRow(
        icon = painterResource(R.drawable.ic_5),
        text = lookupValue("查看单字所在碑帖", "查看單字所在碑帖"),
        tint = themeColor(1)
    )
}

@Composable
fun KanwuLabel() {
    IconLabelRow(
        icon = painterResource(R.drawable.ic_17),
        text = localizeText("kanwu"),
        tint = themeColor(2)
    )
}
