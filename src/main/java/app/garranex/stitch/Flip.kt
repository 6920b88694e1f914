package app.garranex.stitch

import android.graphics.Point

/** A single row: the column turned on its side, read left to right (modern) or right to left. */
class Flip : BitmapStitch {
    override fun cells(modern: Boolean, perLine: Int, count: Int): List<Point> =
        List(count) { Point(if (modern) it else count - 1 - it, 0) }
}
