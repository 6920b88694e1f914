/*
 * Lays out an article body: invoke fills the available space with a column offset by the top
 * padding only, and places a lazy list inside it. The list is bound to the caller's listState, and
 * ComposeLambda adds its items from the section and visited-article states, the view model and the
 * context.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galterel.shufa.ui.article.ArticleViewModel
import com.galterel.shufa.util.Article
import com.galterel.shufa.util.ArticleSection

/**
 * Renders the article's sections as one lazy list.
 */
class ArticleBodyContent(
    private val contentPadding: PaddingValues,
    private val listState: LazyListState,
    private val sectionsState: State<List<ArticleSection>?>,
    private val visitedState: State<Set<Article>?>,
    private val viewModel: ArticleViewModel,
    private val context: Context
) {
    
    /**
     * Running the instance inside composition emits the layout; the two State objects are handed
     * on without being read here.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .padding(top = contentPadding.calculateTopPadding())
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Because listState comes from outside, the caller keeps the scroll position and can
            // scroll this list.
            LazyColumn(
                state = listState
            ) {
                // Each section adds its header and its article list as two items, then a footer.
                ComposeLambda(sectionsState, visitedState, viewModel, context, 0)(this)
            }
        }
    }
}
