/*
 * Builds the VIP page in Compose. VipScreen reads the context and the back dispatcher from
 * composition locals, picks each simplified or traditional text pair with MiscUtils.lookupValue,
 * and hands them to the title bar and card lambdas inside a Scaffold. VipPackageItem draws one
 * package row. All rows share one MutableIntState, so writing an index there moves the selection
 * to whichever row has that index. LoginSourceLabel shows the session's login source.
 */
package app.ui.compose2

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.localizeText
import app.lanrotia.dao.UserSession
import app.util3.MiscUtils
import com.galterel.shufa.data.VipPackage
import com.galterel.shufa.ui.dashboard.VipViewModel

/** The VIP page (VipActivity) and the rows of its package list. */
object VipScreens {

    /** The title bar and the membership card; the card's buy button runs the view model's plans. */
    @JvmStatic
    @Composable
    fun VipScreen(viewModel: VipViewModel) {
        // The context is read here and passed down to VipCardScreen as a plain argument.
        val context = LocalContext.current
        // This is null when no owner is provided, and the title bar lambda then receives null.
        val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        // The card lambda is invoked with the Scaffold's inner padding, passed as it.
        Scaffold(
            topBar = {
                ActionButtonsLambda(dispatcher, 5)(currentComposer, 0)
            },
            content = { VipCardScreen(
                MiscUtils.lookupValue("尊贵的VIP会员", "尊貴的VIP會員"),
                MiscUtils.lookupValue("您的VIP已过期", "您的VIP已過期"),
                MiscUtils.lookupValue("您还不是VIP会员", "您還不是VIP會員"),
                "<u>" + localizeText("click_to_login") + "</u>",
                MiscUtils.lookupValue("已购买VIP？点击登录后同步", "已購買VIP？點擊登錄後同步"),
                context,
                viewModel,
                MiscUtils.lookupValue("客服电话：19900000000", "客服電話：19900000000"),
            )(it) }
        )
    }

    /** One package: its name and price; a tap selects it for the buy button. */
    @JvmStatic
    @Composable
    fun VipPackageItem(index: Int, vipPackage: VipPackage, selection: MutableIntState) {
        // The whole row is clickable, so tapping the name or the price also selects this package.
        Row(
            modifier = Modifier.fillMaxWidth().clickable { selection.intValue = index }.padding(horizontal = 12.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The button writes the same index as the row, so both targets select it. Only the row
            // whose index equals the shared value shows as selected.
            RadioButton(selected = selection.intValue == index, onClick = { selection.intValue = index })
            Text(text = MiscUtils.lookupValue(vipPackage.name, vipPackage.nameCht), fontSize = 16.sp)
            // The weighted spacer takes the remaining width and pushes the price to the row's
            // right end.
            Spacer(Modifier.weight(1f))
            // The price is shown with one decimal place, for example 12.5 gives "￥12.5" and 30
            // gives "￥30.0".
            Text(text = "￥%.1f".format(vipPackage.price), color = MaterialTheme.colorScheme.primary, fontSize = 16.sp)
        }
    }
}

/** How the user signed in, under the VIP title. */
@Composable
fun LoginSourceLabel() {
    Text(text = UserSession.getLoginSource().displayName(), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
}
