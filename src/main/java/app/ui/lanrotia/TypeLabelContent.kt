/*
 * Renders a fixed, top-start aligned column: a type card, a compact button, then a second type
 * card with a long literal value, each card built with a zero long argument.
 */
package app.ui.lanrotia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object TypeLabelContent {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DisplayCard("类型", "敫为", 0L)
            CompactButton()
            DisplayCard("类型", "头顶金冠竞折腰 面迎烈日分外娇。 汲取春华和夏露 杆粗粒满洒潇潇。 检查格律诗时，有时笫一排字词进入不了，即识别不了，说少字句。 请问为什么？\t", 0L)
        }
    }
}
