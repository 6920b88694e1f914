/*
 * Shows the recommendation screen and fills its list. Each onResume checks RecommendViewModel's
 * class-level recommendationList and, only while that list is empty, starts RecommendLoader on the
 * IO dispatcher in the activity's lifecycle scope.
 */
package com.galterel.shufa.ui.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.galterel.shufa.view.BaseComposeActivity
import app.ui.compose2.RecommendLoader
import app.ui.compose2.RecommendScreenLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.theme.AppTheme

class RecommendActivity : BaseComposeActivity() {
    @Composable
    override fun Content() {
        AppTheme {
            RecommendScreenLambda(this, 1)(currentComposer, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so a list that is still empty on return starts another
        // load, while a filled list is kept across activity instances.
        RecommendViewModel.recommendationList.takeIf { it.isEmpty() }?.let {
            lifecycleScope.launch(Dispatchers.IO) { RecommendLoader(this@RecommendActivity) }
        }
    }

    val viewModel by ViewModelLazy(
        viewModelClass = RecommendViewModel::class,
        storeProducer = ::viewModelStore,
        factoryProducer = ::defaultViewModelProviderFactory,
        extrasProducer = ::defaultViewModelCreationExtras
    )
}
