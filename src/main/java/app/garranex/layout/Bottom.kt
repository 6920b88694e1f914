package app.garranex.layout

import android.graphics.Point
import app.garranex.stitch.BitmapStitch
import app.garranex.stitch.gridCells
import kotlin.math.ceil
import kotlin.math.sqrt

/** The square (斗方): as many lines as characters a line, a short last line set at its end. */
class Bottom : BitmapStitch {
    override fun cells(modern: Boolean, perLine: Int, count: Int): List<Point> =
        gridCells(modern, ceil(sqrt(count.toDouble())).toInt(), count, 2)
}
