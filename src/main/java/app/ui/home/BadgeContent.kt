/*
 * Draws a tappable, rounded, bordered badge around a short text, and tapping it stores that text
 * as a radical filter through FilterAction. A one-character text gets a square box, while longer
 * text keeps the same height but sizes its width to the content.
 */
package app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.SearchFilterState
import app.theme.AppTheme

class BadgeContent(
    private val size: Float,
    private val text: String,
    private val filters: SearchFilterState
) {
    @Composable
    operator fun invoke(scope: BoxScope, flags: Int) {

        val baseModifier = Modifier.height(size.dp)
        // Text length decides the shape. "木" (length 1) gets a size-by-size square, while a
        // two-character text keeps the height and wraps its width to the text.
        val widthModifier = if (text.length > 1) {
            baseModifier.wrapContentWidth()
        } else {
            baseModifier.width(size.dp)
        }

        // Clipping before the background makes the fill follow the small shape, and the border
        // repeats that shape so its outline matches. Kind 0 always sends the tap to the Radical
        // category.
        val modifierBase = widthModifier.clip(MaterialTheme.shapes.small)
            .background(MaterialTheme.colorScheme.surfaceContainer).border(
                width = 0.3.dp,
                color = AppTheme.getHighlightColor(MaterialTheme.colorScheme),
                shape = MaterialTheme.shapes.small
            ).clickable(
                onClick = FilterAction(filters, text, 0)
            )

        // The padding comes after background and clickable, so the 7 dp sits inside the filled,
        // tappable area and not outside it.
        val modifierFinal = if (text.length > 1) {
            modifierBase.padding(horizontal = 7.dp, vertical = 0.dp)
        } else {
            modifierBase
        }
        Box(
            modifier = modifierFinal, contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = AppTheme.getSelectionColor(MaterialTheme.colorScheme),
                fontSize = 17.5.sp,
                fontWeight = FontWeight.Medium
            )

        }
    }
}
