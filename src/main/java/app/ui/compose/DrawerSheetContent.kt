/*
 * Supplies the contents of a drawer sheet in one of two layouts chosen by `kind`, reading its five
 * untyped fields differently for each. Kind 0 shows the article section list. Any other kind shows
 * a three-entry toolbar whose labels share one Boolean state and are indexed 0, 1 and 2, each with
 * its own action object. The casts are unchecked, so the fields must match the chosen kind.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.download.ComposeUtils
import app.download.localizeText
import app.garranex.compose.BackgroundMode
import app.garranex.compose.PuzzleActions
import app.garranex.compose.PuzzleToolbarContent
import app.garranex.compose.StateToggleAction
import app.util3.MiscUtils
import com.galterel.shufa.ui.tool.PuzzleViewModel
import com.galterel.shufa.util.ArticleSection
import kotlinx.coroutines.CoroutineScope

class DrawerSheetContent(
    val padding: Any?,
    val state: State<*>,
    val second: Any?,
    val viewModel: Any?,
    val context: Any?,
    val kind: Int
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (kind) {
            0 -> {
                // The section list is always laid out left to right, whatever the locale's
                // direction.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    ArticleSectionList(
                        padding as PaddingValues,
                        state as State<List<ArticleSection>?>,
                        second as CoroutineScope,
                        viewModel as LazyListState,
                        context as DrawerState
                    )()
                }
            }
            else -> {
                val b = padding as MutableState<BackgroundMode>
                // The label follows the current mode: White selects the first text, and any other
                // mode selects the second.
                val s = if (b.value == BackgroundMode.White) "黑色背景" else "白色背景"
                // Remembered so the same action object, holding the background state, is reused
                // across recompositions.
                val a1 = remember { StateToggleAction(1, b as MutableState<Any?>) }
                PuzzleToolbarContent.ClickableLabel(state as MutableState<Boolean>, 0, s, false, a1)
                ComposeUtils.ThinDivider(15.dp)
                val d = second as MutableState<Boolean>
                // The layout label depends on `d`: true gives the fixed text, and false gives a
                // value from MiscUtils.lookupValue chosen between two variants.
                val s1 = if (d.value) "古代排版" else MiscUtils.lookupValue("现代排版", "現代排版")
                val e = viewModel as PuzzleViewModel
                val f = context as Context
                // Unlike the background action, this one is built again on every composition.
                val p = ArticleActionLambda(e, f, d, 15)
                PuzzleToolbarContent.ClickableLabel(state as MutableState<Boolean>, 1, s1, true, p)
                ComposeUtils.ThinDivider(15.dp)
                val s2 = localizeText("settings")
                // The settings entry uses PuzzleActions with code 2 on the same view model as the
                // layout entry.
                val f0 = PuzzleActions(e, 2)
                PuzzleToolbarContent.ClickableLabel(state as MutableState<Boolean>, 2, s2, false, f0)
            }
        }
    }
}
