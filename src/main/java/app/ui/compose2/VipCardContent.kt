/*
 * Builds the VIP membership panel: a status header chosen from LoginState, the offer list or a
 * spinner, a limited-offer badge, a purchase button and, pinned to the bottom, a notice,
 * selectable text and a terms link. Sign-in and terms taps go through ActionCallback2 with
 * context, while purchase and notice taps go through VipViewModelAction with the view model. Every
 * string shown is a constructor value or a lookup made during composition.
 */
package app.ui.compose2




import androidx.compose.ui.graphics.ColorFilter
import app.ui.lanrotia.HorizontalSpace
import app.ui.lanrotia.VerticalSpace
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lanrotia.dao.UserSession
import app.lanrotia.dao.LoginState
import app.dialog.StyledText
import app.download.localizeText
import app.download.ComposeUtils
import app.lists.VipListContent
import app.theme.ThemeColors
import app.theme.ThemeDefaults
import app.ui.lanrotia.ActionCallback2
import app.util3.AppUtils2
import app.util3.MiscUtils
import com.galterel.shufa.ui.dashboard.VipViewModel

/**
 * Texts, flags and collaborators are fixed at construction, so new text or a new purchaseEnabled
 * value needs a new instance.
 */
class VipCardContent(
    val vipTitle: String,
    val expiredTitle: String,
    val notVipText: String,
    val loginPromptHtml: String,
    val purchaseEnabled: Boolean,
    val noticeHtml: String,
    val context: Context,
    val viewModel: VipViewModel,
    val selectableHtml: String,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override operator fun invoke(columnScope: ColumnScope) {
        // The received columnScope is not used; this Column fills all available space, which is
        // what lets the weighted Spacer below push the footer down.
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(horizontal = 12.dp, vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 16.5 sp is read only by the expired-title Text in the phone-only branch.
            val titleFontSize = 16.5.sp
            Spacer(Modifier.height(20.dp))
            // Four header cases: VIP, phone-only, other logged-in, and logged out; vipState is
            // tested before isPhoneOnlyUser, so a user matching both gets the VIP header.
            if (LoginState.loggedInState.value) {
                if (LoginState.vipState.value) {
                    Text(
                        text = vipTitle,
                        color = ThemeColors.titleColor(),
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    // isVipWithoutPhone yields a fixed literal with no date; otherwise a label
                    // (localized vip_expired for phone-only, a MiscUtils.lookupValue pick for
                    // others) is followed by ': ' and phoneState.value through
                    // AppUtils2.stripFraction.
                    val expiry = if (LoginState.isVipWithoutPhone()) {
                        "\u6c38\u4e45"
                    } else if (LoginState.isPhoneOnlyUser()) {
                        localizeText("vip_expired") + ": " + AppUtils2.stripFraction(LoginState.phoneState.value)
                    } else {
                        MiscUtils.lookupValue("\u65f6\u95f4\u622a\u81f3", "\u6642\u9593\u622a\u81f3") + ": " +
                            AppUtils2.stripFraction(LoginState.phoneState.value)
                    }
                    VerticalSpace(2.dp)
                    // Depends on enum declaration order: only sources at ordinals 1, 3 and 4 get
                    // LoginSourceLabel, so reordering or inserting constants in that enum changes
                    // who sees it.
                    val ordinal = UserSession.getLoginSource().ordinal
                    if (ordinal == 1 || ordinal == 3 || ordinal == 4) {
                        LoginSourceLabel()
                    }
                    VerticalSpace(2.dp)
                    Text(
                        text = expiry,
                        color = ThemeColors.secondaryTextColor(),
                        fontSize = 13.sp,
                    )
                } else if (LoginState.isPhoneOnlyUser()) {
                    // Logged in but not VIP, phone-only: expired title, then the same
                    // stripFraction of phoneState.value labelled with the localized expired_time
                    // text.
                    Text(
                        text = expiredTitle,
                        fontSize = titleFontSize,
                        fontWeight = FontWeight.Medium,
                    )
                    Spacer(Modifier.height(5.dp))
                    Text(
                        text = localizeText("expired_time") + ": " + AppUtils2.stripFraction(LoginState.phoneState.value),
                        color = ThemeColors.secondaryTextColor(),
                        fontSize = 13.sp,
                    )
                } else {
                    Text(
                        text = notVipText,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                    )
                }
            } else {
                // Padding comes after clickable, so the 3 dp margin stays inside the touch area.
                // ActionCallback2 code 5 (sign-in) handles the tap.
                Text(
                    text = ComposeUtils.htmlToAnnotatedString(fontSize = 16.sp, html = loginPromptHtml),
                    modifier = Modifier.wrapContentSize().clickable(onClick = { ActionCallback2(context, 5)() })
                        .padding(horizontal = 3.dp, vertical = 3.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                )
                // Only the logged-out path adds this; with the 20 dp below, the gap before the
                // offers is 35 dp there against 20 dp when logged in.
                Spacer(Modifier.height(15.dp))
            }
            Spacer(Modifier.height(20.dp))
            // Offers are still loading while the state holds no value
            if (LoginState.errorState.value == null) {
                CircularProgressIndicator(Modifier.size(40.dp))
            } else {
                // Items come from a VipListContent built from viewModel and 9 on each composition;
                // the surfaceContainer background and 0.5 dp border frame them.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight()
                        .background(MaterialTheme.colorScheme.surfaceContainer)
                        .border(0.5.dp, ThemeColors.borderColor()),
                    content = VipListContent(viewModel, 9),
                )
            }
            Spacer(Modifier.height(30.dp))
            // Background comes before padding, so the 15 dp rounded pill includes the 10 by 5 dp
            // inset; icon and label use the surface colour against promoBackground.
            Row(
                modifier = Modifier.wrapContentSize()
                    .background(ThemeColors.promoBackground.value, RoundedCornerShape(15.dp))
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = ComposeUtils.painterResource(2131165610),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.surface),
                )
                HorizontalSpace(3.dp)
                Text(
                    text = MiscUtils.lookupValue("\u9650\u65f6\u4f18\u60e0", "\u9650\u6642\u512a\u60e0"),
                    color = MaterialTheme.colorScheme.surface,
                    fontSize = 13.sp,
                    style = ThemeDefaults.labelStyle,
                )
            }
            VerticalSpace(12.dp)
            // Disabled whenever purchaseEnabled is false; code 0 of VipViewModelAction handles the
            // tap, while the notice below uses code 1 of the same class.
            Button(
                onClick = VipViewModelAction(viewModel, 0),
                enabled = purchaseEnabled,
                shape = MaterialTheme.shapes.medium,
                contentPadding = PaddingValues(horizontal = 15.dp, vertical = 0.dp),
                content = { PurchaseConfirmButton() },
            )
            // Weight comes from the Column opened above, not from columnScope; it takes all
            // leftover height, so the footer items sit at the bottom edge.
            Spacer(Modifier.weight(1f))
            // The primary colour is passed both as colorValue and color; taps on the text go to
            // VipViewModelAction code 1.
            StyledText(
                text = ComposeUtils.htmlToAnnotatedString(fontSize = 14.sp, html = noticeHtml),
                colorValue = MaterialTheme.colorScheme.primary,
                color = MaterialTheme.colorScheme.primary,
                onTextClick = VipViewModelAction(viewModel, 1),
                fontSize = 14.sp,
            )
            Spacer(Modifier.height(10.dp))
            // Wrapping in SelectionContainer lets the user select and copy the rendered
            // selectableHtml.
            SelectionContainer(
                modifier = Modifier.wrapContentWidth(),
                content = { SelectableTextContent(selectableHtml)() },
            )
            VerticalSpace(10.dp)
            // Opens through ActionCallback2 code 6, the same mechanism the login prompt uses with
            // code 5.
            Text(
                text = "\u300a" + localizeText("user_terms") + "\u300b",
                modifier = Modifier.wrapContentSize().clickable(onClick = { ActionCallback2(context, 6)() }),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 15.sp,
            )
        }
    }
}
