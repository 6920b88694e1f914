/*
 * Lays out a vertical list of dashboard setting rows below the scaffold's top inset. The outer
 * column fills the screen in the surfaceContainer color and starts with a thin divider. The inner
 * column only wraps its rows in the background color, so the space under the last row shows the
 * outer color.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.download.ComposeUtils
import app.theme.ThemeColors

@Composable
internal fun SettingItemList(items: List<DashboardItem>, paddingValues: PaddingValues) {
    Column(
        modifier = Modifier
            .padding(top = paddingValues.calculateTopPadding())
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainer),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ComposeUtils.ThinDivider()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            items.forEachIndexed { i, item ->
                val valueText = item.value()
                // The color is picked by row position, so reordering items changes which color
                // each row gets.
                val color = ThemeColors.errorContainer(i)
                DashboardItemContent(
                    item,
                    valueText,
                    color,
                )
                // No divider after the last item
                if (i != items.lastIndex) {
                    SettingsScreens.SettingsDivider(startPadding = 53.dp)
                }
            }
        }
    }
}
