/*
 * Renders one clickable text row for each entry of WorkRepository.defaultOrder, for use inside a
 * column such as a dropdown menu. Each row's label comes from MiscUtils.lookupValue with the
 * order's key and default text. Its color comes from ThemeColors.errorContainer for the row's
 * position. The entry equal to selectedItemState.value is drawn larger, underlined and medium
 * weight. Clicking a row runs ArticleActionLambda with the view model, that order, the dropdown
 * state and 4.
 */
package app.ui.lanrotia

import app.download.ComposeUtils.ThinDivider
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import app.util3.MiscUtils
import lanrotia.search.LanrotiaOrderType
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.ColumnScope
import app.lanrotia.dao.WorkRepository
import app.theme.ThemeColors
import app.ui.compose.ArticleActionLambda
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel

/**
 * The selected order and the dropdown flag are shared with the caller. This class only reads them,
 * and the click action receives the dropdown state.
 */
class DropdownItemsContent(
    private val selectedItemState: MutableState<LanrotiaOrderType>,
    private val dropdownExpandedState: MutableState<*>,
    private val lanrotiaViewModel: LanrotiaViewModel,
) {
    @Composable
    operator fun invoke(p1: ColumnScope) {
        // Rows follow the list order, and the same index picks each row's color.
        WorkRepository.defaultOrder.forEachIndexed { index, order ->
            val isSelected = selectedItemState.value == order
            val width = ImageSize
            val orderModifier = Modifier.fillMaxWidth()
            // fillMaxWidth comes before clickable, so the whole row width responds to taps, not
            // just the text.
            val clickableModifier = orderModifier.clickable(
                onClick = ArticleActionLambda(
                    lanrotiaViewModel,
                    order,
                    dropdownExpandedState,
                    4,
                ),
            )
            Row(
                modifier = clickableModifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                val text = MiscUtils.lookupValue(order.key, order.defaultText)
                val paddingModifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 15.dp, vertical = 8.dp)
                // The theme returns a value for the given index, which is converted to ULong and
                // wrapped as a Color. This lets each position get its own color.
                val textColor = Color(ThemeColors.errorContainer(index).toULong())
                // For example, the selected row uses 16sp, medium weight and underline, while the
                // others use 15sp, normal weight and no decoration.
                val fontSize = if (isSelected) 16.sp else 15.sp
                val textDecoration = if (isSelected) TextDecoration.Underline else null
                val fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal
                Text(
                    text = text,
                    modifier = paddingModifier,
                    color = textColor,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    textDecoration = textDecoration,
                )
            }

            // Dividers go only between rows, so three orders give two dividers. An empty list
            // draws nothing, and last() is then never called.
            if (order != WorkRepository.defaultOrder.last()) {
                ThinDivider(15.dp)
            }
        }
    }
}
