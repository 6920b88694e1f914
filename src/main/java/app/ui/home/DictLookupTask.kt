/*
 * Records a dictionary lookup in the history, then shows a loading dialog while lookupDict runs on
 * ref's text.
 */
package app.ui.home

import app.lanrotia.dao.HistoryLogManager
import app.download.localizeText
import com.galterel.shufa.data.HistorySource
import com.galterel.shufa.ui.home.HomeViewModel
import kotlin.jvm.internal.Ref

internal suspend fun HomeViewModel.runDictLookup(
    itemName: String,
    hideCurrentEntryText: Boolean,
    ref: Ref.ObjectRef<String>
) {
    // The flag is logged as the string "true" or "false".
    HistoryLogManager.saveLog(HistorySource.Dict, itemName, hideCurrentEntryText.toString())
    dialogState.show(localizeText("loading_progress"))
    lookupDict(ref.element)
    dialogState.hide()
}
