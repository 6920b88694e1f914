/*
 * Opens the sheet through openSheet with the stored scope, sheet state and view model. The id is
 * kept, but both branches make the same call, so every id behaves alike.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.ui.lanrotia

import androidx.compose.material3.SheetState
import com.galterel.shufa.model.BaseViewModel
import kotlinx.coroutines.CoroutineScope

class SheetActions(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val viewModel: BaseViewModel,
    private val id: Int
) : () -> Unit {

    override fun invoke() {
        when (id) {
            0 -> {
                openSheet(scope, sheetState, viewModel)
            }
            else -> {
                openSheet(scope, sheetState, viewModel)
            }

        }
    }
}
