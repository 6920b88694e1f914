/*
 * Draws one row of a lazy list for the work at the given index. The row shows the work's name
 * coloured by its type, an optional version, and either a stamp or a line of author or year
 * detail, plus a VIP icon. On the right are two labelled checkboxes. Each checkbox is bound to a
 * per-work MutableState that the activity's view model holds. A change to either state restarts
 * that state's effect, and a tap goes through a VipSwitchAction built with the activity and the
 * checkbox index.
 */
package app.ui.compose2




import androidx.compose.ui.graphics.ColorFilter
import app.ui.lanrotia.HorizontalSpace
import app.ui.lanrotia.WorkStamp
import app.ui.lanrotia.nullIfEmpty
import app.dialog.ComposableContent4
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils
import app.theme.ThemeColors
import app.theme.ThemeDefaults
import app.util3.RecordUtils
import com.galterel.shufa.R
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.ui.dashboard.LanrotiaSettingsActivity

/**
 * Rows read works by position, so each index handed to invoke must be within works' bounds; the
 * same list also decides which row is last.
 */
class LanrotiaWorkItem(val works: MutableList<LanrotiaWork>, val activity: LanrotiaSettingsActivity): ComposableContent4 {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val work = works[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 10.dp)
                .padding(start = 10.dp, end = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When showDetail is true, the stamp is left out and a second detail line appears
            // under the name; when it is false, the stamp sits beside the name and there is no
            // second line.
            val showDetail = work.isTrue()
            Column(modifier = Modifier.wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start){
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Both texts in this row align by baseline, so the 18sp name and the 13sp
                    // version share a text baseline even though their sizes differ.
                    Text(work.chineseName(), modifier = Modifier.alignByBaseline(),
                        color = RecordUtils.colorForType(RecordUtils.workType(work), MaterialTheme.colorScheme.onSurface), fontSize = 18.sp)
                    // The version and its 3dp gap appear only when nullIfEmpty yields a value.
                    work.chineseVersion().nullIfEmpty()?.let {
                        HorizontalSpace(3.dp)
                        Text(it, modifier = Modifier.alignByBaseline(),
                            fontSize = 13.sp,
                            style = ThemeDefaults.defaultTextStyle,
                            fontWeight = FontWeight.Medium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                    if(!showDetail) {
                        HorizontalSpace(5.dp)
                        WorkStamp(work, Modifier.align(Alignment.CenterVertically))
                    }
                    // The 5dp gap and the icon below test the same flag, so the gap never appears
                    // without the icon.
                    if(work.vip)
                        HorizontalSpace(5.dp)
                    if(work.vip) {
                        Image(
                            painter = ComposeUtils.painterResource(R.drawable.ic_vip),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .size(16.dp),
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
                        )
                    }
                }
                // For the one author value checked here, the year replaces the author. If
                // chineseYear() gives "Y" and ceYear is 1090, the text is "Y(1090)". An empty year
                // or an empty author name shows no line.
                if(showDetail) {
                    (if (work.author != "米芾") work.chineseAuthor() else work.chineseYear().nullIfEmpty()?.let {
                            "$it(${work.ceYear})"
                        }
                    ).nullIfEmpty()?.let {
                        Text(it, fontSize = 12.sp, color = ThemeColors.surface.value)
                    }
                }
            }
            // The weighted spacer takes all leftover width, which pushes the checkboxes to the
            // row's right edge.
            Spacer(Modifier.weight(1f))
            // Selection states of the two tabs, held by the view model per work
            val states = activity.viewModel.items.value[work]!!
            // remember with no key keeps the MutableState taken on first composition of this slot.
            // Reading .value below makes the row recompose when it changes.
            val searchState = remember { states[0] }
            val collectState = remember { states[1] }
            // Keyed on the current value, each effect starts on first composition and restarts
            // after each toggle, and the earlier run is cancelled.
            LaunchedEffect(searchState.value) { CanSearchSaveEffect(work, searchState, null).invokeSuspend(Unit) }
            LaunchedEffect(collectState.value) { CanJiziSaveEffect(work, collectState, null).invokeSuspend(Unit) }
            // Index 0 pairs with states[0] and index 1 with states[1]; the action receives the
            // same index and state as its checkbox.
            LabeledCheckbox(0, searchState.value, VipSwitchAction(work, activity, searchState, 0), "搜索")
            VerticalDivider(modifier = Modifier
                .height(15.dp)
                .padding(horizontal = 5.dp), color = MaterialTheme.colorScheme.surfaceContainer)
            LabeledCheckbox(1, collectState.value, VipSwitchAction(work, activity, collectState, 1), "集字")
        }
        // Dividers go only between rows, so a one-item list shows none.
        if(index != works.lastIndex)
            ComposeUtils.ThinDivider()
    }
}
