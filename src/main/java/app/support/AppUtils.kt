/*
 * Gathers unrelated helpers: a Compose image whose loader picks a decoder by API level, a base64
 * image decoder scaled for screen density, a reflective system-property read, a three-second
 * throttle, a null-first comparator and an OpenCV watermark. The only shared state is
 * lastActionTime, read and written under a lock on the AppUtils class. The watermark first turns
 * the picture into 50-pixel mosaic blocks. It then draws a centred banner, a centre mark and the
 * text "VIP" onto a copy and blends that copy back at 70 percent.
 */
package app.support

import analyze.ImageProcessor
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import app.lanrotia.dao.Dispatcher
import coil.decode.ImageDecoderDecoder
import coil.decode.GifDecoder
import coil.ComponentRegistry
import coil.compose.rememberAsyncImagePainter
import com.galterel.shufa.R
import org.opencv.core.Scalar
import org.opencv.core.CvType
import org.opencv.core.Point
import org.opencv.core.Rect
import java.io.ByteArrayInputStream
import java.lang.reflect.Method
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

/**
 * 应用程序工具类
 */
object AppUtils {
    // 上次操作时间（用于节流）
    var lastActionTime: Long = -1L
    var systemPropertyGetter: Method? = null

    /**
     * 使用按系统版本选择解码器的图片加载器显示图片
     */
    @JvmStatic
    @Composable
    fun showAppIcon(context: Context) {
        // Nothing here remembers the loader, so a new one is built each time the composable runs;
        // its component registry holds exactly one decoder factory.
        val loader = Dispatcher(context).apply {
            this.state = ComponentRegistry.Builder().apply {
                    // ImageDecoder arrived in API 28, so older devices fall back to the GIF
                    // decoder.
                    if (Build.VERSION.SDK_INT >= 28) {
                        add(ImageDecoderDecoder.Factory())
                    } else add(GifDecoder.Factory())
                }.build()
        }.createLoader()
        Image(
            rememberAsyncImagePainter(
                R.drawable.face,
                loader
            ),
            contentDescription = null
        )
    }

