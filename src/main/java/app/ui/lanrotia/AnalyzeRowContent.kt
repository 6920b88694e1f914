/*
 * Supplies the lazy items of the analysis effects strip. On each call it picks the effect list
 * from the current tab, then emits one item per effect that delegates to AnalyzeItemContent with
 * the shared selection states, the context and the theme colours.
 */
package app.ui.lanrotia

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import analyze.CharEffect
import analyze.ImageEffect
import analyze.SearchState
import com.galterel.shufa.ui.lanrotia.AnalyzeViewModel

/**
 * The effects strip of the analysis screen: tab 0 lists the analysis effects, tab 1 the filters,
 * one [AnalyzeItemContent] each; the selected one is [filterMode].
 */
class LazyRowContent(
    private val tabIndex: MutableIntState,
    private val viewModel: AnalyzeViewModel,
    private val filterMode: MutableState<SearchState>,
    private val context: Context,
    private val filterIndex: MutableIntState,
    private val shape: RoundedCornerShape,
) : (LazyListScope) -> Unit {
    /**
     * This covers the cast below, which passes the state to AnalyzeItemContent typed as nullable.
     * Because of erasure, the cast cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        // Any tab index other than 0 selects the image filters.
        val effects: List<SearchState> = if (tabIndex.intValue == 0) CharEffect.entries else ImageEffect.entries
        // The theme colours are read inside each item, where composable reads are allowed.
        scope.items(effects.size) { i ->
            AnalyzeItemContent(
                viewModel, effects[i], filterMode as MutableState<SearchState?>, context, filterIndex,
                MaterialTheme.colorScheme.error, MaterialTheme.colorScheme.primary, shape
            )(this)
        }
    }
}
