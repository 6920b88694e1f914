/*
 * Renders the drawer's table of contents for an article. It shows one clickable row per section,
 * read from a shared State list, with each row's text converted from HTML to styled text and thin
 * dividers between rows. The class holds everything a row click needs (scope, list state and
 * drawer state). invoke() must run inside composition, and it rebuilds every row whenever the
 * sections state changes.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils
import app.theme.AppTheme
import app.ui2.ClickDispatchLambda
import com.galterel.shufa.util.ArticleSection
import kotlinx.coroutines.CoroutineScope

class ArticleSectionList(
    private val contentPadding: PaddingValues,
    private val sections: State<List<ArticleSection>?>,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val drawerState: DrawerState
) {
    @Composable
    operator fun invoke() {
        val modifier = Modifier
            .padding(top = contentPadding.calculateTopPadding())
            .fillMaxWidth()
            .fillMaxHeight()
            .background(MaterialTheme.colorScheme.background)
        Column(modifier = modifier, horizontalAlignment = Alignment.Start) {
            // Requires the state to already hold a list, because `!!` throws if it is still null.
            // Only the section text is kept, and its position in the list becomes the row index.
            val list = sections.value!!.map { it.section }
            list.forEachIndexed { i, text ->
                val annotated = ComposeUtils.htmlToAnnotatedString(16.sp, text)
                val rowModifier = Modifier
                    .fillMaxWidth()
                    .clickable { ClickDispatchLambda(scope, listState, i, drawerState)() }
                    .padding(horizontal = 15.dp, vertical = 10.dp)
                androidx.compose.material3.Text(
                    text = annotated,
                    modifier = rowModifier,
                    color = AppTheme.getSelectionColor(MaterialTheme.colorScheme),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                // Dividers go only between rows: with three sections, dividers follow rows 0 and 1
                // but not row 2.
                if (i != list.lastIndex) {
                    ComposeUtils.ThinDivider(15.dp)
                }
            }
        }
    }
}
