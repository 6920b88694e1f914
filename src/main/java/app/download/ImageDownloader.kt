/*
 * Downloads images over HTTP into local files on IO coroutines, resumes partial downloads, and
 * keeps one image as the current focus. request either hands an existing file to the
 * LanrotiaLoadState at once or launches a job. The job runs loadImage (a HEAD request for size and
 * MD5), then downloadImage (streams the body into a ".tmp" file using a Range header), then
 * copyAndVerify (checks the MD5 and copies the file into place). The tasks map and currentImage
 * are changed inside the synchronized request and selectNearestImage, and the download loops read
 * them after every chunk to stop or slow jobs. Each job ends with status Finished, and
 * selectNearestImage then moves the focus to the nearest unfinished active job.
 */
package app.download

import app.lanrotia.dao.StorageDir
import app.dialog.LanrotiaLoadState
import app.hash.md5
import app.garranex.compose.DataProvider
import app.util3.AppUtils
import java.util.Base64
import com.galterel.shufa.data.LanrotiaImage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.NoSuchAlgorithmException
import java.util.HashMap

class ImageDownloader(val lifecycleScope: CoroutineScope) {

    @Volatile
    var currentImage: LanrotiaImage? = null
    /**
     * Chooses both the local file path (LazyFactory.imageFile) and the server URL
     * (AppUtils.imageUrl) for every request and download.
     */
    var imageType = StorageDir.JpgCompressed
    /**
     * Holds one entry per requested image, and the entry stays after its job ends. A new job is
     * launched only when the stored job is no longer active.
     */
    val tasks = HashMap<LanrotiaImage, ImageJob>()

