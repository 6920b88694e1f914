/*
 * Builds the home screen as a full-size column: an alert dialog driven by viewModel.dialogState,
 * then a top section (title bar, search bar, zero-width divider), then a body box. The body
 * depends on the view model's sortResults LiveData. When it holds a non-empty value, the
 * sort/filter bar fills the body. Otherwise a LazyColumn shows the content that HomeScreenAction
 * supplies.
 */
package app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.compose2.HomeScreenAction
import app.dialog.showAlertDialog
import app.download.ComposeUtils
import com.galterel.shufa.ui.home.HomeViewModel

class HomeContent(private val viewModel: HomeViewModel, private val compact: Boolean) {

    @Composable
    fun Content() {
        // This value is null until the LiveData holds a value, and each change to it recomposes
        // Content and can swap the body.
        val sortFilterBar by viewModel.sortResults.observeAsState()
        Column(modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxSize(),
            verticalArrangement = Arrangement.Top){
            showAlertDialog(viewModel.dialogState)
            // 顶部区域，zIndex 使其绘制在下方内容之上
            Column(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(MaterialTheme.colorScheme.surface)
                .zIndex(10f),
                verticalArrangement = Arrangement.Top){
                TopBar(viewModel)
                SearchBar(viewModel)
                ComposeUtils.Divider(0.dp)
            }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background),
                contentAlignment = Alignment.TopStart
            ) {
                // Null and empty both count as off, so the !! below only runs after this check has
                // passed on the same value.
                val sortEnabled = !sortFilterBar.isNullOrEmpty()
                if (sortEnabled) {
                    SortFilterBar(viewModel, sortFilterBar!!)
                } else {
                    // The list's content lambda comes from HomeScreenAction, which gets the
                    // compact flag this class was built with.
                    LazyColumn(content = HomeScreenAction(1, compact, viewModel))
                }
            }
        }
    }


}
