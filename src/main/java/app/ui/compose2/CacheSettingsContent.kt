/*
 * Renders a cache settings page with two tappable rows. The first row shows the current cache size
 * and starts the clear-cache action. The second row leads to the single-character range setting.
 * The first row passes cacheSizeState, scope and cacheSizeText to ArticleActionLambda, so any new
 * string written to cacheSizeText appears here on the next recomposition.
 */
package app.ui.compose2

import app.ui.compose2.SettingsScreens2.SettingsDivider
import app.ui.compose2.SettingsScreens2.ArrowIcon
import app.actions.ConfirmDialogState
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ArticleActionLambda
import app.ui.lanrotia.ActionCallback2
import app.util3.MiscUtils
import app.download.localizeText
import app.download.ComposeUtils
import app.theme.AppTheme
import app.theme.ThemeDefaults
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the composable function type itself, so an instance can be passed directly as content
 * that receives padding, such as a scaffold body. Only the top inset of that padding is applied.
 */
class CacheSettingsContent(
        private val scope: CoroutineScope,
        private val context: Context,
        private val cacheSizeState: MutableState<ConfirmDialogState>,
        private val cacheSizeText: MutableState<String>) : @Composable (PaddingValues) -> Unit {
    
    @Composable
    override operator fun invoke(innerPadding: PaddingValues) {
        val theme = MaterialTheme.colorScheme
        
        // The background comes after padding and fillMaxSize, so surfaceContainer fills the area
        // below the top inset while each row paints its own background over it.
        Column(
                Modifier
                        .padding(top = innerPadding.calculateTopPadding())
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.surfaceContainer),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            ComposeUtils.ThinDivider()
            
            // clickable comes before padding, so the whole padded row is the tap target. The
            // ArticleActionLambda is rebuilt on every recomposition from the same shared states,
            // with 10 passed as given.
            Row(
                    Modifier
                            .background(MaterialTheme.colorScheme.background)
                            .fillMaxWidth()
                            .clickable(onClick = ArticleActionLambda(cacheSizeState, scope, cacheSizeText, 10))
                            .wrapContentHeight()
                            .padding(horizontal = 15.dp, vertical = 15.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) gives the label all the width left after the size text and arrow,
                // which pushes those two to the right edge.
                Text(
                        localizeText("clear_cache"),
                        modifier = Modifier
                                .weight(1f),

                        color = AppTheme.getScrimColor(theme),
                        fontSize = ThemeDefaults.bodyTextSize
                )
                
                // Reading cacheSizeText.value here subscribes this text to the state, so a new
                // size string, such as the one set after clearing, redraws it.
                Text(
                        cacheSizeText.value,
                        modifier = Modifier
                                .padding(end = 5.dp)
                                .wrapContentWidth(),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 14.sp
                )
                
                ArrowIcon()
            }
            
            SettingsDivider(15.dp)
            
            // Each click builds a fresh ActionCallback2 from the context and 4 and invokes it at
            // once, so no instance is kept between clicks.
            Row(
                    Modifier
                            .background(MaterialTheme.colorScheme.background)
                            .clickable(onClick = { ActionCallback2(context, 4)() })
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 15.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
            ) {
                // MiscUtils.lookupValue receives the same label in simplified and traditional
                // Chinese and returns the text that is shown.
                Text(
                        MiscUtils.lookupValue("单字范围", "單字範圍"),
                        fontSize = ThemeDefaults.bodyTextSize
                )
                Spacer(Modifier.weight(1f))
                ArrowIcon()
            }
        }
    }
}
