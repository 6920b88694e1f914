package app.garranex.compose

import com.galterel.shufa.ui.tool.JiziActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starts loading in the view model, then continues on the main thread.
 */
class JiziLoadEffect(
    private val activity: JiziActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // load() runs on the caller's dispatcher; only the JiziLoadedEffect that follows it is
        // switched to Main.
        activity.getViewModel().load()
        withContext(Dispatchers.Main, JiziLoadedEffect(activity))
    }
}
