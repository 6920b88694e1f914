/*
 * Draws a VIP purchase screen for one package. It shows the order name and price, then a single
 * payment-method row already marked as selected, then a confirm button that calls onConfirm. A
 * footer at the bottom holds a support contact and a terms link. The class only holds the callback
 * and the package, and invoke is called as a composable with the host's padding. Everything sits
 * in one outer Column, and a weighted spacer in it pushes the footer down to the bottom.
 */
package app.ui.compose2




import androidx.compose.ui.graphics.ColorFilter
import app.ui.lanrotia.VerticalSpace
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Divider
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.theme.ThemeDefaults
import app.ui.lanrotia.ActionCallback2
import app.download.ComposeUtils
import app.download.localizeText
import app.util3.MiscUtils
import com.galterel.shufa.R
import com.galterel.shufa.data.VipPackage

class VipPackageContent(
    private val onConfirm: () -> Unit,
    private val vipPackage: VipPackage,
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {

        // Only the top inset from padding is applied; the bottom and side insets are not used.
        Column(
            modifier = Modifier.padding(top = padding.calculateTopPadding()),
        ) {

            HorizontalDivider(thickness = 0.5.dp)

            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(
                        horizontal = 20.dp,
                        vertical = 20.dp,
                    ),
            ) {
                Text(
                    text = localizeText("order_detail") + "：" + vipPackage.name.replace("\u3000", "") + "VIP",
                    fontSize = 17.sp,
                )
                Spacer(modifier = Modifier.height(5.dp))
                // Formats the price with one decimal and a yuan sign, e.g. 29.9 shows as ￥29.9 and
                // 30 as ￥30.0. The default locale decides the decimal separator.
                Text(text = localizeText("order_price") + "：${"￥%.1f".format(vipPackage.price)}", fontSize = 17.sp)
            }

            // This band, tinted with the theme's divider color, sets the payment-method heading
            // apart from the options below it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(AppTheme.getDividerColor(MaterialTheme.colorScheme))
                    .padding(
                        horizontal = 10.dp,
                        vertical = 10.dp,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(text = localizeText("select_pay_method"), fontSize = 15.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }

            // The checkmark tint is the primary color at 85% alpha, taken from the current color
            // scheme on each composition.
            val primaryColor = MaterialTheme.colorScheme.primary
            val highlightColor2 = primaryColor.copy(alpha = 0.85f)

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        horizontal = 12.dp,
                        vertical = 12.dp,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = ComposeUtils.painterResource(R.drawable.ic_vip_paymethod_alipay),
                    contentDescription = null,
                    modifier = Modifier.size(38.dp),
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(text = localizeText("alipay"), fontSize = 16.5.sp)

                // A weighted spacer takes up the rest of the row's width, which pushes the
                // checkmark to the right edge.
                Spacer(modifier = Modifier.weight(1f))

                // The checkmark is always drawn. There is no selection state, because this is the
                // only method offered.
                Image(
                    painter = ComposeUtils.painterResource(R.drawable.ic_selected2),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    colorFilter = ColorFilter.tint(highlightColor2),
                )
            }

            ComposeUtils.ThinDivider()

            Spacer(modifier = Modifier.height(30.dp))

            // align centers the button inside the outer Column. The click goes straight to
            // onConfirm, and no payment logic lives here.
            Button(
                onClick = { onConfirm() },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .wrapContentWidth(),
                shape = MaterialTheme.shapes.medium,
                contentPadding = PaddingValues(horizontal = 15.dp, vertical = 4.dp),
            ) {
                Text(text = localizeText("confirm_pay"), fontSize = 16.5.sp)
            }

            // A weight of 1 takes the height left over in the outer Column, which puts the footer
            // at the bottom. This only works when the parent gives the Column a bounded height.
            Spacer(modifier = Modifier.weight(1f))

            // The context is read during composition because the click lambda below runs outside
            // it, where LocalContext cannot be read.
            val CTX = LocalContext.current
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // lookupValue chooses between the simplified and traditional wording.
                Text(
                    text = MiscUtils.lookupValue("如果没有支付宝，请联系客服", "如果沒有支付寶，請聯繫客服"),
                    color = AppTheme.getHighlightColor(MaterialTheme.colorScheme),
                    style = ThemeDefaults.defaultTextStyle,
                )

                VerticalSpace(6.dp)
                // SelectionContainer lets the user long-press and copy the contact number.
                SelectionContainer {
                    Text(text = "19900000000", color = MaterialTheme.colorScheme.primary, fontSize = 17.sp)
                }
                VerticalSpace(6.dp)

                // A short 150 dp separator between the contact block and the terms link.
                Divider(
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 10.dp).width(150.dp),
                    thickness = 0.3.dp
                )

                // Tapping the link builds a new ActionCallback2 with the captured context and code
                // 3, then invokes it at once.
                Text(
                    modifier = Modifier.wrapContentHeight().clickable(onClick = { ActionCallback2(CTX, 3)() }),
                    text = "《" + localizeText("user_terms") + "》",
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 13.sp,
                )
            }
            // Fixed bottom margin below the footer.
            VerticalSpace(20.dp)
        }
    }
}
