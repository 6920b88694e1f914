package app.ui.compose2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import app.ui2.UiDispatchLambda
import com.galterel.shufa.ui.dashboard.RecommendActivity

/** The recommended apps as loaded into the view model, one row each under the list's header. */
class RecommendScreenContent(val activity: RecommendActivity) : @Composable (PaddingValues) -> Unit {
    @Composable
    override operator fun invoke(paddingValues: PaddingValues) {
        val items = activity.viewModel.recommendedItems.observeAsState()
        LazyColumn(Modifier.padding(paddingValues)) { UiDispatchLambda(items, 6)(this) }
    }
}
