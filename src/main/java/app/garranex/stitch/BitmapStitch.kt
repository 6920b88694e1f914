package app.garranex.stitch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect

/**
 * Lays the puzzle's character images out on a grid of equal square cells and draws them into one
 * bitmap. [cells] gives, for each image in reading order, its column and row; column 0 is the left
 * edge and row 0 the top. [modern] is the horizontal (modern) layout, read in rows left to right;
 * otherwise the text is read in columns, top to bottom, the first column on the right.
 */
interface BitmapStitch {
    fun cells(modern: Boolean, perLine: Int, count: Int): List<Point>

    /**
     * Each image is scaled to fit its cell (the largest image side) and centred in it; [insetPx]
     * is the margin around the whole picture and [gapPx] the space between cells.
     */
    fun stitch(modern: Boolean, perLine: Int, insetPx: Int, gapPx: Int, color: Int, bitmaps: Array<Bitmap?>): Bitmap {
        val cells = cells(modern, perLine, bitmaps.size)
        val cell = bitmaps.filterNotNull().maxOfOrNull { maxOf(it.width, it.height) } ?: 1
        val cols = (cells.maxOfOrNull { it.x } ?: 0) + 1
        val rows = (cells.maxOfOrNull { it.y } ?: 0) + 1
        val result = Bitmap.createBitmap(
            2 * insetPx + cols * cell + (cols - 1) * gapPx,
            2 * insetPx + rows * cell + (rows - 1) * gapPx,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(result)
        canvas.drawColor(color)
        bitmaps.forEachIndexed { i, bitmap ->
            if (bitmap == null) return@forEachIndexed
            val scale = cell.toFloat() / maxOf(bitmap.width, bitmap.height)
            val w = (bitmap.width * scale).toInt()
            val h = (bitmap.height * scale).toInt()
            val left = insetPx + cells[i].x * (cell + gapPx) + (cell - w) / 2
            val top = insetPx + cells[i].y * (cell + gapPx) + (cell - h) / 2
            canvas.drawBitmap(bitmap, null, Rect(left, top, left + w, top + h), null)
        }
        return result
    }
}

/**
 * Cells of a grid with [perLine] characters a line: rows left to right when [modern], else columns
 * top to bottom, the first on the right. [align] places a short last line: 0 at its start, 1
 * centred, 2 at its end.
 */
fun gridCells(modern: Boolean, perLine: Int, count: Int, align: Int = 0): List<Point> {
    val per = perLine.coerceIn(1, maxOf(1, count))
    val lines = (count + per - 1) / per
    return List(count) { i ->
        val line = i / per
        val inLine = line == lines - 1 && count % per != 0
        val shift = if (inLine) (per - count % per) * align / 2 else 0
        val along = i % per + shift
        if (modern) Point(along, line) else Point(lines - 1 - line, along)
    }
}
