/*
 * Shows a small grey cancel icon that empties the bound text state when tapped, and shows nothing
 * while the text is already empty.
 */
package app.findback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class ClearIconLambda(
    private val text: MutableState<String>
) {


    @Composable
    operator fun invoke() {
        // 清除按钮
        if (text.value.isNotEmpty()) {
            // Because text is a MutableState, setting it to an empty string recomposes this
            // lambda, and the empty check then removes the icon itself.
            Icon(
                imageVector = Icons.Filled.Cancel,
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
                    .clickable { text.value = "" },
                tint = Color.LightGray
            )
        }

    }
}
