package app.ui.screen

import android.net.Uri
import android.provider.MediaStore
import com.galterel.shufa.ui.lanrotia.SingleAnalyzeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapLoadCoroutine(
    val activity: SingleAnalyzeActivity,
    val uri: Uri,
) {
    // Loads the picked image and hands it, or the failure, to the activity on the main thread.
    suspend fun load() {
        try {
            // getBitmap does blocking decoding on whatever dispatcher calls load; only the
            // hand-off below switches to Main.
            val bitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, uri)
            withContext(Dispatchers.Main, ApplyBitmapCoroutine(activity, bitmap, null))
        } catch (e: Exception) {
            // Any failure while reading or decoding ends here, and the activity gets no detail
            // about the cause.
            withContext(Dispatchers.Main, ShowLoadErrorCoroutine(activity, null))
        }
    }
}
