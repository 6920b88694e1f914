/*
 * Lets callers hide the held sheet by invoking this object.
 */
package app.ui.lanrotia

import androidx.compose.material3.SheetState

class SheetHideCoroutine(private val sheetState: SheetState) {
    suspend operator fun invoke() {
        hideSheet(sheetState)
    }
}
