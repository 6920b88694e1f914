/*
 * Wraps a SheetState in a callable object; invoking it inside a CoroutineScope suspends on
 * sheetState.hide().
 */
package app.garranex.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@ExperimentalMaterial3Api
class HideSheetCoroutine(private val sheetState: SheetState) {
    suspend operator fun CoroutineScope.invoke() {
        sheetState.hide()
    }
}
