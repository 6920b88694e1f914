/*
 * Renders a lazy-list item holding a bordered, clickable prompt between two addRowSpacer calls.
 * Tapping the prompt opens the VIP page with the given context. MiscUtils.lookupValue picks the
 * prompt text from two Chinese variants, one simplified and one traditional.
 */
package app.ui.lanrotia

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.addRowSpacer
import app.theme.ThemeDefaults
import app.util3.MiscUtils

@Composable
fun LazyItemScope.VipUnlockItem(context: Context) {
	// The padding is 5dp on top and 10dp at the bottom, so there is more room below the prompt
	// than above it.
	Row(
		modifier = Modifier.fillMaxWidth()
			.padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 10.dp), Arrangement.Start, Alignment.CenterVertically
	) {
		addRowSpacer()
		// Modifier order matters here. Clip comes before clickable so the touch ripple stays
		// inside the rounded 5dp shape. Padding comes last, so the 8dp by 6dp space lies inside
		// the border and counts as tap area.
		Text(
			MiscUtils.lookupValue("点击开通VIP查看全部单字", "點擊開通VIP查看全部單字"),
			modifier = Modifier.clip(RoundedCornerShape(5.dp)).border(
				0.5.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(5.dp)
			).clickable(onClick = { app.download.openVipPage(context) })
				.padding(horizontal = 8.dp, vertical = 6.dp),
			color = MaterialTheme.colorScheme.primary, fontSize = 13.sp, style = ThemeDefaults.defaultTextStyle
		)
		addRowSpacer()
	}
}
