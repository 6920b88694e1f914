package app.garranex.stitch

import android.graphics.Bitmap
import android.graphics.Color
import app.garranex.layout.Bottom
import app.garranex.layout.Center
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StitchGeometryTest {
    private fun cells(s: BitmapStitch, modern: Boolean, perLine: Int, count: Int) =
        s.cells(modern, perLine, count).map { it.x to it.y }

    @Test
    fun eachEditModePlacesCellsInReadingOrder() {
        // Normal: rows left to right when modern; columns top to bottom, first on the right, else.
        assertEquals(listOf(0 to 0, 1 to 0, 0 to 1), cells(Normal(), true, 2, 3))
        assertEquals(listOf(1 to 0, 1 to 1, 0 to 0), cells(Normal(), false, 2, 3))
        // Flip: one row; Stack: one column.
        assertEquals(listOf(2 to 0, 1 to 0, 0 to 0), cells(Flip(), false, 2, 3))
        assertEquals(listOf(0 to 0, 0 to 1, 0 to 2), cells(Stack(), true, 9, 3))
        // Center: the couplet, two columns of half the characters each, the first on the right.
        assertEquals(listOf(1 to 0, 1 to 3, 0 to 0, 0 to 3), cells(Center(), false, 9, 8).slice(listOf(0, 3, 4, 7)))
        // Bottom: a square, a short last line set at its end.
        assertEquals(listOf(1 to 0, 1 to 1, 0 to 1), cells(Bottom(), false, 9, 3))
    }

    @Test
    fun stitchSizesByCellsGapsAndInset() {
        val bitmaps = Array<Bitmap?>(3) { Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888) }
        val out = Normal().stitch(true, 2, 3, 4, Color.BLACK, bitmaps)
        // 2 columns and 2 rows of 20px cells, one 4px gap each way, 3px inset on each side.
        assertEquals(2 * 3 + 2 * 20 + 4, out.width)
        assertEquals(2 * 3 + 2 * 20 + 4, out.height)
        assertEquals(Color.BLACK, out.getPixel(0, 0))
    }
}
