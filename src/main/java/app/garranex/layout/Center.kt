package app.garranex.layout

import android.graphics.Point
import app.garranex.stitch.BitmapStitch
import app.garranex.stitch.gridCells

/** The couplet (对联): two lines of half the characters each, a short second line centred. */
class Center : BitmapStitch {
    override fun cells(modern: Boolean, perLine: Int, count: Int): List<Point> =
        gridCells(modern, (count + 1) / 2, count, 1)
}
