/*
 * Packs several unrelated callbacks into one function object whose four untyped fields are read
 * differently according to `kind`. Kind 0 fills a lazy list with article sections, 1 draws strokes
 * on a canvas, 2 reacts to a slider value by refiltering, and any other value handles a touch
 * event. Every branch casts its fields without checks, so mismatched field types fail with a
 * ClassCastException only when the object is invoked.
 */
package app.ui.compose

import android.content.Context
import android.view.MotionEvent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.DrawScope
import analyze.AnalyzeOperation
import app.ui.lanrotia.drawStrokes
import androidx.compose.ui.graphics.Color
import lanrotia.search.TouchPoint
import com.galterel.shufa.ui.article.ArticleViewModel
import app.ui.home.SlotContent
import com.galterel.shufa.ui.lanrotia.AnalyzeViewModel
import com.galterel.shufa.util.Article
import com.galterel.shufa.util.ArticleSection

// `kind` selects which of the shared lambda bodies runs.
class ComposeLambda(
    val owner: Any?,
    val progress: Any?,
    val operation: Any?,
    val context: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Convenience form for the slider case: it reorders the arguments into owner, progress,
     * operation and context, and fixes kind to 2.
     */
    constructor(
        viewModel: AnalyzeViewModel,
        context: Context,
        progress: MutableIntState,
        operation: MutableState<*>
    ) : this(viewModel, progress, operation, context, 2)

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = o as LazyListScope
                val sections = owner as State<*>
                val clicked = progress as State<*>
                val viewModel = operation as ArticleViewModel
                val ctx = context as Context
                val value = sections.value as List<ArticleSection>?
                if (value != null) {
                    // Each section adds two items, a header and its article list, so section i
                    // starts at item index i*2. A null list adds only the trailing spacer.
                    for (section in value) {
                        scope.item { SectionHeaderItem(section)(this) }
                        scope.item { ArticleListItem(section, clicked as State<Set<Article>?>, viewModel, ctx)(this) }
                    }
                }
                scope.item(content = SlotContent.spacerItem)
                return Unit
            }
            1 -> {
                val scope = o as DrawScope
                val lines = owner as MutableState<java.util.ArrayList<*>>
                val penWidth = progress as androidx.compose.runtime.MutableIntState
                val color = operation as MutableState<Color>
                val currentLine = context as MutableState<*>
                val iterator = lines.value.iterator()
                while (iterator.hasNext()) {
                    val line = iterator.next()
                    // Finished lines are drawn first and the in-progress line last, so the line
                    // being drawn appears on top.
                    scope.drawStrokes(penWidth, color, line as List<TouchPoint>)
                }
                scope.drawStrokes(penWidth, color, currentLine.value as List<TouchPoint>)
                return Unit
            }
            2 -> {
                val floatValue = o as Float
                val viewModel = owner as AnalyzeViewModel
                val ctx = context as Context
                val progressState = progress as androidx.compose.runtime.MutableIntState
                val currentOperation = operation as MutableState<*>
                // The float is truncated, not rounded: 3.7f becomes 3, and that stored int is what
                // applyFilter receives.
                progressState.intValue = floatValue.toInt()
                viewModel.applyFilter(currentOperation.value as analyze.SearchState, ctx, false, progressState.intValue)
                return Unit
            }
            else -> {
                val event = o as MotionEvent
                val updateColor = owner as (Any?) -> Any?
                val onClick = operation as () -> Any?
                val action = event.action
                // 0 = ACTION_DOWN, 1 = ACTION_UP
                if (action != 0) {
                    // A release runs onClick before passing `context` to the color updater.
                    // Actions other than down and up, such as a move, change nothing but still
                    // return true, so the event counts as handled.
                    if (action == 1) {
                        onClick.invoke()
                        updateColor.invoke(context)
                    }
                } else {
                    // A press passes `progress` to the same color updater.
                    updateColor.invoke(progress)
                }
                return true
            }
        }
    }
}
