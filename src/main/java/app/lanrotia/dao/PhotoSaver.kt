/*
 * Saves a bitmap as a quality-100 JPEG into the shared image collection through MediaStore. It
 * first watermarks the bitmap for non-VIP users when asked, and on Android Q and later it places
 * the file under Pictures/app name. The outcome is reported through the given dialog state.
 */
package app.lanrotia.dao

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.actions.ConfirmDialogState
import app.download.GridRenderer
import app.download.localizeText
import com.galterel.shufa.App
import com.galterel.shufa.data.LanrotiaImage
import com.galterel.shufa.data.LanrotiaSingle
import java.io.OutputStream

public object PhotoSaver {
    public val APP_NAME: String = localizeText("app_name")

    public val RELATIVE_PATH: String = Environment.DIRECTORY_PICTURES + "/" + APP_NAME

    @JvmStatic
    public fun saveBitmap(bmp: Bitmap, saveFilename: String, appDialogData: ConfirmDialogState, di: Any?, addWatermark: Boolean) {
        val contentResolver: ContentResolver = App.getContext().contentResolver
        var bitmap = bmp

        // Watermarks only non-VIP saves that request it, using 50 for LanrotiaImage and 15 for
        // LanrotiaSingle; any other di type is saved without one.
        if (!UserSession.isVip && addWatermark) {
            if (di is LanrotiaImage) {
                bitmap = GridRenderer.addWatermark(bitmap, APP_NAME, 50)
            } else if (di is LanrotiaSingle) {
                bitmap = GridRenderer.addWatermark(bitmap, APP_NAME, 15)
            }
        }

        val contentValues = ContentValues()
        contentValues.put(MediaStore.MediaColumns.TITLE, saveFilename)
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, saveFilename)
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        // On Q and later, IS_PENDING 1 keeps the entry hidden from other apps until writing
        // finishes, and it is cleared below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, RELATIVE_PATH)
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        // If MediaStore returns no Uri, the method ends without showing any dialog.
        val imageUri: Uri =
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                ?: return

        try {
            // A null stream makes the !! throw, which the catch turns into the error dialog.
            val out: OutputStream = contentResolver.openOutputStream(imageUri)!!
            out.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        } catch (_: Exception) {
            appDialogData.show(localizeText("save_photo_error"))
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
        }
        // The update runs on every version; below Q it only rewrites the same title, name and type
        // values.
        contentResolver.update(imageUri, contentValues, null, null)
        appDialogData.show(localizeText("photo_saved"))
    }
}
