/*
 * Renders one lazy-list row for a SearchState: the item's image inside a framed border, followed
 * by its label drawn vertically. Whether the row is selected comes from comparing the item with
 * the shared selectedItem state, and that flag switches border widths, fill colors and text color.
 * A click passes the item, view model, context and selectedIndex to an ActionLambda2 of kind 4.
 * Nothing at all is emitted until the view model holds an image for this item.
 */
package app.ui.lanrotia

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.download.ComposeUtils.clickable
import app.theme.ThemeDefaults.defaultTextStyle
import app.theme.ThemeColors
import analyze.SearchState
import com.galterel.shufa.ui.lanrotia.AnalyzeViewModel

class AnalyzeItemContent(
    private val viewModel: AnalyzeViewModel,
    private val item: SearchState,
    private val selectedItem: MutableState<SearchState?>,
    private val context: Context,
    private val selectedIndex: MutableIntState,
    private val selectedBorderColor: Color,
    private val borderColor: Color,
    private val itemShape: RoundedCornerShape,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The !! throws if filterStates has no entry for item. When the entry's value is null,
        // both the row and its trailing spacer are skipped, so an item without an image takes no
        // space in the list.
        viewModel.filterStates[item]!!.value?.let { originalImage1 ->
            val isSelected = (item == selectedItem.value)
           Row(
                modifier = Modifier.clickable(ActionLambda2(item, viewModel, context, selectedIndex, 4)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                // Converted again on every recomposition, since the result is not remembered.
                var img1 = originalImage1.asImageBitmap()

                // The image is 80dp high, and its width follows the image. The outer border is 3dp
                // when selected and 2dp otherwise. Padding of 2dp, filled with the same color,
                // then forms a solid frame. An inner 1dp border uses onError when selected and
                // primary otherwise. zIndex 1 keeps the image under the label.
                Image(
                   img1,
                    contentDescription = null,
                        modifier = Modifier
                            .height(80.dp)
                            .wrapContentWidth()
                            .border(
                                if (isSelected) 3.dp else 2.dp,
                                if (isSelected) selectedBorderColor else borderColor, itemShape
                            )
                            .padding(2.dp)
                            .background(if (isSelected) selectedBorderColor else borderColor)
                            .border(1.dp, if (isSelected) ThemeColors.onError.value else ThemeColors.primary.value)
                            .zIndex(1f)

                   )

                // One character per line
                val label = item.displayText()
                // Joining the characters with newlines stacks the label vertically, so "AB"
                // becomes two lines, A then B. The -1dp offset overlaps the image frame, and
                // zIndex 2 draws the label on top. Only the end corners are rounded, so the label
                // sits flush against the frame.
                Text(text = label.toCharArray().joinToString("\n"),
                    color = if (isSelected) ThemeColors.onError.value else ThemeColors.primaryContainer.value,
                    fontSize = 10.sp,
                    lineHeight = 12.2.sp,
                    modifier = Modifier
                        .offset(x = (-1).dp)
                        .clip(RoundedCornerShape(topEnd = 3.dp, bottomEnd = 3.dp))
                        .background(if (isSelected) selectedBorderColor else borderColor)
                        .padding(start = 2.dp, end = 3.dp)
                        .padding(vertical = 2.dp)
                        .zIndex(2f),
                    style = defaultTextStyle
                )

            }
            // Gap after each row. It is emitted only when an image exists, because it sits inside
            // the let block.
            HorizontalSpace(10.dp)
        }
    }
}
