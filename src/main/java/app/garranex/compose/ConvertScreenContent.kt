/*
 * Builds a screen for converting between simplified and traditional Chinese: a multi-line input
 * box, a row with a character count, a collapse toggle and two conversion buttons, then a result
 * area drawn by ConvertTextScreen. The input text lives in the view model's query state, so the
 * box, the count and the conversion actions all read the same value. On first composition the last
 * saved input is restored from AppSettings. Two top-level helpers supply a round floating button
 * and an onSurface color filter.
 */
package app.garranex.compose



import app.dialog.SearchTextField
import app.ui.lanrotia.HorizontalSpace
import app.ui.lanrotia.VerticalSpace
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardDoubleArrowDown
import androidx.compose.material.icons.rounded.KeyboardDoubleArrowUp
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.FloatingActionButton
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.lanrotia.HintTextContent
import com.galterel.shufa.ui.tool.JfConvertViewModel
import app.lanrotia.dao.AppSettings
import app.support.PayResultUtils.countMatchingChars
import app.util3.MiscUtils.lookupValue
import app.theme.AppTheme
import app.download.ComposeUtils.Divider
import app.download.ComposeUtils.stateColorClickable

/**
 * Holds the view model for the whole screen; calling an instance with the scaffold's padding
 * renders it, and the buttons and the result area are built from that same view model.
 */
class ConvertScreenContent(val viewModel: JfConvertViewModel) {

    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        // remember keeps the view model's state object itself, so edits in the box write straight
        // into viewModel.query rather than into a local copy.
        val query = remember { viewModel.query }
        val searching = viewModel.searching
        // Local only: the compact flag is not kept in the view model, so it returns to false
        // whenever this composable leaves the composition.
        val isCompact = remember { mutableStateOf(false) }
        // The search box shrinks while the compact mode is on.
        val searchBoxHeight by animateDpAsState(
            targetValue = if (isCompact.value) 45.dp else 120.dp,
            label = "searchBoxHeight"
        )

        // A constant key runs this once per entry into composition and overwrites whatever the
        // query held then; a null from settings becomes an empty string.
        LaunchedEffect(true) {
            query.value = AppSettings.getString2("lastJFConvertText", "") ?: ""
        }

        // Top padding adds the scaffold inset to 10dp of its own, and the 15dp sides frame every
        // child.
        Column(
            modifier = Modifier.padding(top = contentPadding.calculateTopPadding())
                .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 5.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Modifier order matters: the animated height comes first, shadow, clip, background
            // and border share the medium shape, and the last padding sits inside the border so
            // text stays 10dp clear of it. The shadow shows only while searching is true, the same
            // state passed as focused. onSearch is empty, so the keyboard never starts a
            // conversion; only the buttons below do.
            SearchTextField(
                modifier = Modifier
                    .height(searchBoxHeight)
                    .wrapContentHeight()
                    .shadow(if (searching.value) 3.dp else 0.dp, MaterialTheme.shapes.medium)
                    .clip(MaterialTheme.shapes.medium)
                    .background(Color.White, MaterialTheme.shapes.medium)
                    .border(0.5.dp, Color.LightGray, MaterialTheme.shapes.medium)
                    .padding(horizontal = 10.dp, vertical = 10.dp),
                value = query.value,
                onValueChange = { query.value = it },
                onSearch = {},
                contentPadding = PaddingValues(0.dp),
                focused = searching,
                singleLine = false,
                keyboardOptions = KeyboardOptions.Default.copy(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.None
                ),
                readOnly = false,
                textStyle = LocalTextStyle.current.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 17.sp
                ),
                placeholder = { HintTextContent(3, searching)(searching.value) },
                leadingIcon = null,
                verticalAlignment = Alignment.Top,
                spacing = 0.dp
            )
            VerticalSpace(8.dp)
            Row(
                modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // defaultColor is recomputed on each composition, but iconColor keeps the first
                // value, because remember ignores later ones while it stays in the composition.
                val defaultColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f)
                val pressedColor = MaterialTheme.colorScheme.onSurfaceVariant
                val iconColor = remember { mutableStateOf(defaultColor) }
                // Shows the countMatchingChars result followed by the label lookupValue returns,
                // so 12 gives "12个汉字" or "12個漢字" and zero gives an empty string. weight(1f) gives
                // this text the free width and pushes the icon and buttons to the end.
                Text(
                    text = if (countMatchingChars(query.value) > 0) "${countMatchingChars(query.value)}${lookupValue("个汉字", "個漢字")}" else "",
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp
                )
                // Down arrow while compact, up arrow while expanded; a click flips isCompact,
                // which drives the 45dp/120dp height animation. stateColorClickable gets iconColor
                // with both colors, and tint reads iconColor back, so whatever that modifier
                // writes shows as press feedback.
                Icon(
                    imageVector = if (isCompact.value) Icons.Rounded.KeyboardDoubleArrowDown else Icons.Rounded.KeyboardDoubleArrowUp,
                    contentDescription = null,
                    modifier = Modifier
                        .size(27.dp)
                        .stateColorClickable(
                            pressedColor = pressedColor,
                            releasedColor = defaultColor,
                            colorState = iconColor,
                            onClick = { isCompact.value = !isCompact.value }
                        )
                        .padding(horizontal = 3.dp),
                    tint = iconColor.value
                )
                Spacer(modifier = Modifier.width(10.dp))
                // Mode 0 is wired to the simplified-to-traditional label, and only this button
                // uses the theme highlight color with black text; the second button passes 1 and
                // keeps the default colors.
                Button(
                    onClick = TranslateAction(viewModel, 0),
                    modifier = Modifier.defaultMinSize(minHeight = 20.dp),
                    shape = MaterialTheme.shapes.medium,
                    colors = ButtonDefaults.buttonColors(containerColor = AppTheme.getHighlightColor(MaterialTheme.colorScheme)),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 6.dp)
                ) {
                    Text(
                        "简体字转換成繁體字",
                        color = Color.Black,
                        style = TextStyle(fontSize = 14.sp)
                    )
                }
                HorizontalSpace(10.dp)
                Button(
                    onClick = TranslateAction(viewModel, 1),
                    shape = MaterialTheme.shapes.medium,
                    modifier = Modifier.defaultMinSize(minHeight = 20.dp),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 6.dp)
                ) {
                    Text(
                        "繁體字轉換成簡体字",
                        style = TextStyle(
                            fontSize = 14.sp
                        )
                    )
                }
            }
            VerticalSpace(10.dp)
            Divider()
            VerticalSpace(20.dp)
            // Lets the user select text in the result that ConvertTextScreen draws from the same
            // view model.
            SelectionContainer(modifier = Modifier.selectableGroup()) {
                ConvertTextScreen(viewModel)()
            }
        }
    }
}

/** The converter's round copy button on surfaceContainer (ConvertFabContent calls it from Java). */
@Composable
fun CopyFab(onClick: () -> Any?, content: @Composable () -> Unit) =
    FloatingActionButton({ onClick() }, shape = CircleShape, containerColor = MaterialTheme.colorScheme.surfaceContainer, content = content)

/** The onSurface tint of the copy icon (CopyIconLambda calls it from Java). */
@Composable
fun onSurfaceTint(): ColorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
