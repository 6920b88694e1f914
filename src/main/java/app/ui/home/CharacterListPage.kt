/*
 * Lists one group's characters in a lazy column, in LinkedHashMap insertion order. The group is
 * picked by pagerState.intValue, not by the pager's current page.
 */
package app.ui.home

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import app.actions.SearchFilterState

@Composable
fun PagerScope.CharacterListPage(
    list: List<LinkedHashMap<Char, Array<String>>>,
    pagerState: MutableIntState,
    onChanged: SearchFilterState,
    selected: State<List<String>?>
) {
    val chars = list[pagerState.intValue].entries.toList()
    LazyColumn {
        items(chars.size) { index ->
            CharacterListItem(index, chars, onChanged, selected)
        }
    }
}
