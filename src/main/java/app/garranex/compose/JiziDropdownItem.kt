/*
 * Draws one dropdown row's text as the filter key's label followed by its count in parentheses,
 * coloured by the row's index and stretched to fill the rest of its row.
 */
package app.garranex.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lanrotia.dao.FilterKey
import app.theme.ThemeColors
import com.galterel.shufa.ui.tool.JiziActivity

internal class JiziDropdownItem(
    private val activity: JiziActivity,
    private val itemEntry: Map.Entry<FilterKey?, Int>,
    private val index: Int,
) {
    @Composable
    operator fun invoke(
        scope: RowScope,
    ) {
        // weight is only reachable through the passed RowScope, so this Text must sit directly in
        // a Row; padding is applied inside the weighted space.
        Text(
            text =
                StringBuilder()
                    .let { builder ->
                        val key = itemEntry.key
                        // A null key is shown with the fixed fallback text; a null key with count
                        // 42 gives "全部(42)", and a key whose label() is "A" with count 5 gives
                        // "A(5)".
                        builder.append(key?.label() ?: "全部")
                    }.append('(')
                    .append(itemEntry.value)
                    .append(')')
                    .toString(),
            modifier =
                with(scope) { Modifier.weight(1f) }
                    .padding(horizontal = 8.dp, vertical = 5.dp),
            color = ThemeColors.getColor(index),
            fontSize = 16.sp,
        )
    }
}
