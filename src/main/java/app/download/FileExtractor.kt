/*
 * Unpacks and reads the app's bundled data: a stream-to-file copy that XORs every byte with one
 * fixed key, an MD5 fingerprint of the raw pack, and a 7z extraction that blocks while polling
 * extractStatus. extractArchive resets that status to 0, and the status must reach a non-zero
 * value for the call to return. All paths sit under the app context's files directory.
 */
package app.download

import android.content.Context
import app.core.ProgressCallback
import com.galterel.shufa.App as AppContext
import app.support.PayResultUtils
import com.hzy.lib7z.Z7Extractor
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

object FileExtractor {

    val filesDir = AppContext.context.filesDir

    val dataDir = File(filesDir, "data")

    /**
     * Applying the same XOR again restores the input. Both streams are closed on return, including
     * when an exception is thrown.
     */
    fun decryptToFile(file: File, input: InputStream) {
        input.use { inputStream ->
            FileOutputStream(file).use { fileOutputStream ->
                val n = 4096
                val bytes = ByteArray(n) { i -> 0 }

                var c = inputStream.read(bytes)
                // read returns -1 at end of stream, which ends the loop. Only the first c bytes of
                // the buffer are valid, so only those are transformed and written.
                while (c > 0) {
                    for (j in 0..<c) {
                        val b = bytes[j]
                        bytes[j] = (b.toInt() xor 0x35).toByte()
                    }

                    fileOutputStream.write(bytes, 0, c)
                    c = inputStream.read(bytes)
                }
            }
        }
    }

    val cache = HashMap<Any, Any>()

    /** MD5 of the bundled data pack (R.raw.res); a stored value that differs means the pack changed. */
    val dataDirMd5: String by lazy {
        val digest = java.security.MessageDigest.getInstance("MD5")
        AppContext.context.resources.openRawResource(com.galterel.shufa.R.raw.res).use { input ->
            val buf = ByteArray(8192)
            var n = input.read(buf)
            while (n > 0) {
                digest.update(buf, 0, n)
                n = input.read(buf)
            }
        }
        // Each byte becomes two lowercase hex digits, giving a 32-character string.
        digest.digest().joinToString("") { "%02x".format(it) }
    }

    // 解压状态：0 表示进行中，1 表示成功
    val extractStatus = AtomicInteger(0)

    fun extractArchive(dir: File, zipFile: File, progressListener: ProgressCallback?): Boolean {
        var i: Int
        extractStatus.set(0)
        // Any old directory is removed first so no stale files survive. A plain file at the same
        // path is replaced by a directory below.
        if (dir.isDirectory && dir.exists()) {
            dir.deleteRecursively()
        }

        if (dir.exists()) {
            if (dir.isFile) {
                dir.delete()
                dir.mkdir()
            }
        } else {
            dir.mkdir()
        }

        Z7Extractor.extractFile(
            zipFile.absolutePath,
            dir.absolutePath,
            UnzipCallback(dir, zipFile)
        )
        // Progress starts at 10 and rises by 5 on each 50 ms poll up to a cap of 100, which it
        // reaches after 18 polls (about 0.9 s).
        i = 10
        // 等待解压回调更新状态，同时上报进度
        while (extractStatus.get() == 0) {
            Thread.sleep(50)
            i = minOf(i + 5, 100)
            progressListener?.onProgress(i)
        }

        // Any final non-zero status other than 1 counts as failure.
        return extractStatus.get() == 1
    }

    fun readRawResource(context: Context, resId: Int): String {
        var textContent = ""
        try {
            // 打开原始资源文件
            val inputStream = context.resources.openRawResource(resId)
            textContent = PayResultUtils.readStream(inputStream)
        } catch (e: Exception) {
            // 读取失败时返回空字符串
        }
        return textContent
    }

    /**
     * The directory is created on the first read of value. If it already exists, mkdirs returns
     * false, and that result is ignored.
     */
    val preparedDataDir = lazy { dataDir.also { it.mkdirs() } }

}
