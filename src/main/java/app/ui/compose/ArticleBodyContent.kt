package app.ui.compose

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galterel.shufa.ui.article.ArticleViewModel
import com.galterel.shufa.util.ArticleSection

/**
 * Renders the article's sections as one lazy list, or a single loading row while loading.
 */
class ArticleBodyContent(
    private val contentPadding: PaddingValues,
    private val listState: LazyListState,
    private val sectionsState: State<List<ArticleSection>>,
    private val loadingState: State<Boolean>,
    private val viewModel: ArticleViewModel,
    private val context: Context
) {
    
    @Composable
    operator fun invoke() {
        // Only the top inset from contentPadding is applied; bottom and side insets are ignored.
        Column(
            modifier = Modifier
                .padding(top = contentPadding.calculateTopPadding())
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LazyColumn(
                state = listState
            ) {
                // Both states are read inside the list builder, so a change in either rebuilds the
                // items.
                val sections = sectionsState.value
                val isLoading = loadingState.value

                // While loading, no sections are shown, even ones already present.
                if (isLoading) {
                    item {
                        ShufaLoadingIndicator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                        )
                    }
                } else {
                    // Sections with no posts are dropped, so a header never appears without posts.
                    val verifiedSections = sections.filter { it.posts.isNotEmpty() }
                    // A section's header and posts share one lazy item and scroll as one block.
                    items(verifiedSections) { section ->
                        SectionHeaderItem(section)(this)
                        ArticlePostsSection(
                            section = section, 
                            onPostClick = { post ->
                                viewModel.onPostClick(post)
                            }, 
                            context = context
                        )()
                    }
                }
            }
        }
    }
}
