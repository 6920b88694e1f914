/*
 * Shows a one-line placeholder that is cut off with an ellipsis. While tagSelected is true it
 * shows the tag filter's label in italics, and otherwise it shows the current char mode's hint.
 */
package app.ui.home

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.galterel.shufa.ui.home.HomeViewModel

@Composable
fun EllipsizedText(selected: Boolean, viewModel: HomeViewModel, tagSelected: State<Boolean>) {
    val text = if (tagSelected.value) viewModel.tagFilter.label() else viewModel.charMode.value.hint
    // The alpha is 0.3 when selected and 0.5 otherwise. It is applied to the ambient text colour,
    // so the hue still comes from the theme.
    val a = if (selected) 0.3f else 0.5f
    Text(
        text = text,
        color = LocalTextStyle.current.color.copy(alpha = a),
        fontSize = 14.5.sp,
        fontStyle = if (tagSelected.value) FontStyle.Italic else FontStyle.Normal,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1
    )
}
