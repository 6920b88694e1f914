/*
 * Builds a search page from top to bottom: a text box bound to the caller's query state, then a
 * row with a matched-character count, a toggle that resizes the box and a search button that calls
 * the view model, then a collapsible list of past searches observed from LiveData. The local
 * expanded flag is set by the toggle and, through a LaunchedEffect, by the view model's searching
 * flag; it drives both the box height and the toggle's rotation. The query state is written here
 * only by typing and by the clear button, and read by the count, the clear button and the search
 * call.
 */
package app.garranex.compose

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galterel.shufa.R
import com.galterel.shufa.ui.tool.JiziPageViewModel
import androidx.lifecycle.LiveData
import app.dialog.SearchTextField
import app.dialog.showAlertDialog
import app.download.ComposeUtils.htmlToAnnotatedString as htmlText
import app.download.ComposeUtils.stateColorClickable as tintOnPress
import app.download.localizeText as stringByKey
import app.garranex.compose.JiziComposables.ExpandIcon as ExpandIndicator
import app.support.PayResultUtils
import app.util3.MiscUtils.lookupValue as localizedText
import com.galterel.shufa.data.HistoryLog

/**
 * Keeps only the two references; all UI state comes from the view model, the caller's query, or
 * remember blocks created inside invoke.
 */
