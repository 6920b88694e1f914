/*
 * Renders a password-recovery screen as a Compose layout whose state all comes from the caller:
 * the verified flag, the counting flag, the countdown seconds and the view model's text fields are
 * passed in, and this class only reads them and hands them to click handlers. Before verification
 * it shows phone and code fields, a code-request link and an enabled verify button. Once
 * isVerified turns true, the code row disappears, the verify button is disabled, and fields for a
 * new password and its confirmation appear with a reset button. A fixed contact notice sits at the
 * bottom, below the scrolling area.
 */
package app.findback

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.localizeText
import app.download.ComposeUtils.painterResource
import app.theme.ThemeColors
import app.theme.AppTheme
import app.ui.lanrotia.ActionLambda2
import app.ui.lanrotia.VerticalSpace
import app.ui2.SwitchAction
import app.util3.MiscUtils
import com.galterel.shufa.R
import com.galterel.shufa.verify.FindbackViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 找回密码主页面
 */
class FindbackContent(
    val scrollState: ScrollState,
    val textColor: Color,
    val viewModel: FindbackViewModel,
    val isVerified: MutableState<Boolean>,
    val isCounting: MutableState<Boolean>,
    val countdownSeconds: MutableIntState,
    val focusManager: FocusManager,
    val navigator: CoroutineScope,
    val backPressedDispatcher: OnBackPressedDispatcher,
) {

    /**
     * The instance is called like a composable function. Only the top of innerPadding is applied;
     * its bottom and side values are dropped, and a fixed 20 dp horizontal padding is used
     * instead.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The outer column fills the screen so that the weight(1f) spacer further down has
        // leftover height to take, which pushes the notice to the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding())
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This 50 dp gap sits outside the scrolling column, so it stays in place while the
            // form scrolls.
            VerticalSpace(50.dp)
            // Only this inner column scrolls. It uses the caller's scrollState, so the scroll
            // position lasts as long as the caller keeps that state object.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.verticalScroll(scrollState)
            ) {
                // ===== 手机号 =====
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(vertical = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Label for the phone row, with text from localizeText.
                    Text(
                        text = localizeText("phone_num"),
                        color = textColor,
                        fontSize = 18.sp
                    )
                    // Fixed 10 dp gap between each label and its field; the other rows repeat it.
                    Spacer(modifier = Modifier.width(10.dp))
                    // The phone field is bound to viewModel.phoneState. The 22.sp and true
                    // arguments are also passed to both password fields below, while the code
                    // field keeps VerifyEditBox's defaults.
                    VerifyEditBox(
                        viewModel.phoneState, localizeText("input_phone_number"), 22.sp, true)

                    // ===== 验证状态指示 =====
                    when {
                        // Reading isVerified.value here subscribes this composition to it, so
                        // flipping the flag elsewhere recomposes the row and swaps the link for
                        // the icon.
                        isVerified.value -> {
                            // Decorative icon with no content description, tinted with the divider
                            // colour.
                            Icon(
                                modifier = Modifier.size(20.dp),
                                painter = painterResource(id = R.drawable.your_new_password),
                                contentDescription = null,
                                tint = AppTheme.getDividerColor(MaterialTheme.colorScheme)
                            )
                        }

                        else -> {
                            // Each tap builds a new SwitchAction from the view model and the value
                            // 12 and invokes it at once.
                            Text(
                                text = MiscUtils.lookupValue("本机验证", "本機驗證"),
                                color = AppTheme.getHighlightColor(MaterialTheme.colorScheme),
                                fontSize = 14.sp,
                                modifier = Modifier
                                    .padding(horizontal = 5.dp)
                                    .clickable(
                                        onClick = { SwitchAction(viewModel, 12)() }
                                    )
                            )
                        }
                    }
                }

                // The whole code-entry block, including its leading divider, is removed once
                // verified, so neither the code field nor the request link can be reached after
                // verification.
                if (!isVerified.value) {
                    HorizontalDivider()
                    Spacer(modifier = Modifier.height(15.dp))

                    // ===== 验证码输入 =====
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(vertical = 5.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Label for the verification-code field.
                        Text(
                            text = localizeText("verify_code"),
                            color = textColor,
                            fontSize = 18.sp
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        // The code field is bound to viewModel.inputCode and uses VerifyEditBox's
                        // default size and keyboard arguments.
                        VerifyEditBox(
                            viewModel.inputCode,
                            localizeText("input_verify_code")
                        )

                        // 20 dp gap that separates the request link from the code field.
                        Spacer(modifier = Modifier.width(20.dp))

                        // ===== 获取验证码按钮 =====
                        Text(
                            text = when {
                                // While counting, the label is the resend text, a space, then the
                                // remaining seconds. For example, 42 seconds left gives the resend
                                // text followed by " 42". Reading intValue here recomposes the
                                // label on every change of the count.
                                isCounting.value -> "${localizeText("resend")} ${countdownSeconds.intValue}"
                                else -> localizeText("get_verify_code")
                            },
                            color = when {
                                // Only the text and colour depend on isCounting. The clickable
                                // modifier is attached in both states, and ActionClickLambda
                                // receives isCounting together with the focus manager, view model
                                // and scope.
                                isCounting.value -> MaterialTheme.colorScheme.onSurfaceVariant
                                else -> ThemeColors.onSecondary.value
                            },
                            fontSize = 14.sp,
                            modifier = Modifier.clickable(
                                onClick = ActionClickLambda(
                                    focusManager, isCounting, viewModel, navigator)
                            )
                        )
                    }
                }
                // This divider shows in both states. Before verification it closes the code row;
                // after verification it sits directly under the phone row.
                HorizontalDivider()
                // The verify button below builds ActionClickLambda with a different argument list,
                // taking isVerified instead of isCounting. It is disabled once verified, and its
                // label comes from ButtonTextLambda.getFirstButtonTextLambda(), invoked inside the
                // button's content scope.
                VerticalSpace(15.dp)

                // ===== 验证按钮 =====
                Button(
                    onClick = ActionClickLambda(
                        focusManager, viewModel, navigator, isVerified),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    enabled = !isVerified.value,
                    shape = RoundedCornerShape(10.dp),
                    contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                    content = { with(ButtonTextLambda.getFirstButtonTextLambda()) { invoke() } }
                )

                // When unverified, this gap is followed directly by the trailing 30 dp gap, which
                // leaves 60 dp of blank space at the end of the form.
                VerticalSpace(30.dp)

                // ===== 验证成功后显示新密码输入 =====
                if (isVerified.value) {
                    // This row and the next exist only after verification. Each pairs a label with
                    // a bordered field.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(vertical = 5.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = MiscUtils.lookupValue("输入新密码", "輸入新密碼"),
                            color = textColor,
                            fontSize = 18.sp
                        )
                        // Same 10 dp label gap as the rows above.
                        Spacer(modifier = Modifier.width(10.dp))
                        // The border is applied before the padding, so it is drawn at the outer
                        // edge with 5 dp between it and the field. Its colour is the highlight
                        // colour at 75% alpha.
                        Row(
                            modifier = Modifier.border(
                                0.5.dp,
                                AppTheme.getHighlightColor(MaterialTheme.colorScheme).copy(alpha = 0.75f),
                                RoundedCornerShape(5.dp)
                            ).padding(horizontal = 5.dp, vertical = 5.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // The new-password field is bound to viewModel.password and uses a
                            // plain text keyboard.
                            VerifyEditBox(
                                viewModel.password,
                                MiscUtils.lookupValue("请输入新密码", "請輸入新密碼"),
                                22.sp,
                                true,
                                KeyboardType.Text
                            )
                        }
                    }

                    // Confirmation row, laid out the same way as the new-password row.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(vertical = 5.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = MiscUtils.lookupValue("确认新密码", "確認新密碼"),
                            color = textColor,
                            fontSize = 18.sp
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Row(
                            modifier = Modifier.border(
                                0.5.dp,
                                AppTheme.getHighlightColor(MaterialTheme.colorScheme).copy(alpha = 0.75f),
                                RoundedCornerShape(5.dp)
                            ).padding(horizontal = 5.dp, vertical = 5.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // The confirmation field is bound to viewModel.confirmPassword.
                            // Nothing in this class compares it with the password field.
                            VerifyEditBox(
                                viewModel.confirmPassword,
                                MiscUtils.lookupValue("请确认新密码", "請確認新密碼"),
                                22.sp,
                                true,
                                KeyboardType.Text
                            )
                        }
                    }

                    // The reset button below passes the focus manager, view model, scope, back
                    // dispatcher and the value 9 to ActionLambda2. Its enabled flag reads
                    // isVerified.value, which is always true inside this branch, so the button is
                    // enabled whenever it is shown. Its container colour is replaced with the
                    // highlight colour.
                    VerticalSpace(15.dp)

                    // ===== 重置密码按钮 =====
                    Button(
                        onClick = ActionLambda2(
                            focusManager, viewModel, navigator, backPressedDispatcher, 9),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        enabled = isVerified.value,
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors().copy(
                            containerColor = AppTheme.getHighlightColor(MaterialTheme.colorScheme)),
                        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                        content = { with(ButtonTextLambda.getSecondButtonTextLambda()) { invoke() } }
                    )
                }

                // Trailing gap at the bottom of the scrolling content.
                VerticalSpace(30.dp)
            }

            // ===== 底部提示 =====
            Spacer(modifier = Modifier.weight(1f))
            // The notice sits below the weight(1f) spacer, which takes whatever height the scroll
            // column leaves, so the notice rests at the screen bottom when the form is short. Its
            // text comes from MiscUtils.lookupValue with two fixed strings and is centred across
            // the full width.
            Text(
                text = MiscUtils.lookupValue(
                    "如无法通过验证码找回，请联系客服\n手机/微信：12345678900",
                    "如無法通過驗證碼找回，請聯繫客服\n手機/微信: 12345678900"),
                modifier = Modifier.fillMaxWidth(),
                color = ThemeColors.outline.value,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            // Final 10 dp gap under the notice; it is the only bottom spacing, because
            // innerPadding's bottom value is not applied.
            VerticalSpace(10.dp)
        }
    }
}
