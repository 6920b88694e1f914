package app.lanrotia.dao

import android.graphics.Bitmap
import android.os.Build
import app.lanrotia.bitmap.isHardware
import app.lanrotia.loader.ImageLoader
import app.lanrotia.request.CachePolicy
import app.lanrotia.request.ErrorResult
import app.lanrotia.request.ImageRequest
import app.lanrotia.request.NullRequestDataException
import app.lanrotia.request.Options
import app.lanrotia.size.ImageReference
import app.lanrotia.size.Scale
import app.lanrotia.size.UndefinedDimension
import app.lanrotia.support.FixedHardwareBitmapService
import app.lanrotia.support.HardwareBitmapService
import app.lanrotia.support.HardwareBitmaps
import app.lanrotia.support.LimitedHardwareBitmapService
import app.lanrotia.support.SystemCallbacks
import app.lanrotia.support.allowInexactSize

public class ImageRequestHelper(private val imageLoader: ImageLoader, private val systemCallbacks: SystemCallbacks) {
    private val hardwareBitmapService: HardwareBitmapService

    /**
     * Chosen once: no hardware bitmaps below 26 or when blocked, a limited service on 26 and 27,
     * unrestricted above.
     */
    init {
        val sdk = Build.VERSION.SDK_INT
        hardwareBitmapService = if (sdk >= 26 && !HardwareBitmaps.isBlocked) {
            if (sdk != 26 && sdk != 27) FixedHardwareBitmapService(true) else LimitedHardwareBitmapService()
        } else {
            FixedHardwareBitmapService(false)
        }
    }

    /** Creates the failure result of [request]; missing data prefers the fallback drawable. */
    public fun createErrorResult(request: ImageRequest, throwable: Throwable) = ErrorResult(
        drawable = if (throwable is NullRequestDataException) {
            request.defaults.fallback ?: request.defaults.error
        } else {
            request.defaults.error
        },
        request = request,
        throwable = throwable
    )

    /** Returns whether [config] may be used for [request]. */
    public fun canUseConfig(request: ImageRequest, config: Bitmap.Config): Boolean =
        !isHardware(config) || request.allowHardware

    /** Create a new [Options] that is valid to execute [request]. */
    public fun createOptions(request: ImageRequest, target: ImageReference): Options {
        // A hardware config falls back to ARGB_8888 when the request forbids hardware or the
        // service refuses it for this target.
        val config = if (isHardware(request.bitmapConfig) && (!canUseConfig(
                request,
                request.bitmapConfig
            ) || !hardwareBitmapService.allowHardware(target))
        ) Bitmap.Config.ARGB_8888 else request.bitmapConfig

        // Scale only matters with both dimensions known; otherwise FIT is used.
        val scale = if (target.width != UndefinedDimension && target.height != UndefinedDimension) {
            request.scale
        } else {
            Scale.FIT
        }
        // ALPHA_8 holds only alpha, so RGB_565 is never allowed for it.
        val allowRgb565 = request.allowRgb565 && config != Bitmap.Config.ALPHA_8

        return Options(
            request.context, config, null, target, scale, allowInexactSize(request), allowRgb565,
            request.premultipliedAlpha, request.diskCacheKey, request.headers, request.tags, request.parameters,
            request.memoryCachePolicy, request.diskCachePolicy, request.networkCachePolicy
        )
    }

    /** Adjust the input [options] to ensure they're valid. */
    public fun adjustOptions(options: Options): Options {
        var changed = false
        var config = options.config
        var networkCachePolicy = options.networkCachePolicy

        // Checked again here without a target, as the service may now refuse hardware bitmaps.
        if (isHardware(config) && !hardwareBitmapService.allowHardware()) {
            config = Bitmap.Config.ARGB_8888
            changed = true
        }

        if (options.networkCachePolicy.readEnabled) {
            // systemCallbacks is shared, so registration and the online read happen under one
            // lock.
            val isOnline = synchronized(systemCallbacks) {
                systemCallbacks.ensureRegistered()
                systemCallbacks.isOnline
            }
            // Offline, network reads are turned off for this request.
            if (!isOnline) {
                networkCachePolicy = CachePolicy.DISABLED
                changed = true
            }
        }

        // Unchanged input is returned as the same instance; a copy is built only on change.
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
