/*
 * Decodes the image at a content URI into a bitmap and hands it to the activity on the main
 * thread, or shows an error there if decoding throws.
 */
package app.ui.lanrotia

import android.net.Uri
import android.provider.MediaStore
import com.galterel.shufa.ui.lanrotia.SingleAnalyzeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BitmapLoader(activity: SingleAnalyzeActivity, uri: Uri) {

    try {
        val bitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, uri)
        // Decoding runs on the caller's dispatcher; only handing the bitmap to the activity
        // switches to Main.
        withContext(Dispatchers.Main) {
            activity.loadBitmap(bitmap)
        }
    } catch (e: Exception) {
        // 加载失败时在主线程显示错误
        withContext(Dispatchers.Main, ShowImageErrorContinuation(activity, null) as suspend CoroutineScope.() -> Any?)
    }
}
