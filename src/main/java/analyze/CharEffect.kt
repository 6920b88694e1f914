package analyze

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.util3.MiscUtils

/**
 * The analysis tab's effects on the character. The order after OriginalPlus follows the op data's
 * fields (mi, border, centroidMi, profile).
 */
enum class CharEffect(private val chs: String, private val cht: String, private val premium: Boolean) : SearchState {
    OriginalPlus("原图", "原圖", false),
    MiGridPlus("米字格", "米字格", false),
    Border("外框", "外框", false),
    CentroidMi("重心", "重心", true),
    Profile("轮廓", "輪廓", false);

    override fun displayText(): String = MiscUtils.lookupValue(chs, cht)

    override fun isPremium(): Boolean = premium

    /** [folder] is the work's folder, which picks the mi grid's colour. */
    fun render(folder: String, bitmap: Bitmap): Bitmap = when (this) {
        OriginalPlus -> bitmap
        MiGridPlus -> drawMiGrid(bitmap, AnalyzeState.analyzeColor(folder, bitmap))
        Border -> ImageProcessor.processDrawing(bitmap, bitmap, 2) ?: bitmap
        CentroidMi -> ImageProcessor.processDrawing(bitmap, bitmap, 0) ?: bitmap
        Profile -> ImageProcessor.processDrawing(bitmap, bitmap, 1) ?: bitmap
    }

    /** The 米字格: border, middle lines and diagonals, in [color]. */
    private fun drawMiGrid(bitmap: Bitmap, color: Int): Bitmap {
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val w = result.width.toFloat()
        val h = result.height.toFloat()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = maxOf(1f, minOf(w, h) / 150f)
        val canvas = Canvas(result)
        canvas.drawRect(0f, 0f, w, h, paint)
        canvas.drawLine(w / 2, 0f, w / 2, h, paint)
        canvas.drawLine(0f, h / 2, w, h / 2, paint)
        canvas.drawLine(0f, 0f, w, h, paint)
        canvas.drawLine(w, 0f, 0f, h, paint)
        return result
    }
}
