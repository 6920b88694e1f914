/*
 * Hides a Material 3 bottom sheet, suspending until hiding finishes.
 */
package app.ui.lanrotia

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideSheet(sheetState: SheetState) {
    sheetState.hide()
}
