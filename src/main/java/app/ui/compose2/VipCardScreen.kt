/*
 * Draws a full-size column filled with the surface variant colour, with a thin divider above one
 * bordered card. The card's body comes from VipCardContent, built from the constructor's texts,
 * context, view model and order id, plus an active flag worked out from LoginState. The class is
 * itself a composable function of the scaffold's padding, so it can be passed wherever such
 * content is expected and invoked with that padding.
 */
package app.ui.compose2

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lanrotia.dao.LoginState
import app.theme.ThemeColors
import com.galterel.shufa.ui.dashboard.VipViewModel

class VipCardScreen(val headline:String,val caption:String,val footer:String,val priceText:String,val vipLevel:String,
                   val context:Context,val vipViewModel: VipViewModel,val orderId:String): @Composable (PaddingValues) -> Unit {
    @Composable
    override operator fun invoke(padding: PaddingValues){
        // Only the top of the padding is applied, so bottom and side insets are ignored here.
        val modifier=Modifier
            .padding(top=padding.calculateTopPadding())
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceVariant)
        Column(
            modifier=modifier,
            verticalArrangement=Arrangement.Top,
            horizontalAlignment=Alignment.Start) {
            // Counts as active only once the packages have loaded (the card shows them), for a
            // logged-in user and isVipWithoutPhone returning false.
            val isVipActive = LoginState.errorState.value != null&&
                    LoginState.loggedInState.value&&
                    !LoginState.isVipWithoutPhone()
            HorizontalDivider(thickness=0.5.dp)
            // The card is inset 15 dp at the sides and 20 dp above and below, and it fills the
            // rest of the column.
            Card(
                modifier=Modifier.padding(horizontal=15.dp,vertical=20.dp)
                    .fillMaxSize(),  // 明确填充父容器
                elevation=CardDefaults.elevatedCardElevation(),
                colors=CardDefaults.cardColors(containerColor=ThemeColors.onSecondary.value),
                border=BorderStroke(0.3.dp,ThemeColors.background.value)
            ) {
               // VipCardContent is built and then invoked at once with the card's ColumnScope as
               // its receiver, so its content lays out inside the card. The isVipActive flag is
               // read afresh from LoginState on every recomposition.
               VipCardContent(headline,caption,footer,priceText, isVipActive,vipLevel,context,vipViewModel,orderId)(this)
            }
        }
    }
}
