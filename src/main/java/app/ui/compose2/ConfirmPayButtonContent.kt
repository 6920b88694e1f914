/*
 * Draws the localized confirm-pay label as content for a row, such as a button body. Because it is
 * a RowScope extension operator, it can only be invoked inside a row scope.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.localizeText
import app.theme.ThemeDefaults

object ConfirmPayButtonContent {
    
    @Composable
    operator fun RowScope.invoke() {
        // The explicit fontSize, fontWeight and letterSpacing take precedence over the same fields
        // in defaultTextStyle.
        Text(
            localizeText("confirm_pay"),
            Modifier
                .wrapContentSize()
                .padding(vertical = 0.dp, horizontal = 0.dp),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 1.sp,
            style = ThemeDefaults.defaultTextStyle
        )
    }
}
