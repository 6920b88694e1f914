/*
 * Builds the rotation settings page as a vertical list: two toggle rows, a divider between them,
 * and a caption explaining when characters follow the phone's rotation. Each switch reads and
 * writes the value of a state held in AnalyzeState, so the page takes no callbacks and keeps no
 * local state of its own. Every visible string picks its simplified or traditional Chinese form
 * through lookupValue.
 */
package app.ui.compose2

import app.ui.compose2.SettingsScreens2.SettingsDivider
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analyze.AnalyzeState
import app.util3.MiscUtils.lookupValue
import app.theme.AppTheme
import app.theme.ThemeDefaults
import app.download.ComposeUtils.ThinDivider

/**
 * 旋转设置页面内容
 */
@Composable
fun RotationSettingsContent(
    contentPadding: PaddingValues
) {
    // Only the top inset from contentPadding is applied. The page is painted surfaceContainer
    // while each row paints background, so the area around the caption shows the container colour.
    Column(
        modifier = Modifier
            .padding(top = contentPadding.calculateTopPadding())
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainer),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Thin divider drawn above the first row.
        ThinDivider()

        // 首页单字旋转
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 15.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = lookupValue(chinese = "首页单字旋转", traditional = "首頁單字旋轉"),
                color = AppTheme.getScrimColor(MaterialTheme.colorScheme),
                fontSize = ThemeDefaults.bodyTextSize
            )
            // The weighted spacer takes all remaining width, pushing the switch to the row's end
            // whatever the label length.
            Spacer(modifier = Modifier.weight(1f))

            // checked comes straight from AnalyzeState.homeRotateState and the handler writes the
            // new value back. The Material Switch holds no state itself, so it only moves once
            // that shared value changes.
            Switch(
                checked = AnalyzeState.homeRotateState.value,
                onCheckedChange = {
                    AnalyzeState.homeRotateState.value = it
                }
            )
        }

        // 分隔线
        Column(
            modifier = Modifier.background(MaterialTheme.colorScheme.background)
        ) {
            // The divider sits in a Column painted with the row colour, so the space left by its
            // 15dp start padding matches the rows rather than surfaceContainer.
            SettingsDivider(startPadding = 15.dp)
        }

        // 单字页面旋转
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 15.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = lookupValue(chinese = "单字页面旋转", traditional = "單字頁面旋轉"),
                color = AppTheme.getScrimColor(MaterialTheme.colorScheme),
                fontSize = ThemeDefaults.bodyTextSize
            )
            Spacer(modifier = Modifier.weight(1f))

            // Same pattern as the first switch but bound to singleRotateState, so the two settings
            // toggle independently.
            Switch(
                checked = AnalyzeState.singleRotateState.value,
                onCheckedChange = {
                    AnalyzeState.singleRotateState.value = it
                }
            )
        }

        // 说明文字
        Text(
            text = lookupValue(
                chinese = "当手机旋转时，如果方向没有锁定，开启则单字跟随旋转。",
                traditional = "當手機旋轉時，如果方向沒有鎖定，開啟則單字跟隨旋轉。"
            ),
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .padding(top = 10.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
            style = ThemeDefaults.defaultTextStyle
        )
    }
}
