/*
 * Deletes every cache directory listed in CacheUtils.cacheDirs, stores the recomputed cache size
 * text, then shows the cleared notice on the main thread.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableState
import app.actions.ConfirmDialogState
import app.download.CacheUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearCacheCoroutine(
        private val cacheSizeText: MutableState<String>,
        private val progressState: MutableState<ConfirmDialogState>
    ) {
    suspend fun run() {
        for (file in CacheUtils.cacheDirs.value) {
            with(CacheUtils) { file.deleteRecursively() }
        }

        // The size is formatted only after all deletions, so the text reflects what remains.
        cacheSizeText.value = CacheUtils.formatCacheSize()

        withContext(Dispatchers.Main) {
            CacheClearedSnackbarEffect(progressState, null).invokeSuspend(Unit)
        }
    }
}
