package app.ui.compose2

import com.galterel.shufa.ui.dashboard.RecommendActivity
import app.data.RemoteDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches recommendations on the caller's dispatcher and drops the app's own package. The
 * result is then applied on the main thread.
 */
internal suspend fun RecommendLoader(activity: RecommendActivity) {
    val preview = RemoteDataRepository.loadRecommendedApps()
        .filterNot { it.pkg == activity.packageName }
    withContext(Dispatchers.Main) {
        RecommendListUpdater(ArrayList(preview), activity, null).invokeSuspend(Unit)
    }
}
