/*
 * Bundles a scroll state and a coroutine scope with a selected index that starts as null.
 */
package app.dialog

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

class ScrollStateHolder(
    val scrollState: ScrollState,
    val coroutineScope: CoroutineScope,
) {
    var selectedIndex: Int? = null
}
