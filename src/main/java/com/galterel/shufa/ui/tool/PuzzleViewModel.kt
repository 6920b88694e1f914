/*
 * Screen state for the puzzle tool, kept across configuration changes; both callbacks are no-ops
 * until the activity assigns them.
 */
package com.galterel.shufa.ui.tool

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import app.actions.ConfirmDialogState
import app.garranex.compose.TabItem
import com.galterel.shufa.model.AppViewModel

class PuzzleViewModel : AppViewModel() {

    val dialogState = ConfirmDialogState()
    val progressState = ConfirmDialogState()
    val isLoading = mutableStateOf(false)
    val selectedBitmap = mutableStateOf<Bitmap?>(null)
    val editMode = mutableStateOf<TabItem>(TabItem.Multi)
    /**
     * A plain ArrayList, so adding or removing items does not trigger recomposition by itself.
     */
    val items = arrayListOf<PuzzleItem>()
    var saveImageCallback: (Bitmap) -> Unit = { }
    var permissionCallback: () -> Unit = { }
    val isSaving = mutableStateOf(false)
}
