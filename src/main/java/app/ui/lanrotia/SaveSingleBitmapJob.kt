/*
 * Saves the image file behind a LanrotiaSingle through PhotoSaver, naming it after its work's
 * folder and the single's file name.
 */
package app.ui.lanrotia

import android.graphics.BitmapFactory
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.PhotoSaver
import app.lanrotia.dao.workOfSingle
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.lanrotia.SingleActivity
import java.io.File

class SaveSingleBitmapJob(
    private val imageFile: File,
    private val lanrotiaSingle: LanrotiaSingle,
    private val activity: SingleActivity
) {
    fun run() {
        // decodeFile returns null for a missing or undecodable file, and the !! then throws;
        // decoding runs on the calling thread.
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
        val checkedBitmap = bitmap!!
        // For folder A and file name 01, the base path is A_01.
        val basePath = lanrotiaSingle.workOfSingle().folder + "_" + lanrotiaSingle.fileName
        PhotoSaver.saveBitmap(
            checkedBitmap,
            basePath,
            activity.viewModel.dialogState,
            lanrotiaSingle,
            AppSettings.azureConfig?.singleWatermark ?: false
        )

    }
}
