/*
 * Draws a fixed card row: a remotely loaded icon on the left, then a column with a title above a
 * smaller subtitle. The passed ColumnScope is not read. The content comes from ServerConfig,
 * ComposeUtils, MiscUtils and theme colors.
 */
package app.ui.home


import app.ui.lanrotia.HorizontalSpace
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils
import app.download.ServerConfig
import app.theme.AppTheme
import app.theme.ThemeDefaults
import app.util3.MiscUtils

/**
 * TodayCard 的内容：图标 + 标题 + 副标题
 */
object TodayCardContent {

    @Composable
    fun invoke(scope: ColumnScope) {
        // Children are centered vertically, so the 45dp icon lines up with the middle of the two
        // text lines.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon address is resolved through ServerConfig.url on each composition, then
            // loaded by ComposeUtils.remoteImagePainter.
            val imgUrl = ServerConfig.url("https://cdn.example/config/icons/app_icon.png")
            // A null contentDescription makes accessibility services skip the icon.
            Image(painter = ComposeUtils.remoteImagePainter(imgUrl), contentDescription = null, modifier = Modifier.size(45.dp))
            HorizontalSpace(15.dp)
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Each label passes two script variants of the same text to MiscUtils.lookupValue
                // and shows whichever it returns; the title color comes from
                // AppTheme.getHighlightColor.
                Text(MiscUtils.lookupValue("墨韵学堂", "墨韻學堂"), color = AppTheme.getHighlightColor(MaterialTheme.colorScheme), fontSize = 17.sp, fontWeight = FontWeight.Normal)
                // The explicit 12sp size and onSurfaceVariant color override the matching values
                // in ThemeDefaults.defaultTextStyle, and a 5dp top padding separates the subtitle
                // from the title.
                Text(
                    MiscUtils.lookupValue("更多书法家、更多碑帖、帐号通用", "更多書法家、更多碑帖、帳號通用"),
                    style = ThemeDefaults.defaultTextStyle,
                    modifier = Modifier.padding(top = 5.dp),
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
