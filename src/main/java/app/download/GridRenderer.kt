/*
 * Draws guide grids and watermarks onto new bitmaps, each copied from the source first. The one
 * exception is drawGrid with GridNone, which returns its input unchanged. drawGrid picks the
 * stroke width and dash pattern from the bitmap size. It then frames either the whole image or a
 * box around los, and hands that box to buildGridPath. buildGridPath chooses lines by the GridType
 * ordinal and uses addGridLines for the n-by-n grids. snapToPixel shifts coordinates just inside
 * pixel boundaries so thin lines render consistently.
 */
package app.download

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import kotlin.math.max
import kotlin.math.min

internal object GridRenderer {
    /**
     * 画网格。有 los 时，网格画在 los 周围的方框里，否则画在整张图的边框里。
     */
    fun drawGrid(
        c: Bitmap, gridColor: Int, los: PointF? = null, losRadius: Float? = null,
        gridTypeArg: GridType = GridType.GridMiCircle,
    ): Bitmap {
        if (gridTypeArg == GridType.GridNone) {
            return c
        }
        // Pen width is the shorter side divided by 300, clamped to 0.3..1.5. For example, 600x900
        // gives 2, which is capped at 1.5, and 60x60 gives 0.2, which is raised to 0.3.
        val penWidth = min(max(min(c.width, c.height) / 300f, 0.3f), 1.5f)
        val d = min(c.width, c.height)
        // read from c to produce a new bitmap b
        val b = Bitmap.createBitmap(c.width, c.height, c.config!!)
        val canvas = Canvas(b)
        val formatPaint = Paint()
        formatPaint.color = gridColor
        formatPaint.style = Paint.Style.STROKE
        formatPaint.strokeWidth = penWidth
        val base: Float
        // For small images the dash is base on and 1+base off, so d=100 gives 0.5 on and 1.5 off.
        // For larger images a six-step pattern is used, so d=800 gives 10, 12, 11, 10, 12, 11.
        if (d < 200) {
            base = d.toFloat() / 200
            formatPaint.pathEffect = DashPathEffect(floatArrayOf(base, 1 + base), 0f)
        } else {
            base = d.toFloat() / 80
            formatPaint.pathEffect = DashPathEffect(
                floatArrayOf(base, 2 + base, 1 + base, base, 2 + base, 1 + base), 0f)
        }
        val miRect = RectF()
        miRect.left = 0f
        miRect.top = 0f
        miRect.right = c.width.toFloat()
        miRect.bottom = c.height.toFloat()
        // Insetting by the pen width keeps the border stroke inside the bitmap.
        miRect.inset(penWidth, penWidth)
        Log.d("MiGrid", "bitmap Size: ${c.width},${c.height}")
        Log.d("MiGrid", "pen width: $penWidth")
        Log.d("MiGrid", "base: $base")

        // 有 los 时用虚线画它周围的方框，否则用实线画边框
        val borderPaint = Paint()
        borderPaint.color = gridColor
        borderPaint.strokeWidth = penWidth
        borderPaint.style = Paint.Style.STROKE
        // The source pixels are copied first so that all strokes land on top of them.
        canvas.drawBitmap(c, 0f, 0f, null)
        val dst = RectF(miRect)
        if (los != null) {
            val lx = los.x
            val ly = los.y
            // A non-null los requires losRadius, or the !! throws. The radius is shrunk by the pen
            // width.
            val llr = losRadius!! - penWidth
            // Left and top snap to integer+0.25, and right and bottom to integer-0.25. For
            // example, lx=50.7 with llr=20 gives left 30.25 and right 69.75.
            dst.left = snapToPixel(lx - llr)
            dst.right = (lx + llr).toInt() - 0.25f
            dst.top = snapToPixel(ly - llr)
            dst.bottom = (ly + llr).toInt() - 0.25f
            canvas.drawRect(dst, formatPaint)
        } else {
            canvas.drawRect(dst, borderPaint)
        }
        // The inner lines are always dashed and clipped to the same box that was framed above.
        val path = buildGridPath(dst, gridTypeArg)
        canvas.drawPath(path, formatPaint)
        return b
    }

