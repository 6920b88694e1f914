/*
 * Lays out the history strip on the home screen. showHistory observes the view model's history
 * data as Compose state and shows HistoryListContent only while the view model reports pending
 * results. That content calls renderList, which builds a row with three parts: a clock icon, a
 * scrollable lazy row of entries built by MultiCaseFunction1, and a tinted image. Tapping the
 * image runs a SwitchAction on the list owner. The history list flows from the view model into
 * state, then into HistoryListContent, and finally into the lazy row's items.
 */
package app.dialog



import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccessTime
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.download.ComposeUtils
import app.ui.home.ListOwner
import app.ui2.MultiCaseFunction1
import app.ui2.SwitchAction
import app.cache.clear.ActionDispatcher

import com.galterel.shufa.R
import com.galterel.shufa.data.HistoryLog
import com.galterel.shufa.ui.home.HomeViewModel

@Composable
internal fun renderList(logs: List<HistoryLog>, onItemClick: (HistoryLog) -> Any?, owner: ListOwner) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            imageVector = Icons.Outlined.AccessTime,
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            alpha = 0.7f,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant)
        )
        // weight(1f) gives the entries all the width left over after the two fixed 15dp images.
        // The entries scroll horizontally when they overflow.
        LazyRow(
            modifier = Modifier.padding(horizontal = 5.dp).weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            content = { MultiCaseFunction1(23, logs, onItemClick)(this) }
        )
        Image(
            painter = ComposeUtils.painterResource(R.drawable.fx),
            contentDescription = null,
            modifier = Modifier.size(15.dp).clickable(
                onClick = remember<() -> Unit>(owner) { { SwitchAction(owner, 17)() } }
            ),
            alpha = 0.7f,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.error)
        )
    }
}

@Composable
internal fun showHistory(viewModel: HomeViewModel, onClear: ActionDispatcher) {
    // The cast fails at runtime if the value is not LiveData. observeAsState takes the LiveData's
    // current value as its initial value, and that value may be null.
    val state = (viewModel.historyState.value as androidx.lifecycle.LiveData<List<HistoryLog>>).observeAsState()
    // Entries fade in when they appear but vanish at once when hidden, because the exit transition
    // is None.
    AnimatedVisibility(
        visible = viewModel.hasPendingResults(),
        enter = fadeIn(),
        exit = ExitTransition.None,
        content = { HistoryListContent(state, onClear, viewModel).invoke(this) }
    )
}
