package app.garranex.stitch

import android.graphics.Point

/** A single column: all characters stacked top to bottom. */
class Stack : BitmapStitch {
    override fun cells(modern: Boolean, perLine: Int, count: Int): List<Point> = List(count) { Point(0, it) }
}
