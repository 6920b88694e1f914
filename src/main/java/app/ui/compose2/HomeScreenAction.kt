package app.ui.compose2

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.home.AppPromoCard
import app.ui.home.CollectionEntry
import app.ui.home.DailySingleCard
import app.ui.home.DailyWorkCard
import com.galterel.shufa.ui.home.HomeViewModel

/**
 * The cards of the home tab as HomeContent's list (kind 1, the only one): the collection entry,
 * the promo card when [showCard], then the daily single and the daily work once loaded.
 */
class HomeScreenAction(private val kind: Int, private val showCard: Boolean, private val viewModel: HomeViewModel) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = scope.item {
        CollectionEntry()
        if (showCard) {
            AppPromoCard()
        }
        viewModel.randomSingle.value?.let { DailySingleCard(it) }
        viewModel.randomWork.value?.let { DailyWorkCard(it) }
    }
}
