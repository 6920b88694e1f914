package app.ui.lanrotia

import app.util3.MiscUtils
import com.galterel.shufa.model.BaseViewModel

/** The two answers of the text sheets in BookmarkSheet.kt: send the text, or close. */
enum class DialogButtonType { POSITIVE, NEGATIVE }

/**
 * POSITIVE sends the sheet's text as an erratum after the item's erratum line (startSearch posts
 * searchText and closes the sheet once it is sent); NEGATIVE closes the sheet, whose visibility is
 * showEmptyDialog.
 */
fun BaseViewModel.sheetButtonClick(type: DialogButtonType) {
    if (type == DialogButtonType.POSITIVE) {
        if (displayText.value.isBlank()) {
            dialogState.show(MiscUtils.lookupValue("勘误文本不能为空！", "勘誤文本不能為空！"))
            return
        }
        // searchText holds the item's erratum line ("[勘误]…" and a newline); the typed text follows it.
        searchText.value = searchText.value.substringBefore('\n') + "\n" + displayText.value
        startSearch {}
    } else {
        showEmptyDialog.value = false
    }
}