    @Synchronized
    fun request(job: LanrotiaLoadState, force: Boolean) {
        val image = job.image
        val file = LazyFactory.imageFile(image, imageType)
        val dao = job
        if (file.exists()) {
            // The task entry is null if the image was never downloaded by this instance, and the
            // safe call then does nothing.
            tasks[image]?.status = EmptyAnimation.Finished
            dao.saveFile(file)
            // A forced request for an image already on disk refocuses on the nearest remaining
            // download instead of on this image.
            if (force) selectNearestImage()
        } else {
            // A non-forced request takes the focus only when nothing is focused, so background
            // requests do not pull it away from the image being shown.
            if (force || currentImage == null) {
                currentImage = image
            }
            // An image already on its way is not fetched twice (both would append to one temp file).
            if (tasks[image]?.job?.isActive == true) return
            // A failed download (no answer, an MD5 that does not match) is reported to the load state.
            tasks[image] = ImageJob(lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> dao.contentTwo(e.message ?: "Unknown") }) {
                // If the HEAD request fails, this throws before any bytes are fetched, and the
                // exception handler reports the message.
                val info = loadImage(this@ImageDownloader, image)
                downloadImage(this@ImageDownloader, image, info, dao)
            }, System.currentTimeMillis())
        }
    }

    // Picks the unfinished, still active download closest to the current image.
    @Synchronized
    fun selectNearestImage() {
        if (currentImage == null) return
        // A job that has just called copyAndVerify is still active, so its Finished status is what
        // keeps it out of this list.
        val actives = tasks.filter { it.value.job.isActive && it.value.status != EmptyAnimation.Finished }
        if (actives.isEmpty()) {
            currentImage = null
            return
        }
        val map = HashMap<Int, LanrotiaImage>()
        // Each distance keeps the first image found for it. With current index 10, images 8 and 12
        // share distance 2, and the one kept depends on HashMap iteration order.
        actives.keys.forEach { i ->
            val diff = i.index - currentImage!!.index
            val key = Math.abs(diff)
            if (!map.containsKey(key)) {
                map[key] = i
            }
        }
        // map cannot be empty here, because actives was not empty and every key produces an entry.
        val i = map.keys.min()
        val image = map[i]
        currentImage = image
        image?.index?.let {
        }
    }

    companion object {

        @JvmField
        val lazyInstance = LazyFactory.lazy {
            DataProvider(19)
        }

        /** The folder of downloaded work images (DataProvider 19). */
        val imagesDir: File
            get() = lazyInstance.value.invoke() as File

        /**
         * Caches the last ImageInfo for each image id. loadImage writes it while holding the map's
         * monitor.
         */
        val resultsById =
            HashMap<Int, ImageInfo>()

        private fun copyAndVerify(
            it: ImageDownloader,
            tmpFile: File,
            info: ImageInfo,
            file: File,
            dao: LanrotiaLoadState,
            sourceImage: LanrotiaImage
        ) {
            val bytes = info.contentMd5
            // When the server gave no MD5, the check is skipped and any temp file counts as valid.
            // A read or digest error counts as a mismatch.
            val result = if (bytes != null) {
                try {
                    val inputStream = tmpFile.inputStream()
                    val actualMd5 = inputStream.md5()
                    inputStream.close()
                    bytes == actualMd5
                } catch (e: IOException) {
                    e.printStackTrace()
                    false
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                    false
                }
            } else {
                true
            }
            if (!result) {
                tmpFile.delete()
                // This exception is not an ImageJobException, so it leaves downloadImage and
                // reaches the coroutine handler, which calls contentTwo with "md5 not match".
                throw RuntimeException("md5 not match")
            } else {

                val source = tmpFile
                if (!source.exists()) {
                    throw NoSuchFileException(
                        source,
                        null,
                        "The source file doesn't exist."
                    )
                } else if (file.exists()) {
                    // downloadImage deleted the final file before starting, so this case only
                    // comes up if the file reappears in the meantime.
                    throw FileAlreadyExistsException(
                        source,
                        file,
                        "The destination file already exists."
                    )
                } else {
                    if (source.isDirectory) {
                        if (!file.mkdirs()) {
                            throw FileSystemException(
                                source,
                                file,
                                "Failed to create target directory."
                            )
                        }
                    } else {
                        val parentFile = file.parentFile
                        if (parentFile != null) {
                            parentFile.mkdirs()
                        }
                        source.inputStream().use { input ->
                            FileOutputStream(file).use { fileOutputStream ->
                                input.copyTo(fileOutputStream)
                            }
                        }
                    }
                }

                tmpFile.delete()
                dao.saveFile(file)
                // Marking the task Finished before selectNearestImage keeps this still-running job
                // out of the candidates.
                it.tasks[sourceImage]?.status = EmptyAnimation.Finished
                it.selectNearestImage()
            }
        }

        private fun downloadImage(
            it: ImageDownloader,
            sourceImage: LanrotiaImage,
            info: ImageInfo,
            dao: LanrotiaLoadState
        ) {
            val file =
                LazyFactory.imageFile(sourceImage, it.imageType)
            val tmpFile = File(file.absolutePath + ".tmp")
            var output: FileOutputStream? = null
            var input: InputStream? = null
            var connection: HttpURLConnection? = null
            var bis: BufferedInputStream? = null
            // This is the Content-Length from the HEAD request. HttpURLConnection gives -1 when
            // that header is missing.
            val contentSize = info.size
            try {
                if (file.exists()) file.delete()
                if (!tmpFile.exists()) {
                    tmpFile.parentFile?.mkdirs()
                    tmpFile.createNewFile()
                }
                var tmpFileSize = tmpFile.length()
                // A temp file whose length already equals the expected size is left over from an
                // earlier run. It is verified and moved without any network request, and the
                // finally block still runs.
                if (tmpFileSize == contentSize) {
                    copyAndVerify(
                        it,
                        tmpFile,
                        info,
                        file,
                        dao,
                        sourceImage
                    )
                    return
                } else if (tmpFileSize > contentSize) {
                    tmpFile.delete()
                    tmpFile.createNewFile()
                    tmpFileSize = 0
                } else if (tmpFileSize != 0L) {
                    dao.setRange(tmpFileSize, contentSize)
                }
                output = FileOutputStream(tmpFile, true) // Set true to enable append mode
                val url = AppUtils.imageUrl(sourceImage, it.imageType)
                connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                // Asks only for the bytes after what the temp file already holds. For example,
                // 300,000 bytes on disk produces "bytes=300000-" followed by the size.
                connection.setRequestProperty("Range", "bytes=$tmpFileSize-$contentSize")
                connection.run {
                    connection.useCaches = false
                    connection.connect()
                    // A 200 answer to a range request means the server sent the whole body. The
                    // partial temp file is therefore cut to zero, so the body is not appended
                    // after old bytes.
                    if (tmpFileSize > 0 && connection.responseCode == HttpURLConnection.HTTP_OK) {
                        output.channel.truncate(0)
                        tmpFileSize = 0
                    }
                    input = connection.inputStream
                    bis = BufferedInputStream(input, 128 * 1024)
                    var read: Int
                    val buf = ByteArray(64 * 1024)
                    var cursor = tmpFileSize
                    var lastLog = cursor
                    while (true) {
                        read = bis!!.read(buf, 0, buf.size)
                        if (read <= 0) {
                            break
                        }
                        output.write(buf, 0, read)
                        cursor += read
                        // Report every chunk for the first MB, then only every 70 KB
                        if (cursor < 1024 * 1024 || Math.abs(cursor - lastLog) >= 70 * 1024) {
                            println("[${Thread.currentThread().name}] ${sourceImage.fileName} read: ${cursor * 1.0 / contentSize}")
                            dao.setRange(cursor, contentSize)
                            lastLog = cursor
                        }
                        val task = it.tasks[sourceImage]
                        if (task != null && task.status == EmptyAnimation.ForceTerminated) {
                            // A ForceTerminated status surfaces as a RuntimeException, so the
                            // coroutine handler reports it through contentTwo.
                            throw RuntimeException("force terminate ${sourceImage.index}")
                        }
                        val currentImage = it.currentImage
                        if (currentImage != null && sourceImage != currentImage) {
                            val distance = Math.abs(currentImage.index - sourceImage.index)
                            // With the focus on index 10, downloads of 8 through 12 continue and
                            // 13 is abandoned. An abandoned download keeps its temp file, so a
                            // later request resumes it.
                            if (distance > 2) {
                                throw ImageJobException("Far from current image, ${sourceImage.index} terminate download")
                            }
                            // A non-focused download within two indexes waits 100 ms after each
                            // chunk while the focused one runs at full speed.
                            Thread.sleep(100L)
                        }
                    }
                    output.flush()
                    dao.setRange(cursor, contentSize)
                }
                copyAndVerify(
                    it,
                    tmpFile,
                    info,
                    file,
                    dao,
                    sourceImage
                )
            } catch (e: ImageJobException) {
                // The download was abandoned on purpose; nothing to report.
            } finally {
                connection?.disconnect()
                try {
                    if (output != null) {
                        output.flush()
                        output.close()
                    }
                    bis?.close()
                    if (input != null) {
                        input!!.close()
                    }
                } catch (e: Exception) {
                    println(e)
                }
                // Every exit path (success, abandonment, error) marks the task Finished, which
                // removes it from selectNearestImage's candidates.
                it.tasks[sourceImage]?.status = EmptyAnimation.Finished
            }
        }

        suspend fun loadImage(
            it: ImageDownloader,
            image: LanrotiaImage
        ): ImageInfo {
            return withContext(Dispatchers.IO) {
                fetchImageInfo(
                    it,
                    image
                )
            }.apply {
                // The cache is written only after a successful fetch, because a thrown exception
                // skips apply.
                synchronized(resultsById) { resultsById[image.id] = this }
            }
        }
    
        /**
         * Asks the server for the image's size and MD5 with a HEAD request: Content-Length, and
         * Content-MD5 (base64, RFC 1864) or else a quoted hex ETag.
         */
        private fun fetchImageInfo(it: ImageDownloader, image: LanrotiaImage): ImageInfo {
            val connection = URL(AppUtils.imageUrl(image, it.imageType)).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "HEAD"
                connection.useCaches = false
                // Any status outside 2xx throws an IOException, which the coroutine handler passes
                // to contentTwo.
                if (connection.responseCode !in 200..299) throw IOException("HTTP ${connection.responseCode} for ${image.fileName}")
                // The base64 Content-MD5 is turned into lowercase hex. If it is missing, an ETag
                // is used only when it is exactly 32 hex digits after its quotes are removed, and
                // any other case yields null, which disables verification.
                val md5 = connection.getHeaderField("Content-MD5")
                    ?.let { Base64.getDecoder().decode(it).joinToString("") { b -> "%02x".format(b) } }
                    ?: connection.getHeaderField("ETag")?.trim('"')?.takeIf { it.matches(Regex("[0-9a-fA-F]{32}")) }?.lowercase()
                return ImageInfo(connection.contentLengthLong, md5)
            } finally {
                connection.disconnect()
            }
        }
    }
}

/** The load state is the download's progress sink: the finished file goes to contentOne. */
private fun LanrotiaLoadState.saveFile(file: File) = contentOne(file)

/**
 * Forwards the byte counts to onProgress. downloadImage calls it while resuming, during streaming,
 * and once more after the last chunk.
 */
private fun LanrotiaLoadState.setRange(loaded: Long, total: Long) = onProgress(loaded, total)
