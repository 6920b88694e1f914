package app.download

import app.lanrotia.dao.StorageDir
import app.util3.AppUtils
import com.galterel.shufa.data.LanrotiaImage
import java.io.File

/** Where downloaded work images are kept, and the lazy holder the downloader's statics use. */
object LazyFactory {
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    /** The local file of [image] in the [dir] variant, under ImageDownloader.imagesDir with the image's server path. */
    @JvmStatic
    fun imageFile(image: LanrotiaImage, dir: StorageDir): File = File(ImageDownloader.imagesDir, AppUtils.imagePath(image, dir))
}
