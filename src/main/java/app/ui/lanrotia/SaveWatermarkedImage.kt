/*
 * Decodes the stored file of the state's current image and hands the bitmap to PhotoSaver. It
 * passes along the dialog state, the image and a watermark flag, which is true unless
 * AppSettings.azureConfig exists and sets imageWatermark to false.
 */
package app.ui.lanrotia

import android.graphics.BitmapFactory
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.PhotoSaver
import app.dialog.LanrotiaLoadState
import app.download.LazyFactory
import com.galterel.shufa.ui.lanrotia.WorkActivity
import kotlinx.coroutines.CoroutineScope

class SaveWatermarkedImage(
    val imageHolder: LanrotiaLoadState,
    val activity: WorkActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val image = imageHolder.image
        // BitmapFactory returns null when the file is missing or cannot be decoded, and the !!
        // below then throws.
        val bitmap =
            BitmapFactory.decodeFile(
                LazyFactory.imageFile(
                    image,
                    activity.getStorageDir()
                ).absolutePath
            )

        // The saved name joins the folder and the file name with an underscore, so workFolder "w1"
        // and fileName "a.png" give "w1_a.png".
        PhotoSaver.saveBitmap(
            bitmap!!,
            "${image.workFolder}_${image.fileName}",
            activity.viewModel.dialogState,
            image,
            AppSettings.azureConfig?.imageWatermark ?: true
        )
    }
}
