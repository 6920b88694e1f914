/*
 * Draws one section of the article list as a lazy-list item: a top-aligned column with one text
 * link per article. An article with an empty URL is shown as plain, smaller text that cannot be
 * clicked. An article with a URL is underlined and, when clicked, runs handler 0 of
 * ArticleActionLambda, which records it in the view model's selection and opens it. Articles found
 * in favoriteSet are drawn in the visited-link color.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import app.theme.visitedLinkColor
import com.galterel.shufa.ui.article.ArticleViewModel
import com.galterel.shufa.util.Article
import com.galterel.shufa.util.ArticleSection

class ArticleListItem(
    val section: ArticleSection,
    val favoriteSet: State<Set<Article>?>,
    val viewModel: ArticleViewModel,
    val context: Context,
) :
    @Composable (LazyItemScope) -> Unit
{
    @Composable
    override fun invoke(scope: LazyItemScope) {
        androidx.compose.foundation.layout.Column(
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start,
        ) {
            section.articles.forEach { item ->
                val isSelected  =  favoriteSet.value!!.contains(item)            
                // An empty URL turns off the click handler and the underline and uses 16.sp
                // instead of 18.sp.
                val clickable = item.url.length > 0
                val textColor =
                    if (!clickable) {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    } else {
                        if (isSelected) {
                            MaterialTheme.colorScheme.visitedLinkColor

                        } else {
                            // Links that have not been visited read the theme's current link
                            // color.
                            ThemeColors.linkColor.value
                        }
                    }
                val text = item.title
                Text(text = text,
                    color = textColor,
                    fontSize = if (clickable) 18.sp else 16.sp,
                    style = app.theme.ThemeDefaults.defaultTextStyle,
                    modifier = Modifier.wrapContentWidth().wrapContentHeight().padding(
                        start = 12.dp,
                        end = 10.dp
                    ).clip(MaterialTheme.shapes.small).then(
                        if (!clickable) Modifier else Modifier.clickable(onClick = ArticleActionLambda(viewModel, item, context, 0))
                    ).padding(
                        start = 3.dp,
                        end = 3.dp
                    ).padding(vertical = 5.dp),
                    textDecoration = if (!clickable) TextDecoration.None else TextDecoration.Underline
                )
            }

        }
    }
}
