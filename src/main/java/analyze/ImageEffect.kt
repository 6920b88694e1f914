/*
 * Maps each filter-tab entry to one ImageProcessor call on the whole bitmap. The slider level, or
 * the entry's default when the level is null, is shifted by the range's offset before the call.
 * Original returns the bitmap unchanged.
 */
package analyze

import android.graphics.Bitmap
import app.util3.MiscUtils

/** The filter tab's effects on the whole image; [process] takes the slider level, null for the default. */
enum class ImageEffect(private val chs: String, private val cht: String, private val range: ColorRange?) : SearchState {
    Original("原图", "原圖", null),
    Binary("二值化", "二值化", ImageProcessor.offsetRange),
    Canny("边缘", "邊緣", ImageProcessor.wideRange),
    Sharpen("对比度", "對比度", ImageProcessor.narrowRange);

    override fun displayText(): String = MiscUtils.lookupValue(chs, cht)

    override fun isPremium(): Boolean = false

    override fun levelRange(): ColorRange? = range

    fun process(bitmap: Bitmap, level: Int?): Bitmap {
        // For example, level 3 with an offset of 10 gives 13. Original has no range, so its value
        // is 0 and is not used.
        val value = (level ?: defaultLevel()) + (range?.offset ?: 0)
        return when (this) {
            Original -> bitmap
            Binary -> ImageProcessor.thresholdImage(bitmap, value)
            Canny -> ImageProcessor.detectEdges(bitmap, value)
            Sharpen -> ImageProcessor.adjustContrast(bitmap, value)
        }
    }
}
