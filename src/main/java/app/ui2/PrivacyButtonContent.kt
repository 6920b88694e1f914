/*
 * Supplies reusable composable button contents showing the localized reject and agree texts at
 * 18sp.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.download.localizeText

object PrivacyButtonContent {
    @JvmField
    val rejectContent: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(text = localizeText("reject"), fontSize = 18.sp)
    }

    @JvmField
    val agreeContent: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(text = localizeText("agree"), fontSize = 18.sp)
    }
}
