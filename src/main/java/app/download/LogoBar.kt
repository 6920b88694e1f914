/*
 * Draws the app's logo art. LogoRow centers two 22dp images vertically in a row only as wide as
 * they are, and tints both with the current ThemeColors primary. LogoImage shows a single untinted
 * logo 150dp wide at its natural height.
 */
package app.download

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import com.galterel.shufa.R

object LogoBar {
    @Composable
    fun LogoRow() = Row(
        modifier = Modifier.wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Brings ThemeColors' primary into scope for both tints, as this.
        with(ThemeColors.primary.value) {
            // Rotated by 2 degrees. Because the padding comes after size, it shrinks the drawn
            // area inside the 22dp box by 1dp at the bottom.
            Image(
                painter = ComposeUtils.painterResource(R.drawable.ic_launcher_foreground),
                modifier = Modifier
                    .rotate(2f)
                    .size(22.dp)
                    .padding(bottom = 1.dp),
                contentDescription = null,
                colorFilter = ColorFilter.tint(this)
            )
            // Loads through Compose's painterResource directly, where the first image goes through
            // ComposeUtils.
            Image(
                painter = painterResource(R.drawable.mi),
                contentDescription = "mi",
                modifier = Modifier.size(22.dp),
                colorFilter = ColorFilter.tint(this)
            )
        }
    }

    @Composable
    fun LogoImage() {
        // Has no color filter, so the logo keeps its own colors.
        Image(
            painter = ComposeUtils.painterResource(R.drawable.calligraphy_logo2),
            contentDescription = null,
            modifier = Modifier
                .width(150.dp)
                .wrapContentHeight()
        )
    }
}
