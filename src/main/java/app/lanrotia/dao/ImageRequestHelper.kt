// Coil's request service; the hardware-bitmap services and SystemCallbacks it uses are internal to Coil.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.lanrotia.dao

import android.graphics.Bitmap
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.NullRequestDataException
import coil.request.Options
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import coil.util.HardwareBitmapService
import coil.util.SystemCallbacks
import coil.util.allowInexactSize
import coil.util.isHardware

/**
 * Builds decoding Options from an ImageRequest and its resolved target size. It falls back from
 * hardware bitmaps and from network reads when they cannot be used.
 */
internal class ImageRequestHelper(private val imageLoader: ImageLoader, private val systemCallbacks: SystemCallbacks) {
    private val hardwareBitmapService: HardwareBitmapService

    init {
        hardwareBitmapService = HardwareBitmapService(null)
    }

    /** Creates the failure result of [request]; missing data prefers the fallback drawable. */
    public fun createErrorResult(request: ImageRequest, throwable: Throwable) = ErrorResult(
        drawable = if (throwable is NullRequestDataException) {
            // Missing data shows the fallback drawable, or the error drawable when no fallback is
            // set.
            request.fallback ?: request.error
        } else {
            request.error
        },
        request = request,
        throwable = throwable
    )

    /** Returns whether [config] may be used for [request]. */
    public fun canUseConfig(request: ImageRequest, config: Bitmap.Config): Boolean =
        !config.isHardware || request.allowHardware

    /** Create a new [Options] that is valid to execute [request]. */
    public fun createOptions(request: ImageRequest, target: Size): Options {
        // A hardware config drops to ARGB_8888 when the request disallows hardware or the service
        // refuses it for this target on the main thread. For example, HARDWARE with allowHardware
        // false gives ARGB_8888.
        val config = if (request.bitmapConfig.isHardware && (!canUseConfig(
                request,
                request.bitmapConfig
            ) || !hardwareBitmapService.allowHardwareMainThread(target))
        ) Bitmap.Config.ARGB_8888 else request.bitmapConfig

        // The requested scale is kept only when both dimensions are known; otherwise FIT is used.
        val scale = if (target.width != Dimension.Undefined && target.height != Dimension.Undefined) {
            request.scale
        } else {
            Scale.FIT
        }
        // RGB_565 is allowed only for untransformed requests whose config is not ALPHA_8.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8

        return Options(
            request.context, config, request.colorSpace, target, scale, request.allowInexactSize, allowRgb565,
            request.premultipliedAlpha, request.diskCacheKey, request.headers, request.tags, request.parameters,
            request.memoryCachePolicy, request.diskCachePolicy, request.networkCachePolicy
        )
    }

    /** Adjust the input [options] to ensure they're valid. */
    public fun adjustOptions(options: Options): Options {
        // Tracks whether a copy is needed; unchanged options are returned as the same instance.
        var changed = false
        var config = options.config
        var networkCachePolicy = options.networkCachePolicy

        // A second check for the worker thread, where hardware may still be refused after
        // createOptions allowed it.
        if (config.isHardware && !hardwareBitmapService.allowHardwareWorkerThread()) {
            config = Bitmap.Config.ARGB_8888
            changed = true
        }

        if (options.networkCachePolicy.readEnabled) {
            // systemCallbacks is shared, so the online read happens under its lock.
            val isOnline = synchronized(systemCallbacks) {
                systemCallbacks.isOnline
            }
            // When offline, network reads are disabled so no network fetch is attempted.
            if (!isOnline) {
                networkCachePolicy = CachePolicy.DISABLED
                changed = true
            }
        }

        // Only config and networkCachePolicy differ from the input.
        if (changed) {
            return Options(
                options.context, config, options.colorSpace, options.size, options.scale, options.allowInexactSize,
                options.allowRgb565, options.premultipliedAlpha, options.diskCacheKey, options.headers, options.tags,
                options.parameters, options.memoryCachePolicy, options.diskCachePolicy, networkCachePolicy
            )
        }
        return options
    }
}