    /**
     * 水印固定在右下角，灰底白字。
     */
    fun addWatermark(src: Bitmap, txt: String, textSize: Int): Bitmap {
        val newBitmap = Bitmap.createBitmap(src.width, src.height, src.config!!)
        val canvas = Canvas(newBitmap)
        canvas.drawBitmap(src, 0f, 0f, null)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val pWidth = 3f
        paint.strokeWidth = pWidth
        paint.textSize = textSize.toFloat()
        paint.style = Paint.Style.FILL
        paint.color = Color.GRAY
        paint.alpha = 120
        val bounds = Rect()
        paint.getTextBounds(txt, 0, txt.length, bounds)
        // Ascent is negative, so subtracting half of ascent+descent moves the baseline down and
        // centers the glyphs vertically on the box's middle.
        val textHeight = (paint.fontMetrics.ascent + paint.fontMetrics
            .descent) / 2
        // The box pads the text by 20 px horizontally and 10 px vertically, and sits 10 px from
        // the right and bottom edges.
        val viewHeight = bounds.height() + 10
        val viewWidth = bounds.width() + 20
        val left = src.width - viewWidth - 10
        val top = src.height - viewHeight - 10
        canvas.drawRect(Rect(left, top, left + viewWidth, top + viewHeight), paint)
        paint.alpha = 255
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(txt, (left + viewWidth / 2).toFloat(), (top + viewHeight / 2)
                - textHeight, paint)
        return newBitmap
    }

    /**
     * Truncates toward zero, then adds 0.25. For example, 3.9 becomes 3.25 and -1.5 becomes -0.75.
     */
    private fun snapToPixel(x: Float): Float = x.toInt() + 0.25F

    private fun buildGridPath(dst: RectF, gridTypeArg: GridType): Path {
        val path = Path()
        // 中心点对齐像素
        val cx = snapToPixel(dst.centerX())
        val cy = snapToPixel(dst.centerY())
        // 内切圆半径
        val r = min(dst.width() / 2f, dst.height() / 2f)
        Log.d("MiGrid", "Mi Rect: $dst")
        Log.d("MiGrid", "Center X: ${dst.centerX()} -> $cx")
        Log.d("MiGrid", "Center Y: ${dst.centerY()} -> $cy")
        // 按网格类型的序号分支
        when (gridTypeArg.ordinal) {
            // drawGrid returns before this point for GridNone, so only a direct call reaches this
            // empty path.
            0 -> {}

            1 -> {
                addGridLines(dst, path, 3)
            }

            // Draws vertical and horizontal lines through the snapped center plus both
            // corner-to-corner diagonals.
            2, 4 -> {
                // 米字线，GridMi 以外再加圆
                path.moveTo(cx, dst.top)
                path.lineTo(cx, dst.bottom)
                path.moveTo(dst.left, cy)
                path.lineTo(dst.right, cy)
                path.moveTo(dst.left, dst.top)
                path.lineTo(dst.right, dst.bottom)
                path.moveTo(dst.right, dst.top)
                path.lineTo(dst.left, dst.bottom)
                // Of the two types sharing this branch, only GridMiCircle gets the circle.
                if (gridTypeArg != GridType.GridMi) path.addCircle(cx, cy, r, Path.Direction.CW)
            }

            3 -> {
                addGridLines(dst, path, 4)
            }

            5 -> {
                addGridLines(dst, path, 6)
            }
        }
        return path
    }

    /**
     * Splits the box into n equal parts and draws the n-1 inner lines in each direction, leaving
     * the outer frame to drawGrid. For example, n=3 on a box from 0 to 90 puts lines at 30.25 and
     * 60.25.
     */
    private fun addGridLines(dst: RectF, path: Path, n: Int) {
        for (i in 1 until n) {
            val y = snapToPixel(dst.top + dst.height() * (i.toFloat() / n))
            path.moveTo(dst.left, y)
            path.lineTo(dst.right, y)
        }
        for (i in 1 until n) {
            val x = snapToPixel(dst.left + dst.width() * (i.toFloat() / n))
            path.moveTo(x, dst.top)
            path.lineTo(x, dst.bottom)
        }
    }
}

/** The grid drawn over a character; buildGridPath branches on the ordinal. */
enum class GridType { GridNone, Grid3x3, GridMi, Grid4x4, GridMiCircle, Grid6x6 }
