package app.ui.lanrotia

import androidx.compose.material3.SheetState

/**
 * Suspends until the hide animation ends, so it must run inside a coroutine.
 */
suspend fun hideSheet(sheetState: SheetState) {
    sheetState.hide()
}
