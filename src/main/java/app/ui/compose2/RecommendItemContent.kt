package app.ui.compose2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.galterel.shufa.util.AppRecommendItem

/** The row of [item], the [index]th of the recommended [apps] (a tap opens its market page). */
class RecommendItemContent(
    private val item: AppRecommendItem,
    private val index: Int,
    private val apps: State<List<AppRecommendItem>?>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) = ShowRecommendItem(item, index)
}
