package app.cache

import coil.annotation.ExperimentalCoilApi
import coil.imageLoader
import com.galterel.shufa.App

/** Files that the image loader has already fetched, found in its disk cache by their URL. */
object ImageCache {
    /** The cached file's path for [url], or null while it hasn't been loaded. */
    @OptIn(ExperimentalCoilApi::class)
    @JvmStatic
    fun lookup(url: String): String? =
        App.appContext.imageLoader.diskCache?.openSnapshot(url)?.use { it.data.toFile().path }
}
