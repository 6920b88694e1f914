package app.data

import android.content.Context
import com.galterel.shufa.App as AppContexts
import app.core.ProgressCallback
import app.support.PayResultUtils
import com.hzy.lib7z.Z7Extractor
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Static helpers for decoding copies and extracting 7z archives into app storage.
 */
public object ResourceFileUtils {
    /**
     * Computed when the object is first used, which needs the application context to be available.
     */
    val filesDir: File = AppContexts.applicationContext().getFilesDir()
    val dataDir: File = File(filesDir, "data")
    val extractedFileMd5s = HashMap<String, String>()
    // 0 while extracting, 1 on success, -1 on failure
    val extractStatus = AtomicInteger(0)
    /**
     * Computed once, on first access, from ResourceSupplier(1).
     */
    val appNameLazy: Lazy<Any?> = lazy(ResourceSupplier(1))

    fun copyDecrypted(outFile: File, jar: InputStream) {
        jar.use { input ->
            FileOutputStream(outFile).use { output ->
                val buf = ByteArray(4096)
                var read = input.read(buf)
                // read returns -1 at end of stream. A zero-length read also stops the loop.
                while (read > 0) {
                    // each byte is stored XOR-ed with 0x35
                    for (i in 0 until read) buf[i] = (buf[i].toInt() xor 0x35).toByte()
                    output.write(buf, 0, read)
                    read = input.read(buf)
                }
            }
        }
    }

    fun unzipArchive(
        itemDir: File,
        archiveFile: File,
        progressCallback: ProgressCallback?
    ): Boolean {
        val status = this.extractStatus
        // Reset before starting so an earlier result cannot end the wait at once. The status is
        // shared, so only one extraction can be tracked at a time.
        status.set(0)
        // clear any previous extraction
        if (itemDir.isDirectory) {
            if (itemDir.exists()) {
                itemDir.deleteRecursively()
            }
        }
        // A plain file at this path is replaced by an empty directory.
        if (itemDir.exists()) {
            if (itemDir.isFile) {
                itemDir.delete()
                itemDir.mkdir()
            }
        } else {
            itemDir.mkdir()
        }
        val extractAbsolutePath = itemDir.absolutePath
        val archivePath = archiveFile.absolutePath
        Z7Extractor.extractFile(archivePath, extractAbsolutePath, UnzipCallback(itemDir, archiveFile))
        // Progress starts at 10 and rises by 5 on every 50 ms poll up to a cap of 100, so 4 polls
        // report 30.
        var progress = 10
        // the callback sets the status once extraction has finished
        while (status.get() == 0) {
            Thread.sleep(50)
            progress = minOf(progress + 5, 100)
            if (progressCallback != null) progressCallback.onProgress(progress)
        }
        return status.get() == 1
    }

    fun readRawResource(context: Context, resId: Int): String {
        return try {
            // Any failure to open or read the resource yields an empty string.
            PayResultUtils.readStream(context.getResources().openRawResource(resId))
        } catch (e: java.lang.Exception) {
            ""
        }
    }
}
