/*
 * Composes a horizontally scrolling tab row. It remembers a coroutine scope and a
 * ScrollStateHolder across recompositions, then hands them, with the tabs, indicator and content,
 * to a SubcomposeLayout that uses MenuItemComposables as its measure policy.
 */
package app.dialog

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composer
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.SubcomposeLayout
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext

class ScrollableTabRow(
    private val scrollState: ScrollState,
    private val spacing: Float,
    private val tabs: ComposableLambda,
    private val indicator: (Any?, Any?) -> Any?,
    private val flags: Int,
    private val content: (Any?, Any?, Any?) -> Any?,
) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changed: Any?): Any {
        val composer = composerArg as Composer
        // When the masked changed flags equal 2 and the composer reports skipping, the stored
        // output is reused and nothing below runs.
        if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The scope is created only on first composition; later passes read the remembered
            // one, so work launched in it keeps the same scope.
            var scopeValue = composer.rememberedValue()
            if (scopeValue == Composer.Empty) {
                scopeValue = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                composer.updateRememberedValue(scopeValue)
            }
            val coroutineScope = scopeValue as CoroutineScope
            composer.startReplaceGroup(2031822815)
            // The non-short-circuit or runs both changed checks on every pass, which keeps the
            // composer's recorded values in step. A new scroll state or scope builds a fresh
            // holder; otherwise the old holder and its selectedIndex are kept.
            val invalid = composer.changed(scrollState) or composer.changed(coroutineScope)
            var holderValue = composer.rememberedValue()
            if (invalid || holderValue == Composer.Empty) {
                holderValue = ScrollStateHolder(
                    scrollState = scrollState,
                    coroutineScope = coroutineScope
                )
                composer.updateRememberedValue(holderValue)
            }
            val scrollStateHolder = holderValue as ScrollStateHolder
            composer.endReplaceGroup()
            // Clipping comes last, so tabs scrolled outside the row's bounds are not drawn, and
            // selectableGroup groups the tabs for accessibility.
            val combinedModifier = Modifier
                .fillMaxWidth()
                .wrapContentSize(Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .selectableGroup()
                .clipToBounds()

            SubcomposeLayout(
                combinedModifier,
                MenuItemComposables(
                    spacing,
                    tabs,
                    indicator,
                    scrollStateHolder,
                    flags,
                    content
                ),
                composer,
                0,
                0
            )
        }
        return Unit
    }
}
