package app.garranex.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.cache.clear.ActionDispatcher
import com.galterel.shufa.ui.tool.JiziActivity

/** The character grid of LazyColumnContent: a spacer, the grid as wide as [scope] allows, a spacer (ActionDispatcher kind 12). */
fun LazyListScope.ItemList(scope: BoxWithConstraintsScope, itemsState: MutableState<*>, activity: JiziActivity) {
    ActionDispatcher(scope, itemsState, activity as Any, 12)(this)
}
