/*
 * Handles a submit from a sheet and rejects blank text when any category other than the first is
 * selected. Otherwise it joins the initial contents, the chosen category and the typed text into
 * the view model's search text. It then starts the search with SheetCallbacks, which hold the
 * focus, keyboard and sheet handles.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.ui.lanrotia

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.util3.MiscUtils
import com.galterel.shufa.model.BaseViewModel
import kotlinx.coroutines.CoroutineScope

class SubmitContentAction(
    val viewModel: BaseViewModel,
    val initContents: String,
    val categories: Array<String>,
    val contents: MutableState<String>,
    val catSelection: MutableIntState,
    val focused: MutableState<Boolean>,
    val focusManager: FocusManager,
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val keyboardController: SoftwareKeyboardController?
) : Function0<Unit> {
    override fun invoke() {
        // Blank input passes when index 0 is selected. With index 2 and text "  ", the dialog
        // shows and no search starts.
        if (contents.value.trim().isEmpty() && catSelection.intValue > 0) {
            val errorMessage = MiscUtils.lookupValue("请填写具体的错误", "請填寫具體的錯誤")
            viewModel.dialogState.show(message = errorMessage)
            return
        }

        // With initContents "X", category "Y" and text "z", this gives "X Y \nz". catSelection
        // must be a valid index into categories.
        val searchTerm =
            "$initContents ${categories[catSelection.intValue]} \n${contents.value}"
        viewModel.searchText.value = searchTerm
        viewModel.startSearch(
            SheetCallbacks(
                focused = focused,
                focusManager = focusManager,
                scope = scope,
                sheetState = sheetState,
                viewModel = viewModel,
                softwareKeyboardController = keyboardController
            )
        )
    }
}