class JiziPageContent(val viewModel: JiziPageViewModel, val query: MutableState<String>) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        showAlertDialog(viewModel.dialogState)
        // Only the top inset of paddingValues is applied; the page background is the theme's
        // surface color.
        Column(
                modifier = Modifier
                        .padding(top = paddingValues.calculateTopPadding())
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.surface),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ){

            val focusManager = LocalFocusManager.current
            // Remembered across recompositions but reset when this page leaves composition; true
            // selects the compact 35 dp box, false the tall 100 dp one.
            val expanded = remember { mutableStateOf(false) }

            // Animates between the two heights rather than jumping, e.g. flipping expanded from
            // false to true slides the box from 100 dp down to 35 dp.
            val searchBoxHeight by animateDpAsState(
                    targetValue = if (expanded.value) 35.dp else 100.dp, label = "searchBoxHeight"
            )
            val mContext = LocalContext.current
            // The same searching object drives the shadow, the placeholder icon and the
            // LaunchedEffect below, and is also passed to SearchTextField.
            val clickSearchUi = viewModel.searching

            // Keyed on the flag's value, so the block reruns each time it changes; it only ever
            // sets expanded to true, so the box compacts when searching starts and is not reopened
            // when it stops.
            LaunchedEffect(clickSearchUi.value) {
                if (clickSearchUi.value) expanded.value = true
            }

            Column(
                    modifier = Modifier
                            .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 5.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
            ) {

                // Height follows the animated searchBoxHeight, and the shadow appears only while
                // searching (3 dp versus none); typing writes straight into the shared query, so
                // the count and clear button recompose from it.
                SearchTextField(
                        Modifier
                                .height(searchBoxHeight)
                                .wrapContentHeight()
                                .shadow(
                                        elevation = if (clickSearchUi.value) 3.dp else 0.dp,
                                        shape = MaterialTheme.shapes.medium
                                )
                                .clip(MaterialTheme.shapes.medium)
                                .background(Color.White, MaterialTheme.shapes.medium)
                                .border(
                                        0.5.dp,
                                        Color.LightGray,
                                        MaterialTheme.shapes.medium
                                )
                                .padding(horizontal = 10.dp, vertical = 10.dp),
                        query.value,
                        { query.value = it },
                        {},
                        0.dp,
                        clickSearchUi,
                        enabled = true,
                        singleLine = false,
                        textStyle = LocalTextStyle.current.copy(
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 17.sp
                        ),
                        placeholder = {
                            if (!clickSearchUi.value) Icon(Icons.Rounded.Search, contentDescription = null)
                        },
                        leadingIcon = null,
                        trailingIcon = {
                            if (query.value.isNotEmpty()) {
                                // Emptying the shared query also removes this button on the next
                                // recomposition, since it is shown only for a non-empty query.
                                IconButton(onClick = { query.value = "" }) {
                                    Icon(Icons.Rounded.Clear, contentDescription = null)
                                }
                            }
                        },
                        keyboardOptions = KeyboardOptions.Default.copy(
                                autoCorrectEnabled = false,
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.None
                        ),
                        verticalAlignment = Alignment.Top,
                        spacing = 0.dp
                )

                Spacer(modifier = Modifier.height(8.dp))
                Row(
                        modifier = Modifier
                                .wrapContentHeight()
                                .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    val iconColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.85f)
                    val pressedColor = MaterialTheme.colorScheme.onSurfaceVariant
                    // remember has no keys, so the tint keeps the first iconColor even if the
                    // theme color changes later; tintOnPress receives this state with both colors.
                    val iconTint = remember { mutableStateOf(iconColor) }
                    // Turns the toggle icon half a turn while expanded is true, in step with the
                    // box shrinking to 35 dp.
                    val rotation by animateFloatAsState(
                            targetValue = if (expanded.value) 180f else 0f, label = "collapse"
                    )
                    // Recomputed on every recomposition from the current query; a positive count
                    // such as 3 renders as "3" followed by the localized unit, while zero or less
                    // leaves the text empty.
                    val number = PayResultUtils.countMatchingChars(query.value)

                    // simplified / traditional wording
                    Text(
                            text = if (number > 0) "$number" + localizedText("个汉字", "個漢字") else "",
                            Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 12.sp
                    )

                    Icon(
                            painter = painterResource(id = R.drawable.playpause),
                            modifier = Modifier
                                    .size(25.dp)
                                    .tintOnPress(iconColor, pressedColor, iconTint) {
                                        // Flipping expanded both resizes the search box and
                                        // rotates this icon; the LaunchedEffect can only set it
                                        // back to true.
                                        expanded.value = !expanded.value
                                    }
                                    .rotate(rotation)
                                    .padding(horizontal = 5.dp),
                            contentDescription = null,
                            tint = iconTint.value
                    )

                    Spacer(modifier = Modifier.width(6.dp))

                    // Focus leaves the text box before the view model searches with the query text
                    // as it stands at the moment of the click.
                    Button(
                            onClick = {
                                focusManager.clearFocus()
                                viewModel.search(mContext, query.value)
                            },
                            modifier = Modifier.defaultMinSize(minHeight = 20.dp),
                            enabled = true,
                            shape = MaterialTheme.shapes.medium,
                            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 6.dp)
                    ) {
                        Icon(Icons.Rounded.Search, contentDescription = null)
                    }
                }
            }

            // The history state's value is cast to LiveData and observed, so the list recomposes
            // whenever new history is posted; before the first value arrives it is null.
            val searchHistory by (viewModel.historyState.value as LiveData<List<HistoryLog>>).observeAsState()

            // Nothing below, not even the header, is drawn while history is null or empty.
            if (!searchHistory.isNullOrEmpty()) {
                // Non-null because of the check above; copied into a plain val because a delegated
                // property cannot be smart-cast.
                val historyList = searchHistory!!
                val historyContext = LocalContext.current
                // Starts true, so the history list is shown open the first time it appears; the
                // state is lost when the block leaves composition, e.g. when history becomes
                // empty.
                val historyExpanded = remember { mutableStateOf(true) }

                // header row toggles the history list below
                Row(
                        modifier = Modifier
                                .padding(top = 10.dp)
                                .fillMaxWidth()
                                .background(MaterialTheme.colorScheme.surfaceContainer)
                                .height(40.dp)
                                .clickable {
                                    historyExpanded.value = !historyExpanded.value
                                           },
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title is built as HTML, e.g. with five entries the localized "history"
                    // text followed by "(5)" in small type.
                    Text(
                            text = htmlText(16.sp, stringByKey("history") + "<small>(" + historyList.size + ")</small>"),
                            modifier = Modifier.padding(start = 15.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // Receives the current open flag so the indicator matches the list's
                    // visibility.
                    ExpandIndicator(historyExpanded.value)
                    Spacer(modifier = Modifier.width(10.dp))
                }

                // Animates the list in and out whenever the header row flips historyExpanded.
                androidx.compose.animation.AnimatedVisibility(historyExpanded.value) {
                    // The AnimatedVisibility receiver is passed on to the list built from the
                    // current history, the view model and the context captured above.
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // Each row (HistoryItem): the text, its date and "(n字)"; a tap copies the
                        // text, a long press opens the log, and the expand button shows its picks.
                        HistoryList(historyList, viewModel, historyContext)(this@AnimatedVisibility)
                    }
                }
            }
        }
    }
}
