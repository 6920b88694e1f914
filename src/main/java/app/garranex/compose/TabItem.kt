package app.garranex.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.galterel.shufa.R

/** The puzzle's layout types (edit modes), one bottom-bar tab each. */
enum class TabItem(val title: String, val icon: Int) {
    SingleRow("单行", R.drawable.puzzle_row),
    SingleColumn("单列", R.drawable.puzzle_column),
    Multi("多行", R.drawable.puzzle_multi),
    Duilian("对联", R.drawable.puzzle_duilian),
    Doufang("斗方", R.drawable.puzzle_doufang);

    companion object {
        /** The tabs always shown; Duilian and Doufang are added by item count. */
        @Suppress("UNCHECKED_CAST")
        val tabsState: MutableState<List<TabItem>> by lazy { mutableStateOf(DataProvider(4)() as List<TabItem>) }
    }
}
