/*
 * Builds the feedback screen as a composable that is invoked with content padding. It lays out a
 * scrollable form with a tall single-line message field, a contact field and a submit button, then
 * a table of developer contact entries. Field text and focus live in state holders taken from the
 * activity's view model, and each field both reads and writes them. Both the button and the
 * contact field's Send key submit through FeedbackActivity.submitFeedback. The contact table is
 * driven by activity.contactLabels, with icons and colors looked up in the activity's other maps
 * under the same keys.
 */
package app.ui.compose2


import app.dialog.InputField
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.download.ComposeUtils
import app.download.localizeText
import app.theme.ThemeDefaults
import app.ui.lanrotia.FieldStateUpdater
import app.ui.lanrotia.HintTextContent
import app.ui.lanrotia.VerticalSpace
import app.ui.lanrotia.ThumbnailToggleContent
import app.ui2.RouteActionLambda
import com.galterel.shufa.ui.dashboard.FeedbackActivity

class FeedbackContent(private val activity: FeedbackActivity) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(
        paddingValues: PaddingValues
    ) {
        // The view model is fetched from the activity on every composition, not cached in this
        // object.
        val vm = activity.viewModel
        // Only the top inset from paddingValues is applied. The horizontal margin is a fixed
        // 15.dp, and the bottom inset is not used here.
        Column(
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .padding(horizontal = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // These two focus holders are passed to the fields as focusState and read back for the
            // shadow elevation. They are read again after the form to decide whether to clear
            // keyboard focus.
            val focus = vm.feedbackFocused
            val outline = vm.contactFocused
            // remember keeps whichever holder object the view model returned on first composition.
            // If vm later replaces feedbackText or contactText with new objects, this screen keeps
            // using the old ones until it leaves composition.
            val subject = remember { vm.feedbackText }
            val content = remember { vm.contactText }
            // Only this inner column scrolls, so the developer-contact section below stays outside
            // the scrolling area.
            Column(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .wrapContentHeight()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val subjectValue = subject.value
                // Modifier order matters here. The shadow is drawn first, then clip confines the
                // background and border to the same medium shape, and the final padding(10.dp)
                // insets the text inside the border. Focusing the field raises the shadow from
                // 0.dp to 5.dp.
                InputField(
                    modifier = Modifier
                        .height(100.dp)
                        .wrapContentHeight()
                        .shadow(if (focus.value) 5.dp else 0.dp, MaterialTheme.shapes.medium)
                        .clip(MaterialTheme.shapes.medium)
                        .background(
                            MaterialTheme.colorScheme.surface,
                            MaterialTheme.shapes.medium
                        )
                        .border(1.dp, Color.LightGray, MaterialTheme.shapes.medium)
                        .padding(10.dp),
                    value = subjectValue,
                    onValueChange = remember { FieldStateUpdater(4, subject) },
                    onSearch = RouteActionLambda(22),
                    contentPadding = 0.dp,
                    focusState = focus,
                    singleLine = true,
                    readOnly = false,
                    textStyle = LocalTextStyle.current.copy(
                        fontSize = 16.sp
                    ),
                    placeholder = (
                        @Composable { f: Boolean -> HintTextContent(1, focus)(f) }
                    ) as ComposableLambda,
                    leadingIcon = null,
                    trailingIcon = rememberComposableLambda(
                        254940154,
                        true,
                        ThumbnailToggleContent(2, subject)
                    ),
                    keyboardOptions = KeyboardOptions(autoCorrectEnabled = false),
                    verticalAlignment = Alignment.Top,
                    iconPadding = 0.dp,
                    enabled = true
                )
                // This row puts a localized "contact" label next to a compact 25.dp-high field,
                // with both centered vertically.
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = localizeText("contact"),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    // Unlike the message field, this one applies border before background, and its
                    // focused shadow is 2.dp instead of 5.dp. The Send IME action is paired with
                    // the onSend handler, so pressing Send triggers submitFeedback.
                    InputField(
                        modifier = Modifier
                            .height(25.dp)
                            .shadow(if (outline.value) 2.dp else 0.dp, MaterialTheme.shapes.medium)
                            .clip(MaterialTheme.shapes.medium)
                            .border(1.dp, Color.LightGray, MaterialTheme.shapes.medium)
                            .background(
                                MaterialTheme.colorScheme.surface,
                                MaterialTheme.shapes.medium
                            )
                            .padding(horizontal = 5.dp, vertical = 2.dp),
                        value = content.value,
                        onValueChange = remember { FieldStateUpdater(5, content) },
                        contentPadding = 0.dp,
                        focusState = outline,
                        singleLine = true,
                        keyboardActions = KeyboardActions(onSend = { FeedbackActivity.submitFeedback(activity) }),
                        placeholder = (
                            @Composable { f: Boolean -> HintTextContent(2, outline)(f) }
                        ) as ComposableLambda,
                        leadingIcon = null,
                        trailingIcon = rememberComposableLambda(
                            -1873555234,
                            true,
                            ThumbnailToggleContent(3, content)
                        ),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Send
                        ),
                        iconPadding = 0.dp,
                        enabled = true
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // Enabled state is read from vm on each recomposition. The IME Send action on the
                // contact field submits the same way.
                Button(
                    onClick = { FeedbackActivity.submitFeedback(activity) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    enabled = vm.submitEnabled.value,
                    shape = MaterialTheme.shapes.large,
                    content = { ResetClick.submitButtonItem(this) }
                )
            }
            // Drop keyboard focus once neither input field holds it
            if (!focus.value && !outline.value) {
                // Passing true forces focus to be cleared even from a focused child. This call
                // runs during composition whenever both focus flags are false.
                LocalFocusManager.current.clearFocus(true)
            }
            // Adds a 25.dp gap between the feedback form and the developer-contact section.
            VerticalSpace(25.dp)
            Text(
                text = localizeText("contact_developer"),
                modifier = Modifier.padding(vertical = 8.dp),
                fontSize = ThemeDefaults.titleFontSize,
                fontWeight = ThemeDefaults.titleFontWeight
            )
            // The divider sits under the section title, above the two-column contact table.
            ComposeUtils.Divider()
            // The left column sizes itself to its widest icon and label, and the right column
            // takes the remaining width through weight(1f). Both columns iterate contactLabels in
            // the same order with the same fixed row height, so label N lines up with value N.
            Row(modifier = Modifier.wrapContentHeight()) {
                Column(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                ) {
                    // Only each entry's key is used here. It selects the icon and is localized for
                    // the label, while its value is shown in the right column.
                    activity.contactLabels.forEach { (key, _) ->
                        Row(
                            modifier = Modifier
                                .height(50.dp)
                                .wrapContentWidth()
                                .padding(horizontal = 5.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // This requires every key in contactLabels to have an entry in
                            // contactIcons. A missing key makes !! throw during composition.
                            val res = activity.contactIcons[key]!!
                            // A contentDescription of null treats the icon as decorative, because
                            // the text label next to it carries the meaning. FillWidth scales the
                            // image to the 24.dp width.
                            Image(
                                painter = painterResource(id = res),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(24.dp)
                                    .padding(horizontal = 2.dp),
                                contentScale = ContentScale.FillWidth
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = localizeText(key),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 10.dp)
                ) {
                    // Walks the same entries as the left column, but shows each value as given,
                    // without passing it through localizeText.
                    activity.contactLabels.forEach { (key, value) ->
                        Row(
                            modifier = Modifier
                                .height(50.dp)
                                .wrapContentWidth()
                                .padding(horizontal = 5.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Wrapping the value in SelectionContainer lets the user long-press to
                            // select and copy contact details.
                            SelectionContainer {
                                // A key with no entry in contactColors falls back to
                                // Color.Unspecified, so the text uses the color from the current
                                // text style.
                                Text(text = value, color = activity.contactColors[key] ?: Color.Unspecified, fontSize = 15.sp)
                            }
                        }
                    }
                }
            }
        }
    }
}
