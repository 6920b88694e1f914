/*
 * Draws the character count row, then a button that opens the puzzle.
 */
package app.garranex.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.galterel.shufa.ui.tool.JiziActivity

/** The trailing content of JiziActivity's title bar (ScreenContentLambda kind 0): the "n字" count and the puzzle button. */
class ButtonClickHandler(private val activity: JiziActivity) {
    @Composable
    operator fun invoke() {
        JiziCountRow(activity)()
        // The button is enabled only while the puzzle list has items and no save is running. So
        // this button never calls openPuzzle with an empty list or during a save.
        Button(
            onClick = { activity.openPuzzle() },
            enabled = activity.viewModel.puzzleItems.value.isNotEmpty() && !activity.viewModel.isSaving.value,
            shape = MaterialTheme.shapes.medium,
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 3.dp)
        ) {
            with(PuzzleButtonContent) { Content() }
        }
    }
}
