/*
 * Renders a settings page with one switch for the single-character candidate option, followed by
 * an explanatory note. The switch shows switchState and sends changes through a FieldStateUpdater.
 * The caller's state therefore both drives the toggle and records it.
 */
package app.ui.compose2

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils
import app.download.localizeText
import app.theme.AppTheme
import app.theme.ThemeDefaults
import app.util3.MiscUtils
import app.ui.lanrotia.FieldStateUpdater

/**
 * Implements the padding-receiving composable function type, so it can be passed directly as
 * screen content. Only the top inset is used.
 */
class SingleCharCandidateSwitchContent(
        private val switchState: MutableState<Boolean>
) : @Composable (PaddingValues) -> Unit {
    
    @Composable
    override operator fun invoke(innerPadding: PaddingValues) {
        val theme = MaterialTheme.colorScheme
        
        Column(
            Modifier
                .padding(top = innerPadding.calculateTopPadding())
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainer),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ComposeUtils.ThinDivider()
            
            // The row has no click handler, so only the switch itself toggles the option, and
            // tapping the label does nothing.
            Row(
                Modifier
                    .background(MaterialTheme.colorScheme.background)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 15.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    localizeText("jizi_candidate"),
                    color = AppTheme.getScrimColor(theme),
                    fontSize = ThemeDefaults.bodyTextSize
                )
                // The weighted spacer takes up the free width, which places the switch at the
                // row's end.
                Spacer(Modifier.weight(1f))
                Switch(
                    checked = switchState.value,
                    onCheckedChange = remember { FieldStateUpdater(6, switchState) }::invoke
                )
            }
            
            // The note explains that when no single-character image is found, the character can be
            // split into its components and characters containing it offered as candidates, for
            // example 礎 for 楚. The note sits outside the row, on the surfaceContainer background.
            Text(
                MiscUtils.lookupValue(
                    "当集字找不到单字图片时，可对字进行部件拆解，获取含有本身的单字作为参考和候补。如「楚」字，如无单字结果，搜索含有本身「楚」的单字作为候补，如「礎」等。",
                    "當集字找不到單字圖片時，可對字進行部件拆解，獲取含有本身的單字作爲參考和候補。如「楚」字，如無單字結果，搜索含有本身「楚」的單字作爲候補，如「礎」等。"
                ),
                Modifier
                    .padding(horizontal = 15.dp)
                    .padding(top = 10.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                style = ThemeDefaults.defaultTextStyle
            )
        }
    }
}
