package app.ui.compose2

import com.galterel.shufa.ui.dashboard.RecommendActivity
import app.download.RecommendApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches recommendations on the caller's dispatcher and drops items for one excluded package. The
 * result is then applied on the main thread.
 */
internal suspend fun RecommendLoader(activity: RecommendActivity) {
    val preview = RecommendApiClient.service().getRecommendItems()
        .filterNot { it.pkg == "com.mifu.shufa" }
    withContext(Dispatchers.Main) {
        applyRecommendItems(preview, activity)
    }
}
