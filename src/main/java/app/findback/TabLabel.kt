/*
 * Renders one login-mode tab title: the mode's label followed by a login word picked by
 * MiscUtils.lookupValue from two spellings, styled by whether the tab is selected.
 */
package app.findback

import app.lanrotia.dao.LoginMode
import app.theme.AppTheme
import app.util3.MiscUtils
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ColumnScope.TabLabel(tab: LoginMode, selected: Boolean) {
    val label = tab.label() + MiscUtils.lookupValue("登录", "登錄")
    // Selected tabs use 18 sp, bold and the selection color; the rest use 16 sp, normal weight and
    // onSurfaceVariant, so a tab grows by 2 sp when chosen.
    val fontSize = if (selected) 18.sp else 16.sp
    val fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
    val color = if (selected) AppTheme.getSelectionColor(MaterialTheme.colorScheme) else MaterialTheme.colorScheme.onSurfaceVariant
    // The 5 dp side and 10 dp vertical padding space the text inside its tab.
    Text(text = label, modifier = Modifier.padding(horizontal = 5.dp, vertical = 10.dp) , color = color, fontSize = fontSize, fontWeight = fontWeight)
}
