package app.garranex.stitch

import android.graphics.Point

/** The multi-line grid: [perLine] characters in each row (modern) or column (traditional). */
class Normal : BitmapStitch {
    override fun cells(modern: Boolean, perLine: Int, count: Int): List<Point> = gridCells(modern, perLine, count)
}
