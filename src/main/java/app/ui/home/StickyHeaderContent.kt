/*
 * Draws a full-width, 36 dp high section header for a result group, with a 10 dp leading gap and a
 * label derived from the group's category number.
 */
package app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.download.ChineseNumerals
import app.support.PayResultUtils
import app.theme.ThemeColors

class StickyHeaderContent(private val category: Int) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int, flags: Int) {
        Row(
            modifier = Modifier.background(MaterialTheme.colorScheme.surfaceContainer).height(36.dp)
                .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                // 254 marks the hard-to-find characters, 255 the remaining ones; otherwise it is a stroke count
                text = when (category) {
                    // Both written forms of the label are passed to PayResultUtils.lookupValue,
                    // which supplies the text shown.
                    254 -> PayResultUtils.lookupValue("难检字", "難檢字")
                    // This label is a fixed string with no lookup, unlike the other two branches.
                    // Any other value, say 12, is shown as the numeral form of 12 from
                    // ChineseNumerals followed by the looked-up stroke suffix.
                    255 -> "其他"
                    else -> "${with(ChineseNumerals) { category.toChineseNumeral() }}${PayResultUtils.lookupValue("画", "畫")}"
                }, color = ThemeColors.onTertiary.value
            )
        }
    }
}
