/*
 * Renders one lazy-list row for the language entry at a given index, choosing the entry's second
 * string when the app's Chinese setting is traditional and that string exists, otherwise the
 * first. The row shows a checkbox, that string and the entry's key, and a click anywhere on it
 * runs FilterAction with the navigator, the string and 2. The entries list is shared by index with
 * the list that calls invoke.
 */
package app.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lanrotia.dao.AppSettings
import app.actions.SearchFilterState
import app.download.ComposeUtils.ThinDivider
import app.dialog.ComposableContent4

/**
 * Lazy-list item body for one language entry: a checkbox, the character and the language label,
 * followed by a divider unless it is the last entry.
 */
class LanguageItemContent(
    private val entries: List<Map.Entry<String, Array<String>>>,
    private val navigator: SearchFilterState,
    private val selectedLocale: State<String>,
) : ComposableContent4 {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val entry = entries[index]
        // The second variant is the traditional form, used when available
        val character =
            if (AppSettings.chineseVersion.isTraditional() && entry.value.size > 1) entry.value[1] else entry.value[0]
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .clickable { FilterAction(navigator, character, 2)() }
                .padding(horizontal = 15.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Turning off minimum interactive size enforcement drops the extra padding Material 3
            // adds to reach its touch-target size, so the checkbox stays compact inside the row.
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                CharacterCheckbox(selectedLocale, character, navigator)
            }
            // Character (takes available space)
            Text(
                text = character,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                fontSize = 17.sp
            )
            // Language label
            Text(
                text = entry.key,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 17.sp
            )
        }
        // With three entries lastIndex is 2, so dividers follow only indices 0 and 1.
        if (index != entries.lastIndex) ThinDivider(15.dp)
    }
}
