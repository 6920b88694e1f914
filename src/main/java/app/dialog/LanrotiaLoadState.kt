/*
 * Holds Compose-observable loading state for one LanrotiaImage: a loading flag, loaded and total
 * byte counts, and a message, plus replaceable callbacks that default to shared no-ops. onProgress
 * writes both counts, and progressText reads them, so a composable that reads progressText
 * recomposes as bytes arrive.
 */
package app.dialog

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import app.download.localizeText
import app.util3.StorageUtils
import lanrotia.search.WorkScopeProvider
import com.galterel.shufa.data.LanrotiaImage

class LanrotiaLoadState(image: LanrotiaImage, scope: WorkScopeProvider?) {
    val image: LanrotiaImage = image
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val progress: MutableLongState = mutableLongStateOf(0L)
    val total: MutableLongState = mutableLongStateOf(0L)
    val message: MutableState<String> = mutableStateOf("")

    val progressText: String
        get() = if (progress.value == 0L) {
            localizeText("loading_progress")
        } else {
            "${localizeText("loading_progress")}：${StorageUtils.formatFileSize(progress.value)} / ${StorageUtils.formatFileSize(total.value)}"
        }

    /**
     * Starts as the shared no-op, so calling it before anything is assigned is harmless.
     */
    var onLoadComplete: (Any?, Any?) -> Unit = emptyWork

    var contentOne: (Any?) -> Unit = ContentOne
    var contentTwo: (Any?) -> Unit = ContentTwo

    // Receives the loaded and total byte counts while the image is loading
    val onProgress: (Long, Long) -> Unit = { loaded, length ->
        progress.value = loaded
        total.value = length
    }

    val scope: WorkScopeProvider? = scope

    companion object {
        @JvmField
        val emptyWork: (Any?, Any?) -> Unit = { _, _ -> }

        @JvmField
        val ContentOne: (Any?) -> Unit = {}

        @JvmField
        val ContentTwo: (Any?) -> Unit = {}
    }
}
