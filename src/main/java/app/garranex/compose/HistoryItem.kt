/*
 * Renders one row of a history list: the logged text, a relative timestamp and a character count,
 * plus an expand button that reveals rows built from the log's extra data. A tap passes the text
 * to copyToClipboard and a long press runs HistoryCopyAction. Whether a row is open is kept in the
 * view model's lazyState map under the log id, so that state lives outside this item. The caller
 * supplies an index into logs, and a divider follows every row except the last.
 */
package app.garranex.compose

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.DateFormats
import app.download.ComposeUtils.ThinDivider
import app.support.PayResultUtils
import app.theme.ThemeDefaults
import app.theme.highlightColor
import app.util3.AppUtils2
import com.galterel.shufa.data.HistoryLog
import com.galterel.shufa.ui.tool.JiziPageViewModel
import java.util.Calendar

/** A date format held in a DateFormats lazy, applied to [date]. */
private fun Lazy<*>.format(date: java.util.Date): String = (value as java.text.SimpleDateFormat).format(date)

class HistoryItem(
    private val logs: List<HistoryLog>,
    private val viewModel: JiziPageViewModel,
    private val context: Context
) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        lazyListScope: LazyItemScope,
        index: Int
    ) {
        // The index must be within the bounds of logs, since logs[index] throws otherwise.
        val log = logs[index]
        // log.extra must be non-null here, because the !! throws a NullPointerException for a log
        // without extra data; the parsed items feed the expanded section.
        val lazyUtil = AppUtils2.loadPuzzleLog(log.extra!!)
        val wordsList = lazyUtil.items
        // The MutableState is looked up in the view model's map by log.id, or added to it on first
        // use. When a lazy item leaves composition and its remember is dropped, the same state
        // comes back on return instead of resetting to collapsed.
        var isExpanded by remember {
            viewModel.lazyState.value[log.id] ?: kotlin.run {
                val lazyState = mutableStateOf(false)
                viewModel.lazyState.value[log.id] = lazyState
                lazyState
            }
        }

        Column(modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = { context.copyToClipboard(log.text) },
                onLongClick = HistoryCopyAction(context, log, 0)
            )
            .heightIn(min = 40.dp)
            .wrapContentHeight()
            .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Column(modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 5.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = log.text,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.85f),
                        fontSize = 15.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 30,
                        style = ThemeDefaults.defaultTextStyle
                    )

                    Spacer(modifier = Modifier.height(5.dp))
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        val time = log.time
                        val now = Calendar.getInstance()
                        val logCalendar = Calendar.getInstance()
                        logCalendar.time = time
                        // Whole days elapsed, and the calendar-day difference used for 昨天/前天
                        val days = (now.time.time - time.time) / 86400000L
                        // Counts calendar days apart, adding the length of the log's year when the
                        // years differ. A log on 31 December of a 365-day year, seen on 1 January,
                        // gives 1 - 365 + 365 = 1, so it reads as 昨天 even though fewer than 24
                        // hours passed.
                        val dayDiff = now.get(Calendar.DAY_OF_YEAR) - logCalendar.get(Calendar.DAY_OF_YEAR) +
                            if (now.get(Calendar.YEAR) != logCalendar.get(Calendar.YEAR)) logCalendar.getActualMaximum(Calendar.DAY_OF_YEAR) else 0
                        // Three or more full 24-hour periods fall back to a plain date, with the
                        // year shown only when the log is from another calendar year.
                        val date = if (days >= 3L) {
                            if (now.get(Calendar.YEAR) != logCalendar.get(Calendar.YEAR)) {
                                DateFormats.dateFormat.format(time)
                            } else {
                                DateFormats.monthDayFormat.format(time)
                            }
                        } else if (dayDiff == 0) {
                            DateFormats.timeFormat.format(time)
                        } else if (dayDiff == 1) {
                            "昨天 " + DateFormats.timeFormat.format(time)
                        } else if (dayDiff == 2) {
                            "前天 " + DateFormats.timeFormat.format(time)
                        } else {
                            // Reached when fewer than 72 hours passed but the calendar gap is 3 or
                            // more. For example, logged Monday 00:10 and viewed Thursday 00:05
                            // gives days 2 and dayDiff 3. It is also reached when dayDiff is
                            // negative for a time later than now.
                            DateFormats.monthDayFormat.format(time)
                        }
                        Text(
                            text = date,
                            color = MaterialTheme.colorScheme.highlightColor,
                            fontSize = 12.sp,
                            style = ThemeDefaults.defaultTextStyle
                        )

                        Spacer(modifier = Modifier.weight(1f))

                        // The parenthesised count comes from countMatchingChars on the text rather
                        // than from text.length.
                        val length = PayResultUtils.countMatchingChars(log.text)
                        Text(
                            text = "(${length}字)",
                            color = MaterialTheme.colorScheme.highlightColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                }

                // Toggling writes through the delegated property into the shared MutableState, so
                // the map entry and the icon change together.
                IconButton(onClick = {
                    isExpanded = !isExpanded
                }) {
                    JiziComposables.ExpandIcon(isExpanded)
                }
            }

            // The expanded rows are composed only while isExpanded is true, and they enter and
            // leave with AnimatedVisibility's default animation.
            AnimatedVisibility(
                visible = isExpanded
            ) {
                with(HistoryRowsContent(context, log, wordsList)) { Content() }
            }
        }

        // Dividers go between rows only, so nothing is drawn under the final item.
        if (index != logs.lastIndex) {
            ThinDivider(15.dp)
        }
    }
}
