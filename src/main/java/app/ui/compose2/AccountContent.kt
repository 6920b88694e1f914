/*
 * Builds an account settings screen in Jetpack Compose. It shows a row with the user id, then a
 * row with the login phone number only when the session signed in by password, then an editable
 * phone number row, and finally a bordered log-out box near the bottom. AccountContent is itself a
 * composable function of PaddingValues, so a caller can pass it directly to a layout that supplies
 * content padding. Session data is read from UserSession and LoginPrefs on every composition. The
 * editing flag and the phone text live in MutableState objects that the caller owns and that this
 * code both reads and writes.
 */
package app.ui.compose2


import app.ui.lanrotia.HorizontalSpace
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.foundation.layout.PaddingValues

import app.download.ComposeUtils
import app.download.localizeText
import app.lanrotia.dao.UserSession
import app.lanrotia.dao.LoginMode
import app.lanrotia.dao.LoginPrefs
import app.theme.AppTheme
import app.dialog.StyledTextString
import app.dialog.BorderedTextField
import app.dialog.TintedImage
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import app.util3.MiscUtils
import app.ui2.MultiCaseFunction1
import app.ui2.DispatchLambda
import com.galterel.shufa.R
import com.galterel.shufa.ui.dashboard.UserActivity

/**
 * Because isEditing and phoneText are MutableState held by the parent, their values outlive this
 * object. Reading their .value inside invoke subscribes the composition, so a change made by the
 * text field or a handler redraws the phone row. verticalPadding only affects the three settings
 * rows, not the log-out box.
 */
