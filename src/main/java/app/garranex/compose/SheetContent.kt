/*
 * Renders the body of a bottom sheet: a header row holding a centred title, a reset text and a
 * close icon, then a divider and a lazy list built from result_map. Each map entry becomes two
 * list items: a heading that shows the key and the size of its group, and a box with one clickable
 * text for each work in that group. Each work's label adds its count from favorItems_map. The same
 * scope, sheetState and activity are passed to every click handler this composable creates, so all
 * the taps act on the one sheet.
 */
package app.garranex.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dialog.MeasuredBox
import app.download.ComposeUtils.ThinDivider
import app.download.ComposeUtils.clickable
import app.download.ComposeUtils.htmlToAnnotatedString
import app.theme.ThemeDefaults.defaultTextStyle as DefaultTextStyle
import app.theme.ThemeColors
import app.ui.lanrotia.ActionLambda2
import app.ui.lanrotia.VerticalSpace
import app.util3.RecordUtils.colorForType
import app.util3.MiscUtils.lookupValue
import app.util3.RecordUtils.workType
import app.util3.StorageUtils.wrapSmall
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.ui.tool.JiziActivity
import kotlinx.coroutines.CoroutineScope

@ExperimentalMaterial3Api
class SheetContent(private val scope: CoroutineScope, private val sheetState: SheetState, private val activity: JiziActivity, private val result_map: LinkedHashMap<String, List<LanrotiaWork>>, private val favorItems_map: LinkedHashMap<LanrotiaWork, Int>) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(modifier = Modifier.wrapContentSize().padding(bottom = 20.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Box(Modifier.fillMaxWidth().padding(vertical = 10.dp).padding(horizontal = 10.dp), contentAlignment = Alignment.TopStart) {
                Text(text = lookupValue("选择优先碑帖", "選擇優先碑帖"), modifier = Modifier.align(Alignment.Center), fontSize = 19.sp, fontWeight = FontWeight.Medium)

                // Aligned CenterEnd while the close icon sits at CenterStart, so the title stays
                // centred between them inside the full-width Box.
                Text(text = "重置", modifier = clickable(Modifier.align(Alignment.CenterEnd).wrapContentSize(), ResetClick(scope, sheetState, activity)), color = MaterialTheme.colorScheme.error)
                // Builds ResetClick from the same scope, sheet state and activity as the reset
                // text; the only difference is the extra argument 2.
                Icon(imageVector = Icons.Rounded.Close, contentDescription = null, modifier = clickable(Modifier.align(Alignment.CenterStart).size(20.dp), ResetClick(scope, sheetState, activity, 2)), tint = MaterialTheme.colorScheme.error)
            }
            ThinDivider()
            LazyColumn {
                // Entries are taken in LinkedHashMap insertion order, and the index from
                // forEachIndexed is thrown away. Each entry adds exactly two lazy items, so a
                // group of any size still takes two rows of the list.
                result_map.entries.toList().forEachIndexed { _, (key, value) ->
                    item {
                        Column(modifier = Modifier.padding(start = 8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            VerticalSpace(10.dp)
                            // The heading is the key, a space, then wrapSmall of the group's list
                            // size, parsed as HTML into an annotated string. For example, a key
                            // with 3 works renders the key followed by wrapSmall(3).
                            Text(modifier = Modifier, text = htmlToAnnotatedString(16.sp, key + " " + wrapSmall(value.size)), color = ThemeColors.errorColor.value, fontSize = 16.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Center, style = DefaultTextStyle)
                            VerticalSpace(5.dp)
                        }
                    }
                    item {
                        // Puts every work of the group into a single lazy item, spaced 12dp
                        // horizontally and 5dp vertically.
                        MeasuredBox(modifier = Modifier.padding(horizontal = 15.dp), horizontalSpacing = 12.dp, verticalSpacing = 5.dp) {
                            for (work in value) {
                                // A work missing from favorItems_map shows a count of 0; it is
                                // still listed, not skipped.
                                val size = favorItems_map[work] ?: 0
                                // Clip comes before clickable, so the press feedback stays inside
                                // the 5dp rounded shape. Padding comes after clickable, so the tap
                                // area includes the vertical padding. The colour comes from
                                // colorForType on workType, with primary passed in as the second
                                // argument.
                                Text(modifier = Modifier.wrapContentWidth().wrapContentHeight().clip(RoundedCornerShape(5.dp)).clickable(onClick = ActionLambda2(activity, work, scope, sheetState, 7)).padding(vertical = 5.dp), text = htmlToAnnotatedString(17.sp, work.chineseFolder() + wrapSmall(size)), color = colorForType(workType(work), MaterialTheme.colorScheme.primary), fontSize = 17.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Center)
                            }
                        }
                    }
                }
            }
        }
    }
}
