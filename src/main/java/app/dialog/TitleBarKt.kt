/*
 * Draws a fixed-height top bar with a back arrow, optional leading and trailing slots, and a
 * centred title, in two layouts. titleBar stacks its children in a Box, so the title is centred
 * across the whole bar and the side slots overlay it. iconLabelRow places them in a Row, so the
 * label is centred only in the width left over. Both take their height from
 * ThemeDefaults.largeSpacing, inset children by 4dp at the start and a caller-given amount at the
 * end, and tint the arrow with the theme's tertiary colour. Neither keeps any state; a tap on the
 * arrow only forwards to the caller's callback.
 */
@file:JvmName("TitleBarKt")

package app.dialog



import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.galterel.shufa.R
import app.theme.ThemeDefaults
import app.download.ComposeUtils.clickable
import app.download.ComposeUtils.painterResource
import app.ui.lanrotia.BackPressAction

/**
 * Box children are drawn in declaration order: arrow, leading row, title, trailing row. They
 * overlap, with later ones drawn on top, and the title is centred over the full bar width rather
 * than between the slots.
 */
@Composable
@JvmName("titleBar")
fun titleBar(
    modifier: Modifier = Modifier,
    title: CharSequence,
    backgroundColor: Color = MaterialTheme.colorScheme.background,
    color: Color = MaterialTheme.colorScheme.onSurface,
    onClick: (() -> Unit)?,
    showIcon: Boolean = true,
    topPadding: Dp = 4.dp,
    endPadding: Dp = 10.dp,
    fontWeight: FontWeight = ThemeDefaults.mediumFontWeight,
    letterSpacing: Dp = ThemeDefaults.largeSpacing,
    letterFontSize: TextUnit? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    // The background comes before height and padding, so the colour fills the whole bar, including
    // the 4dp start inset and endPadding, while children sit inside the padding. For example, a
    // 360dp-wide bar with the default 10dp endPadding leaves 346dp for children.
    Box(
        modifier =
        modifier
            .background(backgroundColor)
            .height(ThemeDefaults.largeSpacing)
            .fillMaxWidth()
            .padding(start = 4.dp, end = endPadding),
        contentAlignment = Alignment.TopStart,
    ) {
        // The arrow is 30dp wide with 5dp padding on each side, leaving 20dp for the drawable.
        // With showIcon true and onClick null, the arrow is still shown and takes taps, but a tap
        // does nothing.
        if (showIcon) {
            Image(
                painter = painterResource(R.drawable.ic_arrow_left_24dp),
                contentDescription = null,
                modifier =
                    Modifier
                        .align(Alignment.CenterStart)
                        .fillMaxHeight()
                        .width(30.dp)
                        .padding(horizontal = 5.dp, vertical = 0.dp)
                        .clickable { onClick?.invoke() },
                alignment = Alignment.CenterStart,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.tertiary),
            )
        }
        // This row also aligns to CenterStart, so when the arrow is shown too, both sit in the
        // same start area. wrapContentWidth keeps the row only as wide as its items, which are
        // spaced 3dp apart.
        if (leadingContent != null) {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentWidth()
                    .align(Alignment.CenterStart),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                leadingContent()
            }
        }
        // An AnnotatedString is passed through unchanged so its span styles render. Any other
        // CharSequence falls to the else branch and is flattened to a plain String.
        if (title is AnnotatedString) {
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 5.dp)
                    .fillMaxWidth()
                    .align(Alignment.Center),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = ThemeDefaults.subtitleTextSize,
                fontWeight = fontWeight,
                letterSpacing = TextUnit.Unspecified,
                textAlign = TextAlign.Center,
            )
        } else {
            // In both branches, the text colour comes from the theme's onSurface. Letter spacing
            // is left unspecified, so the text style supplies it.
            Text(
                text = title.toString(),
                modifier = Modifier
                    .padding(start = 5.dp)
                    .fillMaxWidth()
                    .align(Alignment.Center),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = ThemeDefaults.subtitleTextSize,
                fontWeight = fontWeight,
                letterSpacing = TextUnit.Unspecified,
                textAlign = TextAlign.Center,
            )
        }
        // Because it is declared last, the trailing row is drawn above the title wherever the two
        // overlap at the end edge.
        if (trailingContent != null) {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                trailingContent()
            }
        }
    }
}

/**
 * In this Row layout, the arrow, leading content, label and trailing row sit side by side and
 * never overlap. The bar background always comes from the theme.
 */
@Composable
fun iconLabelRow(
    modifier: Modifier,
    label: String,
    color: Color,
    secondaryColor: Color,
    onBack: BackPressAction?,
    enabled: Boolean,
    horizontalPadding: Dp,
    endPadding: Dp,
    fontWeight: FontWeight,
    letterSpacing: Dp,
    leadingContent: (@Composable () -> Unit)?,
    trailingContent: (@Composable () -> Unit)?,
) {
    // Uses the same bar geometry as titleBar: theme height, a 4dp start inset and a caller-set end
    // inset, with children centred vertically.
    Row(
        modifier = modifier
            .background(MaterialTheme.colorScheme.background)
            .height(ThemeDefaults.largeSpacing)
            .fillMaxWidth()
            .padding(start = 4.dp, end = endPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This arrow is always shown. A tap calls onBack only when enabled and onBack is non-null.
        Image(
            painter = painterResource(R.drawable.ic_arrow_left_24dp),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight()
                .width(30.dp)
                .padding(horizontal = 5.dp, vertical = 0.dp)
                .clickable { if (enabled) onBack?.invoke() },
            alignment = Alignment.CenterStart,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.tertiary),
        )
        // The lambda is called directly in the Row, so each element it emits becomes its own Row
        // child after the arrow, with no 3dp spacing between them. A null lambda emits nothing.
        leadingContent?.invoke()
        // Weight 1f gives the label all the width left after the arrow, leading content and trailing row. The label
        // is centred in that space, not across the whole bar.
        Text(
            text = label,
            modifier = Modifier
                .padding(start = 5.dp)
                .weight(weight = 1f),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = ThemeDefaults.subtitleTextSize,
            fontWeight = ThemeDefaults.mediumFontWeight,
            textAlign = TextAlign.Center,
        )
        // The trailing items are wrapped in their own Row so they stay grouped with 3dp gaps.
        // Because the weighted label takes all spare width, this row is pushed against the end
        // edge.
        if (trailingContent != null) {
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                trailingContent()
            }
        }
    }
}
