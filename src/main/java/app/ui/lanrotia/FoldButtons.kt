package app.ui.lanrotia

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The marks that stand in the works list for a folded group's items (the group header unfolds it). */
object ButtonDefaults {
    /** The fold mark of the one-row-per-work list. */
    @Composable
    fun FoldButton() = FoldMark(24.dp)

    /** The fold mark of the grid. */
    @Composable
    fun EnhancedLargeFoldButton() = FoldMark(36.dp)

    @Composable
    private fun FoldMark(height: Dp) {
        Box(Modifier.fillMaxWidth().height(height), contentAlignment = Alignment.Center) {
            Text("···", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
