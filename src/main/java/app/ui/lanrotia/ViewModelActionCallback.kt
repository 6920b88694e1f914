/*
 * Click handler that runs one WorkViewModel action chosen by actionType and then closes the menu.
 * Type 0 pages back, 1 pages forward, 2 toggles showText, and any other value marks a search as
 * started. Every branch clears expandedState.
 */
package app.ui.lanrotia

import androidx.compose.runtime.MutableState
import com.galterel.shufa.ui.lanrotia.model.WorkViewModel

class ViewModelActionCallback(
    val viewModel: WorkViewModel,
    val expandedState: MutableState<Boolean>,
    val actionType: Int
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> {
                viewModel.onPageBack()
                expandedState.value = false
            }
            1 -> {
                viewModel.onPageForward()
                expandedState.value = false
            }
            2 -> {
                viewModel.showText.value = !viewModel.showText.value
                expandedState.value = false
            }
            else -> {
                viewModel.markSearchStarted()
                expandedState.value = false
            }
        }
    }
}
