/*
 * Draws the label of one of the two step buttons, chosen by index, as 18 sp text inside a
 * RowScope.
 */
package app.findback

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.util3.MiscUtils

class ButtonTextLambda(private val index: Int) {
    // 将不变的 lambda 实例化为静态常量
    companion object {
        private val firstButtonText = ButtonTextLambda(0)
        private val secondButtonText = ButtonTextLambda(1)

        fun getFirstButtonTextLambda() = firstButtonText
        fun getSecondButtonTextLambda() = secondButtonText
    }


    @Composable
    operator fun RowScope.invoke() {
        when (index) {
            0 -> {
                // lookupValue receives the simplified and traditional Chinese forms of the same
                // label; any index other than 0 gets the second step's text.
                Text(
                    text = MiscUtils.lookupValue("1. 验证手机号 ", "1. 驗證手機號"),
                    fontSize = 18.sp
                )
            }

            else -> {
                Text(
                    text = MiscUtils.lookupValue("2. 确认更改", "2. 確認更改"),
                    fontSize = 18.sp
                )
            }
        }
    }
}
