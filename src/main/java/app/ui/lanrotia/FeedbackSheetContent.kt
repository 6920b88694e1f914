/*
 * Builds the content of a bottom sheet for reporting an error. A header row holds a cancel icon, a
 * title and a send action, followed by a row of selectable category chips and a multi-line text
 * field. The class only stores collaborators supplied by its caller and passes them on to
 * SheetCallbacks for the cancel icon and to SubmitContentAction for sending. The typed text and
 * the chip selection are remembered inside invoke and shared by the chips, the text field and the
 * submit action. The isError state is also shared: it drives the field's shadow and placeholder
 * and is handed to both actions as focused.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.ui.lanrotia


import app.dialog.SearchTextField
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.currentComposer
import app.ui2.RouteActionLambda
import app.download.addRowSpacer
import app.theme.AppTheme
import app.util3.MiscUtils
import com.galterel.shufa.R
import com.galterel.shufa.model.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own beyond these references. inputState is a CoroutineScope and is passed
 * on under the name scope, while isError is read here and also written through whichever holders
 * receive it.
 */
class FeedbackSheetContent(
    val viewModel: BaseViewModel,
    val focusRequester: FocusRequester,
    val isError: MutableState<Boolean>,
    val focusManager: FocusManager,
    val inputState: CoroutineScope,
    val sheetState: SheetState,
    val keyboardController: SoftwareKeyboardController?,
) {
    /**
     * As an operator, the object is called like a function, FeedbackSheetContent(...)(scope), from
     * inside a column.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The typed report text starts empty when this enters composition, and remember keeps it
        // across recompositions.
        val contents = remember { mutableStateOf("") }
        // A chip's index is its position in this array. catSelection stores that index, and
        // SubmitContentAction gets both the array and the index holder. The first label is a fixed
        // string, while the other two go through MiscUtils.lookupValue with two spellings each.
        val categories = arrayOf(
            "清晰度很差",
            MiscUtils.lookupValue("释文错误", "釋文錯誤"),
            MiscUtils.lookupValue("其他错误", "其他錯誤")
        )
        // Starts at 0, so the first category is preselected, for example the first chip is
        // highlighted before any tap.
        val catSelection = remember { mutableIntStateOf(0) }
        // Surrounding whitespace is dropped before the value reaches SubmitContentAction as
        // initContents, so "  abc " becomes "abc". This value is captured at each composition.
        val text = viewModel.searchText.value.trim()

        Column(
            modifier = Modifier.wrapContentSize().padding(bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The fixed 50dp box lets its three children align independently: the title is
            // centred, the cancel icon sits at the start and the send action sits at the end.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = MiscUtils.lookupValue("错误上报", "錯誤上報"),
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,     // 中号字体
                )
                // The click behaviour comes from SheetCallbacks, which receives the same sheet,
                // focus, keyboard, scope and view-model collaborators as the send action. The icon
                // has no content description.
                Icon(
                    painter = ComposeUtils.painterResource(id = R.drawable.ic_cancel),
                    contentDescription = null,
                    modifier = ComposeUtils.clickModifier(
                        Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 10.dp)
                            .size(20.dp),
                        SheetCallbacks(
                            focused = isError,
                            focusManager = focusManager,
                            scope = inputState,
                            sheetState = sheetState,
                            viewModel = viewModel,
                            softwareKeyboardController = keyboardController)
                    ),
                    tint = MaterialTheme.colorScheme.error,
                )
                // SubmitContentAction receives the contents and catSelection holders themselves
                // rather than their values. This means it can read whatever is current when the
                // row is clicked, not what was current at composition.
                Row(
                    modifier = ComposeUtils.clickModifier(
                        Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 10.dp)
                            .wrapContentSize(),
                        SubmitContentAction(
                            viewModel = viewModel,
                            initContents = text,
                            categories = categories,
                            contents = contents,
                            catSelection = catSelection,
                            focused = isError,
                            focusManager = focusManager,
                            scope = inputState,
                            sheetState = sheetState,
                            keyboardController = keyboardController)
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = MiscUtils.lookupValue("发送", "發送"),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 16.sp,
                    )
                }
            }
            // Separates the header from the category chips.
            ComposeUtils.ThinDivider()
            Row(
                modifier = Modifier.padding(top = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                // Spacers on both sides frame the chips within the row.
                addRowSpacer()
                for (index in categories.indices) {
                    // Reading intValue during composition means a change to catSelection
                    // recomposes the chips with the new highlight.
                    val selected = index == catSelection.intValue
                    // Modifier order shapes the chip. The 5dp padding before clip is an outer gap
                    // outside the rounded, clickable area. Clip comes before background so the
                    // fill is rounded, and the 10dp padding after clickable lies inside the
                    // tappable area.
                    Text(
                        text = categories[index],
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(horizontal = 5.dp)
                            .clip(RoundedCornerShape(15.dp))
                            .background(
                                if(selected) AppTheme.getHighlightColor(
                                    MaterialTheme.colorScheme) else MaterialTheme.colorScheme.background)
                            .border(0.5.dp, MaterialTheme.colorScheme.onSurfaceVariant, RoundedCornerShape(15.dp))
                            .clickable(
                                onClick = remember(index) {
                                    // The handler gets this chip's index, the selection holder and
                                    // the focus requester that is attached to the text field
                                    // below.
                                    ClickHandler(
                                        kind = 1,
                                        index = index,
                                        state = catSelection,
                                        target = focusRequester
                                    )
                                }
                            )
                            .padding(horizontal = 10.dp),
                        color = if(selected) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 15.sp,
                    )
                }
                // Mirrors the leading spacer.
                addRowSpacer()
            }
            // The focusRequester is attached here, so it is the target the chip handlers receive.
            // The shadow is 3dp while isError is true and 0dp otherwise. Clip, background and
            // border share the medium shape, and the final 6dp padding insets the text.
            // FieldStateUpdater is remembered once, so the value-change callback stays the same
            // instance across recompositions while it updates contents. The field is multi-line
            // with no IME action and autocorrect off. The placeholder is built from isError's
            // current value, and the trailing icon is given the contents holder.
            SearchTextField(
                Modifier
                    .padding(horizontal =  10.dp, vertical = 10.dp)
                    .height(80.dp)
                    .wrapContentHeight()
                    .focusRequester(focusRequester)
                    .shadow(if (isError.value) 3.dp else 0.dp, shape = MaterialTheme.shapes.medium)
                    .clip(MaterialTheme.shapes.medium)
                    .background(Color.White, MaterialTheme.shapes.medium)
                    .border(0.5.dp, Color.LightGray, MaterialTheme.shapes.medium)
                    .padding(6.dp),
                contents.value,
                remember { FieldStateUpdater(1, contents) }::invoke,
                RouteActionLambda(13)::invoke,
                0.dp,
                isError,
                enabled = true,
                singleLine = false,
                textStyle = LocalTextStyle.current.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 17.sp,
                ),
                placeholder = { HintTextContent(0, isError)(isError.value) },
                leadingIcon = null,
                trailingIcon = { ThumbnailToggleContent(0, contents).invoke(currentComposer, 0) },
                keyboardOptions = KeyboardOptions.Default.copy(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.None,
                ),
                verticalAlignment = Alignment.Top,
                contentPadding = PaddingValues(0.dp),
            )
        }
    }
}
