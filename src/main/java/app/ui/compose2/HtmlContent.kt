/*
 * Lays out an activity's HTML screen body: a full-size column padded only at the top, then a thin
 * divider, then a scrollable column whose text can be selected. The composable function does the
 * layout. The class of the same name only forwards the scaffold's padding to that function.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.download.ComposeUtils.ThinDivider

import com.galterel.shufa.ui.dashboard.HtmlActivity

@Composable
fun HtmlContent(activity: HtmlActivity, values: PaddingValues) {
    // Only the top inset from values is applied; the bottom and side insets are not used.
    Column(
        modifier = Modifier
            .padding(top = values.calculateTopPadding())
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ThinDivider()
        // weight(1f) gives this inner column all the height left below the divider, so the scroll
        // has a bounded viewport; rememberScrollState keeps the position across recompositions.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .verticalScroll(state = rememberScrollState(), enabled = true),
        ) {
            // SelectionContainer lets the user select and copy the text rendered inside it.
            SelectionContainer {
                // HtmlTitleText is built for the activity and invoked directly with the current
                // composer and 0 as its second argument.
                HtmlTitleText(activity)(currentComposer, 0)
            }
        }
    }
}

/** The body slot of HtmlScreenContent's scaffold: [HtmlContent] of [activity] in the scaffold's padding. */
class HtmlContent(private val activity: HtmlActivity) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(values: PaddingValues) = HtmlContent(activity, values)
}
