package app.garranex

import androidx.compose.runtime.Composable
import app.garranex.compose.JiziSearchState
import com.galterel.shufa.ui.tool.JiziActivity

/** One cell of the character grid (ActionDispatcher kind 12): the character's CategoryItem at its place in the list. */
@Composable
fun JiziGridItem(activity: JiziActivity, item: Any?) =
    activity.CategoryItem(activity.viewModel.puzzleItems.value.indexOf(item), item as JiziSearchState, JiziActivity.ItemWidth)
