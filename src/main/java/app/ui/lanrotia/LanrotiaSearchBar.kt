/*
 * Draws a one-row search bar with a close icon, a search text field and a tappable localized
 * label, all bound to state held by a LanrotiaViewModel and two boolean states passed in from
 * outside. The class holds its inputs as fields, and calling it as a composable builds the row. A
 * LaunchedEffect keyed on the query flag hands the focus requester, list state, both booleans and
 * the text state to ScrollToTopCoroutine. Typed text goes into the remembered text state, while
 * submitting the field and clicking the label each pass the view model, focus manager and
 * searching state to their own handler.
 */
package app.ui.lanrotia




import androidx.compose.ui.graphics.ColorFilter
import app.dialog.SearchTextField
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import app.cache.clear.ActionDispatcher
import app.ui.compose.StateToggleAction
import app.download.localizeText
import app.download.ComposeUtils.clickable as clickAction
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel

/**
 * The height is a bare Float and is converted with dp in the row modifier, so a value of 48f gives
 * a 48.dp bar.
 */
class LanrotiaSearchBar(
    private val height: Float,
    private val viewModel: LanrotiaViewModel,
    private val query: MutableState<Boolean>,
    private val listState: LazyListState,
    private val expanded: MutableState<Boolean>,
) {

    /**
     * Runs in the caller's AnimatedVisibilityScope.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {

        // With no key, remember keeps the first state object read from viewModel.query for as long
        // as this call stays in composition, so the field and handlers share one text state.
        val text = remember { viewModel.query }
        val searching = remember { viewModel.searching }
        val focusManager = LocalFocusManager.current
        // The same remembered FocusRequester is attached to the text field and given to the
        // effect, which lets the effect act on that field.
        val focusRequester = remember { FocusRequester() }

        // Compose cancels and restarts this effect whenever query.readFlag() returns a different
        // value, so the coroutine runs once on entry and again on each change.
        LaunchedEffect(
            key1 = query.readFlag(),
            block = { ScrollToTopCoroutine(
                viewModel,
                focusRequester,
                listState,
                query,
                expanded,
                text
            )() }
        )

        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .height(height.dp)
                .padding(horizontal = 5.dp, vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Clicking the icon runs a StateToggleAction built with 8 and the query state;
            // remember keeps one instance across recompositions.
            Image(
                imageVector = Icons.Outlined.Close,
                modifier = Modifier
                    .size(
                        30.dp
                    )
                    .padding(horizontal = 5.5.dp)
                    .clickAction(remember { StateToggleAction(8, query as MutableState<Any?>) }),
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.surface),
                contentDescription = null
            )

            // Weight 1f lets the field take all the width the icon and the label leave.
            SearchTextField(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(horizontal = 3.dp, vertical = 5.dp)
                    .weight(
                        weight = 1f
                    )
                    .wrapContentHeight(),
                value = text.value,
                onValueChange = remember { FieldStateUpdater(0, text as MutableState<Any?>) }.let { update -> { s: String -> update(s); Unit } },
                onSearch = { s: String -> ActionDispatcher(
                    viewModel,
                    focusManager,
                    searching,
                    3
                )(s); Unit },
                width = 0.dp,
                focused = viewModel.inputState,
                textStyle = LocalTextStyle.current.copy(fontSize = 14.sp),
                placeholder = SearchBarSingletons.placeholder,
                leadingIcon = null,
                contentPadding = PaddingValues(
                    horizontal = 5.dp
                ),
                borderColor = Color.Transparent
            )

            // The label runs ActionLambda2 with the text and searching states on click, and it is
            // recreated on each recomposition because it is not remembered.
            Text(
                text = localizeText("search"),
                modifier = Modifier
                    .padding(
                        horizontal = 5.dp
                    )
                    .wrapContentWidth()
                    .clickAction(ActionLambda2(viewModel, focusManager, text, searching, 1)),
                color = MaterialTheme.colorScheme.surface,
                fontSize = 13.sp
            )
        }
    }
}
