package app.ui.lanrotia

import android.graphics.BitmapFactory
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.PhotoSaver
import app.dialog.LanrotiaLoadState
import app.util.FileUtils
import com.galterel.shufa.ui.lanrotia.WorkActivity
import kotlinx.coroutines.CoroutineScope

class SaveWatermarkedImage(
    val imageHolder: LanrotiaLoadState,
    val activity: WorkActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val image = imageHolder.image
        // decodeFile returns null when the file is missing or cannot be decoded. The !! below then
        // throws.
        val bitmap =
            BitmapFactory.decodeFile(
                FileUtils.getImageFile(
                    image,
                    activity.getStorageDir()
                ).absolutePath
            )

        PhotoSaver.saveBitmap(
            bitmap = bitmap!!,
            filename = "${image.workFolder}_${image.fileName}",
            dialogState = activity.viewModel.dialogState,
            image = image,
            alwaysWatermarkImage = AppSettings.azureConfig?.imageWatermark ?: true
        )
    }
}
