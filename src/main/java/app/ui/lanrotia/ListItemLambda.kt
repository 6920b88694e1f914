/*
 * Renders one grid cell by switching on kind: kind 0 draws a WorkCard for a list of works, and any
 * other kind delegates to JiziActivity.CategoryItem.
 */
package app.ui.lanrotia

import com.galterel.shufa.data.LanrotiaWork
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.garranex.compose.JiziSearchState
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import com.galterel.shufa.ui.tool.JiziActivity

/**
 * kind 0 expects a LanrotiaViewModel target with List<String> items. Any other kind expects a
 * JiziActivity target with JiziSearchState items.
 */
class ListItemLambda(
    private val target: Any,
    private val kind: Int
) {
    @Composable
    operator fun invoke(width: Dp, index: Int, item: kotlin.Any?) {
        // A target or item of the wrong type for its kind fails the cast and throws; width and
        // index are used only by the non-zero branch.
        when (kind) {
            0 -> {
                val workItem = item as List<LanrotiaWork>
                val viewModel = target as LanrotiaViewModel
                // closeViewer is a ViewModelUpdateAction over the same view model and works, with
                // a fixed argument of 1.
                WorkCard(
                    works = workItem,
                    viewModel = viewModel,
                    closeViewer = ViewModelUpdateAction(
                        viewModel,
                        workItem,
                        1
                    )
                )
            }

            else -> {
                (target as JiziActivity)
                    .CategoryItem(index, item as JiziSearchState, width)
            }
        }
    }
}
