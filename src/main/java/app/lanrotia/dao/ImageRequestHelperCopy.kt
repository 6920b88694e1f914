// Kept out of the build: a copy of coil's image-request internals, now coil 2.7's classes
// The first commit's lines of app/lanrotia/dao/ImageRequestHelper.kt that the build no longer uses, in their order.

// lines 4-20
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

// lines 30-35
        val sdk = Build.VERSION.SDK_INT
        hardwareBitmapService = if (sdk >= 26 && !HardwareBitmaps.isBlocked) {
            if (sdk != 26 && sdk != 27) FixedHardwareBitmapService(true) else LimitedHardwareBitmapService()
        } else {
            FixedHardwareBitmapService(false)
        }

