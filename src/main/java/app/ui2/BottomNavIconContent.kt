/*
 * Draws one bottom-navigation icon in two ways, chosen by the runtime type of `icon`. An `Int` is
 * loaded as a drawable resource through `ComposeUtils.painterResource`, sized, padded and tinted,
 * and while selected it gets extra padding computed from the animated scale. Any other value is
 * cast to `ImageVector` and, while selected, rotated by the animated angle. The animations arrive
 * as `State` objects and are read inside composition, so each animation frame recomposes the icon.
 */
package app.ui2


import androidx.compose.ui.graphics.ColorFilter
import app.TabItem
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.download.ComposeUtils
import app.download.localizeText
import app.theme.tintColorFilter
import kotlin.math.abs

/**
 * Holds everything one icon needs for a single composition; `iconScale` and `iconRotation` are
 * owned and driven by the caller.
 */
internal class BottomNavIconContent(
    private val icon: Any?,
    private val iconSize: Dp,
    private val iconPadding: Float,
    private val tint: Color,
    private val item: TabItem,
    private val selected: Boolean,
    private val iconScale: State<Float>,
    private val iconRotation: State<Float>,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val resId = icon
            // `icon` must be an `Int` resource id or an `ImageVector`; `null` or any other type
            // fails at the cast in the vector branch.
            if (resId is Int) {
                val painter = ComposeUtils.painterResource(resId as Int)
                var iconModifier: Modifier = Modifier.size(iconSize)
                    .padding(iconPadding.dp)
                if (selected) {
                    // Extra padding shrinks the icon while the selection animation is running
                    val scale = iconScale.value
                    // Padding is zero at exactly 0 or 1 and at 0.5, and grows toward either end.
                    // For example, scale 0.8 gives abs(0.3) * 1.5 = 0.45 dp, and 0.99 gives about
                    // 0.74 dp before it drops back to 0 when the animation settles at 1.
                    val bounceOffset = if (scale == 1f || scale == 0f) 0f else abs(scale - 0.5f) * 1.5f
                    iconModifier = iconModifier.padding(bounceOffset.dp)
                }
                val colorFilter = tintColorFilter(tint)
                Image(
                    painter = painter,
                    contentDescription = localizeText(item.title),
                    modifier = iconModifier,
                    contentScale = ContentScale.Fit,
                    alignment = Alignment.Center,
                    alpha = 1.0f,
                    colorFilter = colorFilter,
                )
                // Ends the lambda so that the vector branch below is skipped for resource icons.
                return@Column
            }
            val iconModifier: Modifier = Modifier.size(iconSize)
                .padding(iconPadding.dp)
            // Rotation applies only to vector icons and only while selected; unselected vectors
            // always sit at 0 degrees.
            val rotationAngle = if (selected) iconRotation.value else 0f
            val colorFilter = tintColorFilter(tint)
            Image(
                imageVector = icon as ImageVector,
                contentDescription = localizeText(item.title),
                modifier = iconModifier.rotate(rotationAngle),
                contentScale = ContentScale.Fit,
                alignment = Alignment.Center,
                alpha = 1.0f,
                colorFilter = colorFilter,
            )
        }
    }
}
