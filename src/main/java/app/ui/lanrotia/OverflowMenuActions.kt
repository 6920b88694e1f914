/*
 * Maps an action code to a view-model call and always closes the overflow menu afterwards. Code 0
 * runs primaryPoints, code 1 reprocesses the current result bitmap, and any other value runs
 * secondaryPoints.
 */
package app.ui.lanrotia

import androidx.compose.runtime.MutableState
import com.galterel.shufa.ui.lanrotia.AnalyzeViewModel

class OverflowMenuActions(
    private val viewModel: AnalyzeViewModel,
    private val showOverflowMenuState: MutableState<Boolean>,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                viewModel.primaryPoints()
                showOverflowMenuState.value = false
            }

            1 -> {
                // If resultBitmap holds null, processImage is skipped, but the menu still closes.
                viewModel.resultBitmap.value?.let {
                    viewModel.processImage(it, true)
                }
                showOverflowMenuState.value = false
            }

            else -> {
                viewModel.secondaryPoints()
                showOverflowMenuState.value = false
            }
        }
    }
}
