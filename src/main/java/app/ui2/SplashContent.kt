/*
 * Centres a header, a thin progress bar and a status message on the splash screen. It reads the
 * progress and message State objects while composing, so it recomposes whenever either one
 * changes.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.HeaderBarPlaceholder

@Composable
fun SplashContent(progress: State<Float>, message: State<String?>) {
    // The width and height are filled and then wrapped, which centres the column's content on
    // screen; the 50dp bottom padding lifts that centre slightly above the middle.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .wrapContentHeight()
            .wrapContentWidth()
            .padding(bottom = 50.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HeaderBarPlaceholder()
        Spacer(modifier = Modifier.height(5.dp))
        // The bar is 200dp wide and 5dp tall with 3dp corners. The filled part uses the primary
        // colour, and the track uses onTertiaryContainer.
        ProgressBar(
            progress = progress,
            height = 5.dp,
            width = 200.dp,
            colorStart = MaterialTheme.colorScheme.primary,
            trackColor = MaterialTheme.colorScheme.onTertiaryContainer,
            cornerRadius = 3.dp
        )
        Spacer(modifier = Modifier.height(5.dp))
        // The message is shown at 14sp beneath a 5dp gap.
        Text(text = message.value!!, fontSize = 14.sp)
    }
}
