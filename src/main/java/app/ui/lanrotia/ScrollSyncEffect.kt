/*
 * Scrolls the list to the top when the order type or the flag differs between its two states, then
 * makes each pair equal.
 */
package app.ui.lanrotia

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import lanrotia.search.LanrotiaOrderType

suspend fun ScrollSyncEffect(
    listState: LazyListState,
    singlePageMode: MutableState<LanrotiaOrderType>,
    mutableStateOf: MutableState<LanrotiaOrderType>,
    singlePageMode2: MutableState<Boolean>,
    mutableStateOf2: MutableState<Boolean>,
) {
    if (singlePageMode.value != mutableStateOf.value || singlePageMode2.value != mutableStateOf2.value) {
        listState.scrollToItem(0)
    }
    // The pairs are copied in opposite directions: the order from mutableStateOf into
    // singlePageMode, and the flag from singlePageMode2 into mutableStateOf2.
    singlePageMode.value = mutableStateOf.value
    mutableStateOf2.value = singlePageMode2.value
}
