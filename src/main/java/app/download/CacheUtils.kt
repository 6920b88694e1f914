/*
 * Measures and clears the app's cache storage. cacheDirs gathers the internal and external cache
 * directories on first use. directorySize walks each tree and adds up file lengths, and
 * formatCacheSize sums those totals into a KB, MB, GB or TB string. deleteRecursively removes a
 * tree from the bottom up and treats a null receiver as nothing to do.
 */
package app.download

import com.galterel.shufa.App
import java.io.File
import java.math.BigDecimal

object CacheUtils {
    /**
     * Lazy, so App.context is read only on first access; listOfNotNull drops the external cache
     * directory when it is null.
     */
    val cacheDirs = lazy {
        listOfNotNull(  // 包括内部缓存和外部缓存
            App.context.cacheDir,
            App.context.externalCacheDir
        )
    }

    /**
     * 递归删除目录及其内容
     */
    fun File?.deleteRecursively(): Boolean {
        if(this == null) return true

        if (isDirectory) {
            (listFiles() ?: return delete()).forEach { child ->
                if (!(if (child.isFile) child.delete() else if (child.isDirectory) child.deleteRecursively() else false)) return false
            }
        }

        return delete()  // 删除空目录或文件
    }

    fun directorySize(file: File): Long {
        var size: Long = 0
        try {
            // An unlisted directory adds 0. An exception stops the walk but keeps the bytes
            // counted so far.
            val files = file.listFiles() ?: return 0
            for (child in files) {
                size += if (child.isDirectory) {
                    directorySize(child)
                } else {
                    child.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    @JvmStatic
    fun formatCacheSize(): String {
        val cacheSize = cacheDirs.value.sumOf {
            directorySize(it)
        }

        println("cacheSize==$cacheSize")

        // Integer division truncates, so anything under 1024 bytes prints "0KB".
        val kiloBytes = cacheSize / 1024
        val kiloByteValue = kiloBytes.toDouble()
        if (kiloByteValue < 1.0) {
            return "${kiloBytes}KB"
        }

        val megaBytes = kiloByteValue / 1024
        if (megaBytes < 1.0) {
            // Example: 2,048,000 bytes gives 2000 KB and 1.953 MB. That falls through to the MB
            // branch and rounds half up to "2.0MB".
            return BigDecimal(kiloByteValue.toString())
                .setScale(1, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "KB"
        }

        val gigaBytes = megaBytes / 1024
        if (gigaBytes < 1.0) {
            return BigDecimal(megaBytes.toString())
                .setScale(1, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "MB"
        }

        val teraBytes = gigaBytes / 1024
        return if (teraBytes < 1.0) {
            BigDecimal(gigaBytes.toString())
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "GB"
        } else {
            BigDecimal(teraBytes)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB"
        }
    }
}
