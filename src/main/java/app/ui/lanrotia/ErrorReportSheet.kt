/*
 * Draws an error-report sheet with a header row (close icon, title, send action) over a row
 * showing the character's thumbnail, a question label and a one-line text field. The caller owns
 * inputText. The text field writes it, countMatchingChars reads it to colour the send label, and
 * ActionLambda receives it with the character when send is tapped. Closing goes through
 * SheetActions, and sending goes through ActionLambda. Both get the same navigator scope and
 * sheetState, so either handler can act on the sheet. Each label passes a simplified and a
 * traditional Chinese form to MiscUtils.lookupValue.
 */
package app.ui.lanrotia

import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils.ThinDivider
import app.download.addRowSpacer
import app.download.ComposeUtils.clickable
import app.download.ComposeUtils.painterResource
import app.download.ComposeUtils.remoteImagePainter
import app.theme.AppTheme
import app.support.PayResultUtils.countMatchingChars
import app.util3.AppUtils
import app.util3.MiscUtils
import com.galterel.shufa.R
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.model.BaseViewModel
import kotlinx.coroutines.CoroutineScope

// Content of the bottom sheet used to report a wrongly recognised character.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.ErrorReportSheet(
    navigator: CoroutineScope,
    sheetState: SheetState,
    viewModel: BaseViewModel,
    character: LanrotiaSingle,
    inputText: MutableState<String>,
) {
                // wrapContentSize lets the column shrink to its children, and the bottom padding
                // of 20dp keeps the content clear of the sheet's lower edge.
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(bottom = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The box has a fixed height of 50dp so its three children can be pinned to
                    // the centre, start and end with align. Each align overrides the box's
                    // TopStart default.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The title is centred across the whole box width, not just the gap
                        // between the icon and the send row, so long text could draw beneath them.
                        Text(
                            text = MiscUtils.lookupValue("错误上报", "錯誤上報"),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier
                                .align(Alignment.Center)
                        )
                        // The close icon passes SheetActions with the code 1 to the clickable
                        // helper. It has no contentDescription, so accessibility services get no
                        // label for it.
                        Icon(
                            painter = painterResource(R.drawable.close),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .padding(start = 10.dp)
                                .size(20.dp)
                                .clickable(SheetActions(navigator, sheetState, viewModel, 1)),
                            tint = MaterialTheme.colorScheme.error
                        )
                        // fillChars is read during composition, so each edit to inputText
                        // recomposes this header and recolours the send label.
                        val fillChars = countMatchingChars(inputText.value)
                        // The click handler is attached whatever fillChars is, so tapping send
                        // still reaches ActionLambda when the count is zero. Only the colour
                        // changes.
                        Row(
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 10.dp)
                                .wrapContentSize()
                                .clickable(ActionLambda(viewModel, character, inputText, navigator, sheetState, 1)),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // A positive count gives the primary colour. Zero or less falls back
                            // to the theme's divider colour, which makes the label look inactive.
                            Text(
                                text = MiscUtils.lookupValue("发送", "發送"),
                                color = if (fillChars > 0) MaterialTheme.colorScheme.primary else AppTheme.getDividerColor(
                                    colorScheme = MaterialTheme.colorScheme
                                ),
                                fontSize = 16.sp,
                            )
                        }
                    }
                    ThinDivider()
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 10.dp, vertical = 15.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        addRowSpacer()
                        // The modifiers apply in order: the 60dp size includes the border and the
                        // 4dp inner padding, so the image itself gets 60 - 2 × 4 = 52dp, clipped
                        // to that area.
                        Image(
                            painter = remoteImagePainter(AppUtils.singleThumbnailPath(character)),
                            contentDescription = null,
                            modifier = Modifier
                                .size(60.dp)
                                .border(0.5.dp, MaterialTheme.colorScheme.onSurfaceVariant, RoundedCornerShape(5.dp))
                                .padding(4.dp)
                                .clipToBounds()
                        )
                        // The horizontal padding of 15dp spaces the question label evenly from the
                        // thumbnail on its left and the text field on its right.
                        Text(
                            text = MiscUtils.lookupValue("是什么字？", "是什麼字？"),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            color = MaterialTheme.colorScheme.error,
                            modifier = Modifier.padding(horizontal = 15.dp),
                        )
                        // remember has no keys, so the FieldStateUpdater built on first
                        // composition keeps writing to the inputText it was given then, even if a
                        // later call passes a different state. The cast to MutableState<Any?> is
                        // unchecked.
                        OutlinedTextField(
                            value = inputText.value,
                            onValueChange = remember { FieldStateUpdater(2, inputText as MutableState<Any?>) }::invoke,
                            textStyle = LocalTextStyle.current.copy(
                                fontSize = 20.sp,
                                fontWeight = FontWeight.SemiBold
                            ),
                            singleLine = true,
                            modifier = Modifier.width(60.dp).crop(12.dp)
                        )
                        addRowSpacer()
                    }

                }
}