class AccountContent(
    val verticalPadding: Dp,
    val activity: UserActivity,
    val isEditing: MutableState<Boolean>,
    val phoneText: MutableState<String>
) : @Composable (androidx.compose.foundation.layout.PaddingValues) -> Unit {

    /**
     * Lays out one full-size column from top to bottom. Only the top inset of innerPadding is
     * applied, so bottom and side insets from the caller are ignored; the 40 dp spacer at the end
     * provides the bottom gap instead.
     */
    @Composable
    override operator fun invoke(innerPadding: androidx.compose.foundation.layout.PaddingValues) {
        Column(
            modifier = Modifier
                .padding(top = innerPadding.calculateTopPadding())
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Chosen from the system dark-mode setting rather than from MaterialTheme, so it
            // follows the device setting even if the app theme differs. Every row icon shares this
            // tint.
            val iconTintColor = if (isSystemInDarkTheme()) Color.White else Color.Black


            HorizontalDivider(thickness = 0.5.dp)

            // 第一行：可点击区域
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .clickable(onClick = UserMenuAction(activity, 1)) // 点击事件
                    .padding(horizontal = 10.dp, vertical = verticalPadding), // 内边距
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {

                // The whole first row is clickable, not just this icon, and it forwards taps to
                // UserMenuAction with the activity and code 1. The 30 dp size includes 5 dp of
                // padding on each side, so the drawn icon is 20 dp wide.
                Icon(
                    painter = ComposeUtils.painterResource(R.drawable.me_account),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp)
                        .padding(horizontal = 5.dp),
                    tint = iconTintColor,
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(localizeText("my_id"))
                // The weight spacer absorbs all free width, which keeps the label on the left and
                // pushes the id against the arrow at the right edge.
                Spacer(modifier = Modifier.weight(1f))
                // The id gets a fixed 150 dp width, end-aligned on one line, so a long id ends in
                // an ellipsis instead of wrapping or squeezing the label.
                Text(
                    text = UserSession.getUserId(), modifier = Modifier.width(150.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f),
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.End, maxLines = 1
                )
                HorizontalSpace(5.dp)
                SettingsScreens2.ArrowIcon()
            }

            ComposeUtils.ThinDivider(start = 10.dp)

            // 第二行：可点击区域
            val loginSource = UserSession.getLoginSource()
            // The login-phone row and its divider are composed only for LoginMode.Password. For
            // any other login source, the id row is followed directly by the phone row.
            if (loginSource == LoginMode.Password) {
                // Uses the current user's passwordPhone() first. If there is no current user, or
                // the call yields null, the elvis operator falls back to the last password phone
                // saved in LoginPrefs.
                val phoneNumberCurrent = UserSession.currentUser?.passwordPhone()
                    ?: LoginPrefs.lastPasswordPhone
                // Unlike the first row, this handler is built inside the click lambda on each tap:
                // DispatchLambda is created with code 13, the activity and the captured phone
                // number, then invoked at once.
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .clickable { DispatchLambda(13, activity, phoneNumberCurrent)() }
                        .padding(horizontal = 10.dp, vertical = verticalPadding), // 内边距
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        painter = ComposeUtils.painterResource(R.drawable.phone2),
                        contentDescription = null,
                        modifier = Modifier.size(30.dp)
                            .padding(horizontal = 6.dp),
                        tint = iconTintColor,
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    // lookupValue receives two written forms of the same label, and its result is
                    // the text shown.
                    Text(MiscUtils.lookupValue("登录手机号", "登錄手機號"))
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = phoneNumberCurrent, modifier = Modifier.width(150.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f),
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.End, maxLines = 1
                    )
                    HorizontalSpace(5.dp)
                    SettingsScreens2.ArrowIcon()
                }
                ComposeUtils.ThinDivider(start = 10.dp)
            }

            // 我的手机号行
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = verticalPadding),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // This row has no clickable modifier; all interaction happens through the text
                // field, the change button and the cross image inside it.
                Icon(
                    painter = ComposeUtils.painterResource(R.drawable.me_lock),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp)
                        .padding(horizontal = 2.dp),
                    tint = iconTintColor,
                )
                Spacer(modifier = Modifier.width(5.dp))

                // In editing mode the row shows a text field and a change button; otherwise it
                // shows plain text followed by a weight spacer that pushes the cross to the far
                // right. The extra 5 dp spacer here makes the gap before the field 10 dp.
                if (isEditing.value) {
                    Spacer(modifier = Modifier.width(5.dp))

                    // Each keystroke is written to phoneText, so the field stays in sync across
                    // recompositions and the handlers below read the latest text. The Done key
                    // builds MultiCaseFunction1 with code 12 and runs it with the
                    // KeyboardActionScope as its argument.
                    BorderedTextField(
                        value = phoneText.value,
                        onValueChange = { phoneText.value = it },
                        modifier = Modifier
                            .wrapContentHeight()
                            .background(Color.Transparent)
                            .weight(1f),
                        textStyle = LocalTextStyle.current.copy(fontSize = 16.sp),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text, imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = { MultiCaseFunction1(12, activity, phoneText)(this) }),
                        singleLine = true
                    )

                    // The change button's handler is built from the same activity and phoneText
                    // state as the Done key, with code 1, so both paths see identical text.
                    Spacer(modifier = Modifier.width(10.dp))

                    // “更改”按钮
                    StyledTextString(
                        localizeText("change"),
                        colorValue = MaterialTheme.colorScheme.primary,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        onTextClick = ChangeButtonAction(
                            activity,
                            phoneText,
                            1
                        )
                    )


                    Spacer(modifier = Modifier.width(5.dp))
                } else {
                    // 非编辑状态
                    Text(
                        text = phoneText.value,
                    )
                    // With no field in view-only mode, this weight spacer takes the free width so
                    // the cross still sits at the end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    // 不显示箭头
                }

                // 关闭图标
                Spacer(modifier = Modifier.width(5.dp))
                // The cross is drawn in both modes, with two tints: the current content color and
                // the theme divider color. The onColorChanged handler is built once through
                // remember from code 7 and isEditing, so recompositions reuse the same instance.
                TintedImage(
                    painter = ComposeUtils.painterResource(R.drawable.cross),
                    modifier = Modifier.size(24.dp)
                        .padding(horizontal = 2.dp),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                    alpha = 1f,
                    colorFilter = ColorFilter.tint(LocalContentColor.current),
                    nextColorFilter = ColorFilter.tint(AppTheme.getDividerColor(MaterialTheme.colorScheme)),
                    onColorChanged = remember { UserEditState(7, isEditing) }
                )
            }

            // 分割线
            ComposeUtils.ThinDivider()
            // Since the outer column fills the screen height, this weight spacer takes all
            // leftover height and places the log-out box 40 dp above the bottom.
            Spacer(modifier = Modifier.weight(1f))

            // 带边框和圆角的 "退出账号" 区域

            Column(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .border(0.8.dp, AppTheme.getDividerColor(MaterialTheme.colorScheme), MaterialTheme.shapes.medium) // 边框和圆角
                    .clickable(onClick = UserMenuAction(activity, 2)) // 仅绑定点击事件
                    .padding(vertical = 10.dp), // 文字内边距
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The box around this text draws its rounded border before clickable, and its 10
                // dp padding comes after. As a result, the tap area covers the full bordered
                // region and forwards taps to UserMenuAction with code 2.
                Text(
                    text = localizeText("log_out"),
                    color = Color.Red,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 3.sp
                )
            }

            // Keeps a fixed 40 dp gap under the log-out box.
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}
