package com.galterel.shufa.ui.dashboard

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import app.dialog.showAlertDialog
import app.dialog.titleBar
import app.download.localizeText
import app.ui.compose2.FeedbackContent
import app.ui2.MainContentLambda
import app.ui2.UiDispatchLambda

// The screens of the dashboard activities, drawn inside their themes.

/** The feedback form under its title bar; the bar's arrow leaves the page. */
@Composable
fun FeedbackActivity.feedbackScreen() {
    showAlertDialog(viewModel.snackbarState)
    Scaffold(
        topBar = { titleBar(title = localizeText("feedback"), color = MaterialTheme.colorScheme.onSurface, onClick = { finish() }) },
        content = { FeedbackContent(this)(it) }
    )
}

/** The recommended apps as loaded into the view model, one row each under the list's header. */
@Composable
fun RecommendActivity.recommendScreen() {
    val items = viewModel.recommendedItems.observeAsState()
    Scaffold(
        topBar = { titleBar(title = localizeText("app_recommend"), color = MaterialTheme.colorScheme.onSurface, onClick = { finish() }) }
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) { UiDispatchLambda(items, 6)(this) }
    }
}

/** The order page of the package read from the intent. */
@Composable
fun PayActivity.payActivityScreen() {
    MainContentLambda(this, 7)()
}
