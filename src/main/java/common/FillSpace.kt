package common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Takes the rest of the row's width, pushing the items after it to the end. */
@Composable
fun RowScope.FillSpace() {
    Spacer(Modifier.weight(1f))
}
