/*
 * Receives the 7z extractor's events and reports the outcome through
 * ResourceFileUtils.extractStatus, which unzipArchive polls until it leaves 0. An error, a missing
 * or unparsable manifest.json, an empty manifest or any listed file absent from the extraction
 * directory sets -1. Only when every listed file exists is the archive deleted and 1 set.
 */
package app.data

import android.util.Log
import app.util.JsonCodec
import app.support.PayResultUtils
import com.hzy.lib7z.IExtractCallback
import com.galterel.shufa.util.ManifestItem
import java.io.File
import java.io.FileInputStream

class UnzipCallback(
    private val extractDir: File,
    private val archiveFile: File
) : IExtractCallback {

    override fun onStart() {}

    override fun onGetFileNum(count: Int) {}

    override fun onProgress(name: String, size: Long) {}

    override fun onError(code: Int, msg: String) {
        Log.e("Unzip", "unzip failed $msg $code")
        ResourceFileUtils.extractStatus.set(-1)
    }

    override fun onSucceed() {
        val manifest = File(extractDir, "manifest.json")
        if (!manifest.exists()) {
            ResourceFileUtils.extractStatus.set(-1)
            return
        }

        // read manifest; on failure log it and continue with empty content
        val manifestContent = if (manifest.exists()) {
            try {
                PayResultUtils.readStream(FileInputStream(manifest))
            } catch (e: Exception) {
                "null ${manifest.name}".also { println(it) }
                e.printStackTrace()
                ""
            }
        } else ""

        val manifestItems = mutableListOf<ManifestItem>()
        try {
            // A parse failure is swallowed, and any items added before it stay in the list.
            val jsonArray = JsonCodec.parseJsonObject(manifestContent)
            for (obj in jsonArray) {
                manifestItems.add(JsonCodec.parseObject(ManifestItem::class.java, obj.toString()))
            }
        } catch (ignored: Exception) {}

        if (manifestItems.isNotEmpty()) {
            var hasMissing = false
            for (item in manifestItems) {
                val file = File(extractDir, item.file)
                // every listed file must exist; its md5 is recorded in extractedFileMd5s
                if (!file.exists()) {
                    ("${item.file} not exist").also { println(it) }
                    hasMissing = true
                    break
                }
                // The md5 is copied from the manifest, not computed from the file; entries
                // recorded before a missing file stay in the map.
                ResourceFileUtils.extractedFileMd5s[item.file] = item.md5
            }
            if (!hasMissing) {
                // Files verified successfully — clean up archive and succeed
                archiveFile.delete()
                // The archive is deleted before the status changes, so the polling loop sees
                // success only after the delete has run.
                ResourceFileUtils.extractStatus.set(1)
                return
            }
        }
        ResourceFileUtils.extractStatus.set(-1)
    }
}
