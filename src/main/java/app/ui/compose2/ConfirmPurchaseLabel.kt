/*
 * Renders the localized confirm-purchase caption as medium-weight 17sp text with 1sp letter
 * spacing, sized to its content. As a RowScope extension it can only be called inside a row scope,
 * such as a material3 Button's content lambda.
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

@Composable
fun RowScope.ConfirmPurchaseLabel() {
    val title = localizeText("confirm_purchase")
    Text(
        text = title,
        fontWeight = FontWeight.Medium,
        fontSize = 17.sp,
        letterSpacing = 1.sp,
        modifier = Modifier
            .wrapContentSize()
            .padding(horizontal = 0.dp, vertical = 0.dp),
        style = ThemeDefaults.defaultTextStyle
    )
}
