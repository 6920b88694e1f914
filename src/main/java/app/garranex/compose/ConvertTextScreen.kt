/*
 * Displays the view model's inputText value as one Text in the selection colour, at 18sp with 3sp
 * letter spacing and 25sp line height, inside a column that fills its parent and scrolls
 * vertically once the text is taller than it.
 */
package app.garranex.compose

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.theme.selectionColor
import com.galterel.shufa.ui.tool.JfConvertViewModel

class ConvertTextScreen(
    private val viewModel: JfConvertViewModel
) {

    @Composable
    operator fun invoke() {
        // Remembered so the scroll position is kept when the screen recomposes, for example after
        // the text changes.
        val scrollState = rememberScrollState()

        Column(modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = viewModel.inputText.value,
                color = MaterialTheme.colorScheme.selectionColor,
                fontSize = 18.sp,
                letterSpacing = 3.sp,
                lineHeight = 25.sp
            )
        }
    }
}
