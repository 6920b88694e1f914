/*
 * Draws a horizontally scrolling row inside an animated-visibility scope, framed by a thin
 * half-transparent border in the theme's small shape. Taps anywhere on the row run a
 * HistoryCopyAction built from the context, the log and 1. The row's entries come from a
 * UiDispatchLambda built from the item list and 13.
 */
package app.garranex.compose

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galterel.shufa.data.HistoryLog
import app.ui2.UiDispatchLambda

class HistoryRowsContent(
    private val context: Context,
    private val historyLog: HistoryLog,
    private val items: List<Any?>,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Modifier order matters: the 2dp top padding sits outside the border and the click area,
        // while the last padding lies inside both, so the padded inner area is also clickable.
        LazyRow(
            modifier = Modifier
                .padding(top = 2.dp)
                .fillMaxWidth()
                .border((0.5).dp, MaterialTheme.colorScheme.secondary.copy(alpha = 0.5f), MaterialTheme.shapes.small)
                .clickable(onClick = HistoryCopyAction(context, historyLog, 1))
                .padding(horizontal = 3.dp, vertical = 6.dp),
            content = { UiDispatchLambda(items, 13)(this) },
        )
    }
}
