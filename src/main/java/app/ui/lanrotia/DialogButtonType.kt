package app.ui.lanrotia

import com.galterel.shufa.model.BaseViewModel

/** The two answers of the text sheets in BookmarkSheet.kt: send the text, or close. */
enum class DialogButtonType { POSITIVE, NEGATIVE }

/**
 * POSITIVE sends the sheet's text as an erratum (startSearch posts searchText and closes the sheet
 * once it is sent); NEGATIVE closes the sheet, whose visibility is showEmptyDialog.
 */
fun BaseViewModel.sheetButtonClick(type: DialogButtonType) {
    if (type == DialogButtonType.POSITIVE) {
        searchText.value = displayText.value
        startSearch {}
    } else if (!busy) {
        showEmptyDialog.value = false
    }
}
