/*
 * Receives 7z extraction callbacks and reports the result through FileExtractor.extractStatus: 1
 * when every manifest entry exists, and -1 otherwise. onError sets -1 directly. onSucceed reads
 * manifest.json from outputDir, parses its entries into ManifestItem values, checks that each
 * listed file exists, and stores each file's md5 in FileExtractor.cache. The zip is deleted only
 * when every check passes. The start, count and progress callbacks do nothing.
 */
package app.download

import android.util.Log
import com.hzy.lib7z.IExtractCallback
import com.galterel.shufa.util.ManifestItem
import app.support.PayResultUtils.readStream
import app.util.JsonCodec
import java.io.File
import java.io.FileInputStream

class UnzipCallback (
    val outputDir: File,
    val zipFile: File,
) : IExtractCallback {
    override fun onStart() {
    }

    override fun onGetFileNum(fileNum: Int) {
    }

    override fun onProgress(name: String, size: Long) {
    }

    override fun onError(errorCode: Int, message: String) {
        Log.e("Unzip", "unzip failed $message $errorCode")
        FileExtractor.extractStatus.set(-1)
    }

    override fun onSucceed() {
        // 按 manifest.json 检查解压出的文件是否都在，并记录各文件的 md5
        val jf = File(
            outputDir, "manifest.json"
        )
        // This stays false if the manifest is missing, unreadable, unparseable or empty, and each
        // of those cases ends with status -1.
        var allMatched = false
        if (jf.exists()) {
            var content = ""
            try {
                // If the read throws, content stays empty and the parse below still runs on it.
                content = readStream(FileInputStream(jf))
            } catch (e: Exception) {
                println("null ${jf.name}")
                e.printStackTrace()
            }
            val pinsJson = mutableListOf<ManifestItem>()
            try {
                val arr = JsonCodec.parseJsonObject(content)
                arr.forEach {
                    pinsJson.add(
                        JsonCodec.parseObject(
                            ManifestItem::class.java,
                            it.toString()
                        )
                    )
                }
            } catch (e: Exception) {
                // 解析失败时列表为空
            }
            if (pinsJson.isNotEmpty()) {
                allMatched = true
                // The loop stops at the first missing file. md5 entries already cached for earlier
                // files are kept, even though the status becomes -1.
                for (it in pinsJson) {
                    val f = File(
                        outputDir, it.file
                    )
                    if (!f.exists()) {
                        allMatched = false
                        println("${it.file} not exist")
                        break
                    } else {
                        FileExtractor.cache[it.file] = it.md5
                    }
                }
            }
        }
        // The result of delete is ignored, so a zip that cannot be removed still leads to status
        // 1.
        if (allMatched) {
            zipFile.delete()
        }
        if (allMatched) {
            FileExtractor.extractStatus.set(1)
        } else {
            FileExtractor.extractStatus.set(-1)
        }
    }
}
