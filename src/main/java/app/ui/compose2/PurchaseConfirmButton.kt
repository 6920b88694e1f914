/*
 * Shows the fixed purchase-confirmation label as padded text with widened letter spacing, inside a
 * Row-scoped content lambda.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 购买确认按钮的内容
 */
@Composable
fun RowScope.PurchaseConfirmButton() {
    // Being a RowScope extension, this can only be called where a RowScope receiver exists.
    Text(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
        text = "确认购买",
        fontSize = 18.sp,
        letterSpacing = 1.sp
    )
}
