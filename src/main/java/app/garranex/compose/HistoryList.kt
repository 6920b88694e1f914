/*
 * Fills the available space with a lazy list of history logs. Its items are not built here but by
 * an ActionDispatcher created from the context, the logs and the view model, and that dispatcher
 * is invoked with the LazyListScope as its argument.
 */
package app.garranex.compose

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cache.clear.ActionDispatcher
import com.galterel.shufa.data.HistoryLog
import com.galterel.shufa.ui.tool.JiziPageViewModel

class HistoryList(
    private val logs: List<HistoryLog>,
    private val viewModel: JiziPageViewModel,
    private val context: Context
) {

    @Composable
    operator fun invoke(animatedScope: AnimatedVisibilityScope) {
        // Item content comes from ActionDispatcher branch 13, which reads the context, the logs and
        // the view model.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = { ActionDispatcher(
                context, logs, viewModel, 13
            )(this) }
        )
    }
}
