/*
 * Fills the available space with a top-start-aligned box holding the work dropdown menu, whose
 * WorkViewModel is created once and kept across recompositions by remember.
 */
package app.ui.lanrotia

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galterel.shufa.ui.lanrotia.model.WorkViewModel

@Composable
fun WorkBoxContent2() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        WorkDropdownMenu(remember { WorkViewModel() })
    }
}
