package app.ui.compose2

import androidx.compose.runtime.MutableState
import app.download.CacheUtils
import kotlinx.coroutines.CoroutineScope

/** Measures the cache directories and shows their total size in [cacheState]. */
class TextUpdateScope(private val cacheState: MutableState<String>, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        cacheState.value = CacheUtils.formatCacheSize()
    }
}
