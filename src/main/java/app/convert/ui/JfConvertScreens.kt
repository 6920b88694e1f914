/*
 * Builds the conversion screen and a detail overlay for one converted character. ConvertScreen
 * collects the view-model state, a measured panel width and local flags, then hands them to the
 * Scaffold slots; the settings flag is the one value given to the top bar, the floating button and
 * the content. ItemDetail shows a selection's candidate characters with their meanings and phrases
 * and a preview of the character in its surrounding text. Saving writes the chosen character back
 * through the view model and then converts the source text again.
 */
package app.convert.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.RowSpacer
import app.common.dismissOnTap
import app.common.isChineseChar
import app.common.sizedText
import app.ui.screen.ComposeContentLambda
import app.ui.screen.VerticalSpacer
import app.ui.theme.bodyStyle
import app.ui.theme.labelColor
import app.ui.theme.textColor
import app.util.LoadingEffect
import app.util.MessengerEffect
import com.galterel.shufa.ui.tool.JfConvertViewModel

/**
 * 字转换工具主页面。
 */
@Composable
fun ConvertScreen(viewModel: JfConvertViewModel) {
    // Null when no back-dispatcher owner is in the composition; it is passed unchanged to the top
    // bar.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    viewModel.messenger.MessengerEffect()
    viewModel.isLoading.LoadingEffect()

    val context = LocalContext.current

    // Only the state object is remembered here; its value lives in the view model and survives
    // beyond this composable.
    val input = remember { viewModel.inputTextState }

    // Local to the screen; flipping it animates the input box between 120dp and 45dp instead of
    // jumping.
    val isCollapsed = remember { mutableStateOf(false) }
    val boxHeight = animateDpAsState(
        targetValue = if (isCollapsed.value) 45.dp else 120.dp,
        label = "searchBoxHeight"
    )
    val focus = viewModel.isFocusedState

    // Measures one CJK glyph at 20sp so the panel width follows the current density and font size
    // rather than a fixed dp value.
    val density = LocalDensity.current
    val measure = rememberTextMeasurer()
    val style = LocalTextStyle.current.copy(fontSize = 20.sp)
    val textWidthPx = measure.measure("天", style = style).size.width
    // Example: a glyph measured at 60px on a density-3 screen becomes 20dp, so panelWidth is 26dp.
    val width = with(density) { textWidthPx.toDp() }
    val panelWidth = width + 6.dp

    val pendingItem = remember { viewModel.pendingItemState }

    // The top bar, the floating button and the panel all receive this one flag, so a change made
    // in any of them is seen by the other two.
    val showSettings = remember { mutableStateOf(false) }
    Scaffold(
        topBar = ComposeContentLambda(dispatcher, showSettings, 5),
        floatingActionButton = FabContent(viewModel, pendingItem, showSettings, context),
        content = JfConvertPanel(viewModel, boxHeight, focus, input, isCollapsed, pendingItem, panelWidth, showSettings)
    )
}

/**
 * 带颜色标识的标题行，用于列表标题两列
 */
