/*
 * Draws one section heading as lazy list item content: a 16 dp gap, then a full-width row with 12
 * dp side and 3 dp bottom padding. The row holds the section's HTML text, converted to styled text
 * at 17 sp and shown in medium weight with the theme's onSurfaceVariant color.
 */
package app.ui.compose


import app.ui.lanrotia.VerticalSpace
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils
import com.galterel.shufa.util.ArticleSection

class SectionHeaderItem(
    private val section: ArticleSection
) {
    
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The gap sits above the row, so it separates this heading from the item before it.
        VerticalSpace(16.dp)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .padding(bottom = 3.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = ComposeUtils.htmlToAnnotatedString(17.sp, section.section),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
