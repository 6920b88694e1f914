/*
 * Draws the user-center screen as one vertically scrolling column. It has a title bar, an account
 * row whose icon and text depend on LoginState, and a VIP row that shows the current status text.
 * Below those it lays out the header item, the list of items and the footer item, each group
 * framed by thin dividers and 15dp gaps. Clicks on the account and VIP rows build an
 * ActionCallback2 with a context and a code (2 or 1) and invoke it at once. Each item row is drawn
 * by SettingsScreens2.SettingsItem.
 */
package app.ui.compose2


import app.ui.lanrotia.VerticalSpace
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lanrotia.dao.LoginState
import app.lanrotia.dao.UserSession
import app.dialog.showAlertDialog
import app.dialog.titleBar
import app.download.ComposeUtils
import app.download.localizeText
import app.theme.scrimColor
import app.theme.ThemeColors
import app.theme.ThemeDefaults
import app.ui.lanrotia.ActionCallback2
import app.ui.lanrotia.nullIfEmpty
import com.galterel.shufa.R
import com.galterel.shufa.ui.dashboard.DashboardViewModel

@Composable
fun UserCenterContent(
    viewModel: DashboardViewModel,
    headerItem: DashboardItem,
    footerItem: DashboardItem,
    context: Context,
    items: ArrayList<DashboardItem>
) {
    // Called at the root of this composable, ahead of the Column, so it does not sit inside the
    // scrolling content.
    showAlertDialog(viewModel.repository)
    val scrollState = rememberScrollState()
    // The column's color comes from ThemeColors, while the rows paint MaterialTheme's background.
    // The 15dp gaps between groups therefore show this color.
    val backgroundColor = ThemeColors.background.value
    Column(
        modifier = Modifier
            .background(backgroundColor)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        titleBar(
            title = localizeText("user_center"),
            backgroundColor = MaterialTheme.colorScheme.background,
            color = MaterialTheme.colorScheme.onSurface,
            onClick = null,
            showIcon = false
        )
        ComposeUtils.Divider()
        // The background comes before clickable, and clickable before padding. The padded area is
        // therefore part of both the painted row and the click target.
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = MaterialTheme.colorScheme.background)
            .clickable { ActionCallback2(context, 2)() }
            .padding(horizontal = 10.dp, vertical = 14.dp)) {
            Spacer(Modifier.width(10.dp))
            // The logged-in flag is read twice, here and for the text block below. It picks both
            // the avatar drawable and whether a name column or a "click to login" prompt is shown.
            val icon: Painter = if (LoginState.loggedInState.value) {
                painterResource(R.drawable.mine)
            } else {
                painterResource(R.drawable.ic_app_empty_logo)
            }
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .border(0.5.dp, MaterialTheme.colorScheme.background, CircleShape)
                    .clip(CircleShape)
            )
            Spacer(Modifier.width(15.dp))
            if (LoginState.loggedInState.value) {
                // weight(1f) takes whatever width is left, which pushes the arrow icon to the
                // row's end. The fixed part before it is 10dp padding, a 10dp spacer, a 48dp icon
                // and a 15dp spacer, so the text starts 83dp in.
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight()
                ) {
                    Text(
                        text = UserSession.getUserName().nullIfEmpty() ?: "未知",
                        fontSize = 17.sp,
                        color = MaterialTheme.colorScheme.scrimColor
                    )
                    Text(
                        text = UserSession.getLoginSource().displayName() + localizeText("account"),
                        fontSize = 13.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f),
                    )
                }
            } else {
                Text(
                    modifier = Modifier.weight(1f),
                    text = localizeText("click_to_login"),
                    fontSize = 16.sp,
                    color = MaterialTheme.colorScheme.scrimColor,
                )
            }
            SettingsScreens2.ArrowIcon()
        }
        Row(verticalAlignment = Alignment.Top, modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.background)) {
            SettingsScreens2.SettingsDivider(15.dp)
        }
        // Read here during composition because the clickable lambda below is not composable and
        // cannot read LocalContext itself. The account row uses the context parameter instead.
        val localContext = LocalContext.current
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier
            .clickable { ActionCallback2(localContext, 1)() }
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = MaterialTheme.colorScheme.background)
            .padding(horizontal = 10.dp, vertical = 16.dp)) {
            Spacer(Modifier.width(5.dp))

            Image(
                painter = painterResource(R.drawable.vip),
                contentDescription = null,
                modifier = Modifier
                    .size(21.dp)
                    .padding(0.8.dp)
            )
            Spacer(Modifier.width(12.dp))
            Text(
                modifier = Modifier
                    .weight(1f),
                text = localizeText("vip_service"),
                fontSize = ThemeDefaults.bodyTextSize,
                color = MaterialTheme.colorScheme.scrimColor,
            )
            // Shows LoginState's status text at 30% of the current content color's alpha.
            Text(
                text = LoginState.statusTextState.value,
                fontSize = 15.sp,
                color = LocalContentColor.current.copy(alpha = 0.30f)
            )
            Spacer(Modifier.width(5.dp))
            SettingsScreens2.ArrowIcon()
        }

        // Each group is framed as divider, 15dp spacer, divider. The spacer has no background of
        // its own, so the column color shows through as a gap.
        ComposeUtils.ThinDivider()
        Spacer(modifier = Modifier.height(15.dp))
        ComposeUtils.ThinDivider()
        SettingsScreens2.SettingsItem(headerItem)
        ComposeUtils.ThinDivider()
        Spacer(modifier = Modifier.height(15.dp))
        ComposeUtils.ThinDivider()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.background)
        ) {
            // A divider goes between items but not after the last one, so 3 items get 2 dividers.
            // An empty list draws nothing here, but the thin dividers around this block still
            // appear.
            items.forEachIndexed { index, item ->
                SettingsScreens2.SettingsItem(item)
                if (index != items.lastIndex) SettingsScreens2.SettingsDivider()
            }
        }
        ComposeUtils.ThinDivider()
        Spacer(modifier = Modifier.height(15.dp))
        ComposeUtils.ThinDivider()
        SettingsScreens2.SettingsItem(footerItem)
        ComposeUtils.ThinDivider()
        // Leaves 50dp of empty space after the footer at the end of the scroll.
        VerticalSpace(50.dp)
    }
}
