/*
 * Fills the available space and places one LabeledCheckbox labeled "Test", wired to
 * RouteActionLambda(14), in the top-start corner.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui2.RouteActionLambda

object TestBoxContent {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            LabeledCheckbox(0, true, RouteActionLambda(14), "Test")
        }
    }
}
