package app.files

import app.download.FolderPosition
import com.galterel.shufa.App
import com.galterel.shufa.data.LanrotiaWork
import java.io.File

/** Where the works tab keeps the thumbnails it cropped from the works' covers. */
object FileUtils {
    /** The cropped thumbnail of work for a card of width x height pixels, cropped at position. */
    @JvmStatic
    fun workFile(work: LanrotiaWork, position: FolderPosition, width: Int, height: Int): File =
        File(File(App.appContext.filesDir, "works").apply { mkdirs() }, "${work.id}_${position.name}_${width}x$height.png")

    /** The file CropSaveEffect writes: the one workFile reads. */
    @JvmStatic
    fun croppedImageFile(work: LanrotiaWork, position: FolderPosition, width: Int, height: Int): File = workFile(work, position, width, height)
}