    /**
     * 将编码后的图片字符串解码为 BitmapDrawable
     */
    fun decodeDrawable(activity: Activity, str: String): BitmapDrawable? {
        var bitmapDrawable: BitmapDrawable? = null
        var byteArrayInputStream: ByteArrayInputStream? = null
        try {
            byteArrayInputStream =
                ByteArrayInputStream(android.util.Base64.decode(str, android.util.Base64.DEFAULT))

            // 以 480dpi 为原始密度，按屏幕密度缩放
            val options = BitmapFactory.Options()
            // The bitmap is scaled by target over source density: a 300-pixel-wide image decoded
            // on a 240 dpi screen comes out 150 pixels wide.
            options.inDensity = 480
            options.inTargetDensity = activity.resources.displayMetrics.densityDpi
            val bitmap = BitmapFactory.decodeStream(byteArrayInputStream, null, options)
            bitmapDrawable = BitmapDrawable(activity.resources, bitmap)
            try {
                byteArrayInputStream.close()
            } catch (e: Throwable) {
            }
        } catch (th: Throwable) {
            // Any Throwable, such as an IllegalArgumentException from malformed base64, lands here
            // and leaves the result null; the stream is closed on both paths.
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close()
                } catch (e2: Throwable) {
                }
            }
        }
        return bitmapDrawable
    }

    /**
     * 获取系统属性值（使用反射调用 SystemProperties.get）
     *
     * @param key
     * 属性键名
     * @return 属性值，获取失败返回空字符串
     */
    fun getSystemProperty(key: String): String? {
        // Starting from an empty string means a missing class, a missing method or any invocation
        // failure all return "", and null comes back only if the invoked method returns null.
        var value: String? = ""
        try {
            // 反射访问 SystemProperties 并获取 get 方法
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getDeclaredMethod("get", String::class.java)
            // 调用 get(key) 获取属性值
            value = get.invoke(null, key) as String?
        } catch (ignored: Throwable) {
        }
        return value
    }

    // 判断是否操作过于频繁（3 秒内） 如果小于设定秒则不给操作
    val isCalledTooSoon: Boolean
        get() {
            var flag = false
            // Example: at now 10000 with lastActionTime 5000 the gap is 5000, so the call is
            // allowed and 10000 is stored; a call at 12000 sees a gap of 2000, returns true and
            // leaves 10000 stored, so blocked calls never extend the window.
            synchronized(AppUtils::class.java) {
                val now = SystemClock.elapsedRealtime()
                // 设定过于频繁
                if (now - lastActionTime < 3000) {
                    flag = true
                } else {
                    lastActionTime = now
                }
            }
            return flag
        }

    // 比较两个可能为 null 的值，null 视为最小
    fun <T : Comparable<T>> compareNullable(v1: T?, v2: T?): Int {
        // 同一对象或都为 null
        if (v1 === v2) {
            // Null sorts first: compareNullable(null, 5) is -1, compareNullable(5, null) is 1, and
            // two nulls are equal.
            return 0
        }
        // 只有 v1 为 null
        if (v1 == null) {
            return -1
        }
        // 只有 v2 为 null
        if (v2 == null) {
            return 1
        }
        // 都非空
        return v1.compareTo(v2)
    }

    /**
     * 为 bitmap 设置水印
     */
    fun addWatermark(bitmap: Bitmap): Bitmap {
        val imageProcessor = ImageProcessor
        // 转 opencv 的 mat
        val src = imageProcessor.toMat(bitmap)
        // 转换后的副本
        val srcCopy = Mat()
        // 按转换代码 1 转换颜色格式，结果写入 srcCopy
        Imgproc.cvtColor(src, srcCopy, 1)
        /**
         * 按 50*50 分块，每块用块左上角像素的颜色填充
         */
        val tmStep = 50
        // cols 图像列数（宽度） 也就是横坐标
        val cols = srcCopy.cols()
        // rows 图像行数（高度） 也就是纵坐标
        val rows = srcCopy.rows()
        // i 列, 横坐标
        for (i in 0 until cols step 50) {
            // j 行, 纵坐标
            for (j in 0 until rows step 50) {
                // 最后一块可能不足 50
                val roi = srcCopy.submat(
                    Rect(
                        i,
                        j,
                        if (cols - i >= tmStep) tmStep else cols - i,
                        if (rows - j >= tmStep) tmStep else rows - j
                    )
                )
                // Blocks on the right and bottom edges shrink: for a 120 by 70 image the x starts
                // are 0, 50 and 100 with widths 50, 50 and 20, and the y starts are 0 and 50 with
                // heights 50 and 20.
                val roiDepth = roi.size()
                // 块左上角像素的颜色
                val data = srcCopy.get(j, i)
                // get takes the row first, so (j, i) is the block's top-left pixel; only its first
                // three channels feed the three-channel fill.
                val randomColor =
                    Scalar(data[0], data[1], data[2])
                // 用该颜色填满整块
                val rndColor = Mat(roiDepth, CvType.CV_8UC3, randomColor)
                // roi is a submat view that shares srcCopy's pixels, so copyTo overwrites the
                // block inside srcCopy itself.
                rndColor.copyTo(roi)
            }
        }
        // 将 srcCopy 的所有内容复制到 mat2 中
        val mat2 = Mat()
        // Banner, mark and text go onto mat2 only, while srcCopy keeps the plain mosaic for the
        // later blend.
        srcCopy.copyTo(mat2)
        // 图像的列数（宽度）
        val cols2 = srcCopy.cols()
        // 图像的行数（高度）
        val rows2 = srcCopy.rows()
        // 字符串
        val text = "VIP"
        // 文本基线
        val smallestArea = IntArray(1)
        // 计算在图像上绘制文本所需的区域大小。
        val textSize = Imgproc.getTextSize(
            text, Imgproc.FONT_HERSHEY_SIMPLEX, 2.0, 2, smallestArea
        )
        // 文本起点纵坐标，不低于图像底部上方 10 像素
        val text1StartY = Math.min(smallestArea[0] + rows2 / 2.0, rows2 - 10.0)
        // 文本水平居中，不小于 0
        val text1StartX = Math.max(cols2 / 2.0 - textSize.width / 2.0, 0.0)
        // 底框高度为文本高度的两倍，不超出图像
        val textHight1 = Math.min(textSize.height * 2, rows2 - text1StartY)
        // The banner spans the full width and is centred on the middle row: with rows2 400 and
        // textHight1 60 it starts at y 170. The text baseline sits a baseline offset below the
        // middle but no lower than 10 pixels above the bottom.
        val textROI1StartY = Math.max((rows2 / 2.0 - textHight1 / 2).toInt(), 0)
        val textRect = Rect(
            0, textROI1StartY, cols2, textHight1.toInt()
        )
        // 画文字底框
        Imgproc.rectangle(mat2, textRect, ImageProcessor.bannerColor)
        val center =
            Point(
                cols2 / 2.0,
                rows2 / 2.0
            )
        ImageProcessor.drawPoint(mat2, center, ImageProcessor.redColor, 3)
        // 写文本
        Imgproc.putText(
            mat2,
            text,
            Point(text1StartX, text1StartY),
            Imgproc.FONT_HERSHEY_SIMPLEX, 2.0,
            ImageProcessor.textColor, 2
        )
        // 按 0.7 与 0.3 的权重把 mat2 与 srcCopy 融合
        Core.addWeighted(mat2, 0.7, srcCopy, 1 - 0.7, 0.0, srcCopy)
        // addWeighted stored 0.7 × mat2 + 0.3 × srcCopy into srcCopy; both hold the same mosaic,
        // so only the overlay drawn on mat2 comes out partly transparent.
        return imageProcessor.toBitmap(srcCopy)
    }
}
