/*
 * Draws a fixed italic 14sp hint line in the ambient text colour, at 30% alpha when dimmed is
 * true.
 */
package app.dialog

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.sp

@Composable
fun HintTextComposable(dimmed: Boolean) {
    val text = LocalTextStyle.current
    // Color.copy's first argument is alpha, so only opacity changes and red, green and blue stay
    // as they are.
    val copy = if (dimmed) text.color.copy(0.3f) else text.color
    androidx.compose.material3.Text(
        "\u8f93\u5165\u6c49\u5b57\u8fdb\u884c\u67e5\u8be2",
        color = copy,
        fontSize = 14.sp,
        fontStyle = FontStyle.Italic
    )
}
