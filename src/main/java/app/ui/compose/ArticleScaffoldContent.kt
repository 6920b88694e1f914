/*
 * Builds the content slot of a scaffold: invoke takes the scaffold's padding and renders an
 * ArticleDrawerContent under a right-to-left layout direction. The drawer content is built from
 * that padding and the constructor's drawer state, two State values, coroutine scope, list state,
 * view model and context.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.galterel.shufa.ui.article.ArticleViewModel
import com.galterel.shufa.util.Article
import com.galterel.shufa.util.ArticleSection
import kotlinx.coroutines.CoroutineScope

/**
 * Despite their names, topBarState holds the nullable section list and scrollState the nullable
 * set of articles, while navigationCallbacks is a coroutine scope.
 */
class ArticleScaffoldContent(
    private val drawerState: DrawerState,
    private val topBarState: State<List<ArticleSection>?>,
    private val navigationCallbacks: CoroutineScope,
    private val listState: LazyListState,
    private val scrollState: State<Set<Article>?>,
    private val viewModel: ArticleViewModel,
    private val context: Context
) {
    
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Under Rtl, start-based padding, alignment and arrangement below resolve to the right
        // edge.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            ArticleDrawerContent(
                drawerState,
                paddingValues,
                topBarState,
                navigationCallbacks,
                listState,
                scrollState,
                viewModel,
                context
            ).invoke(currentComposer, 0)
        }
    }
}