@Composable
fun TwoLabelRow(s: String, t: String) {
    // Both texts take weight 1f, so each label gets half the row whatever its length; colours 0
    // and 1 match the first two candidate colours in ItemDetail.
    Row(modifier = Modifier.padding(vertical = 3.dp)) {
        Text(
            text = s,
            color = labelColor(0),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.weight(1f)
        )
        Text(
            text = t,
            color = labelColor(1),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Draws a dimmed full-screen overlay with a card listing each candidate character of the
 * selection, a context preview and a segmented choice with a save action. The selection's item
 * must be non-null, and its index must be a valid position in the view model's source text.
 */
@Composable
fun ItemDetail(viewModel: JfConvertViewModel, selection: CharSelection) {
    // Holds the choice only while the overlay is shown; nothing reaches the view model until save
    // is tapped.
    val preferred = remember { mutableStateOf(selection.char) }
    // Throws if the selection carries no item, so callers must show this only for resolved
    // selections.
    val item = selection.item!!
    // The 50% black layer covers the whole screen and dismisses the overlay when tapped.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .dismissOnTap(DismissHandler(viewModel, 2)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(5.dp))
                .padding(vertical = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title depends on the current conversion direction.
            Text(
                text = sizedText(18.sp, item.toTitle(viewModel.translateMode.s2t)),
                fontSize = 18.sp,
                color = MaterialTheme.colorScheme.textColor
            )
            HorizontalDivider(modifier = Modifier.padding(top = 8.dp), thickness = 0.8.dp)
            // The same labelColor(index) tints a candidate's character and its phrase, so each
            // candidate keeps one colour.
            item.charItems.forEachIndexed { index, it ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp)
                ) {
                    Text(
                        text = it.char.toString(),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        color = labelColor(index),
                        modifier = Modifier.padding(start = 8.dp, end = 15.dp)
                    )
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = sizedText(13.sp, item.toMeaning(it.meaning)),
                            fontSize = 13.sp,
                            style = bodyStyle
                        )
                        HorizontalDivider(Modifier.padding(vertical = 6.dp), thickness = 0.3.dp)
                        Text(
                            text = sizedText(13.sp, item.toPhrase(it.phrase)),
                            fontSize = 13.sp,
                            style = bodyStyle,
                            fontWeight = FontWeight.Medium,
                            color = labelColor(index)
                        )
                    }
                }
                // Dividers go only between candidates, never after the last one.
                if (index != item.charItems.lastIndex) HorizontalDivider(
                    thickness = 0.4.dp,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 0.dp)
                )
            }
            VerticalSpacer(8.dp)
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .border(0.3.dp, Color.Gray, RoundedCornerShape(10.dp))
                    .padding(horizontal = 10.dp, vertical = 0.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val source = viewModel.sourceText
                val chineseChar = preferred.value
                val index = selection.index
                // Builds a markup snippet: the run of Chinese characters around the selected
                // position, with the preferred character in bold red in place of the source
                // character.
                val s = buildString {
                    // Walks left from the position, prepending characters, and stops at the first
                    // non-Chinese one. Example: source "我们天天向上。" at index 2 yields "我们" on the
                    // left.
                    for (i in (0 until index).reversed()) {
                        val c = source[i]
                        if (c.isChineseChar()) insert(0, c) else break
                    }
                    append("<font color=\"#FF0000\"><b>" + chineseChar + "</b></font>")
                    // Walks right in the same way; in the example it yields "天向上" and stops at
                    // "。", giving "我们" + red char + "天向上".
                    for (i in index + 1 until source.length) {
                        val c = source[i]
                        if (c.isChineseChar()) append(c) else break
                    }
                }
                // Reading preferred.value above means the preview redraws as soon as another
                // segment is picked.
                Text(
                    text = sizedText(13.sp, s),
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            VerticalSpacer(10.dp)
            Row(
                modifier = Modifier.padding(horizontal = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RowSpacer()
                // itemShape uses each index and the total count, so only the first and last
                // buttons get rounded outer ends.
                SingleChoiceSegmentedButtonRow(
                    modifier = Modifier.defaultMinSize(minHeight = 10.dp)
                ) { selection.chars.forEachIndexed { index, it ->
                    SegmentedButton(
                        selected = preferred.value == it,
                        onClick = { preferred.value = it },
                        shape = SegmentedButtonDefaults.itemShape(index = index, count = selection.chars.size),
                        modifier = Modifier.height(30.dp)
                    ) { Text(text = it.toString(), fontSize = 15.sp) }
                } }
                RowSpacer()
                Text(
                    text = "保存",
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.surface,
                    letterSpacing = 1.3.sp,
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(5.dp))
                        .padding(horizontal = 7.dp, vertical = 1.dp)
                        .clickable {
                            // The item is updated before the text is converted again, so the new
                            // conversion already uses the saved preference; reversing the two
                            // calls would render the old choice.
                            viewModel.updateItem(selection.item, selection.index, preferred.value)
                            viewModel.convert(viewModel.sourceText)
                        }
                )
            }
            VerticalSpacer(6.dp)
        }
    }
}
