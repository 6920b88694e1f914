/*
 * Draws the content of one tab as a centered row: an orientation icon followed by a short symbol
 * text. Variant picks the icon drawable. The selected flag drives every visual difference: the
 * color of both icon and text, plus the text's size and weight. All values are fixed at
 * construction, so a change in selection needs a new instance.
 */
package app.ui.lanrotia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils.painterResource
import com.galterel.shufa.R

class TabItemContent(
    private val variant: Int,
    private val selected: Boolean,
    private val selectedColor: Color,
    private val unselectedColor: Color,
    private val symbolText: String,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only variant 0 gives ic_horizontal. Every other value, negatives included, falls
            // through to ic_vertical.
            val painter1 = if (variant == 0)
                painterResource(R.drawable.ic_horizontal)
            else
                painterResource(R.drawable.ic_vertical)

            // The fourth positional argument is the tint. It uses the same selected or unselected
            // color as the text, so icon and label always match.
            Icon(
                painter1, null,
                modifier = Modifier.size(20.dp),
                if (selected) selectedColor else unselectedColor,
            )

            // Selected text is 18sp at medium weight, and unselected text is 16sp at normal
            // weight. The 2dp start padding separates the text from the icon.
            Text(
                symbolText,
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = 2.dp),
                color = if (selected) selectedColor else unselectedColor,
                fontSize = if (selected)18.sp else 16.sp,
                fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
            )
        }
    }
}
