package analyze

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The analysis effects through OpenCV, on white filled squares set on a black 100x100 image. */
@RunWith(RobolectricTestRunner::class)
class ImageProcessorTest {
    companion object {
        // MainActivity loads the same library at start.
        @BeforeClass @JvmStatic
        fun loadOpenCv() = System.loadLibrary("opencv_java4")
    }

    /** Squares given as x, y, size. */
    private fun squares(vararg squares: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.BLACK)
        squares.toList().chunked(3).forEach { (x, y, size) ->
            bitmap.setPixels(IntArray(size * size) { Color.WHITE }, 0, size, x, y, size, size)
        }
        return bitmap
    }

    @Test
    fun filledSquareGivesItsCentroidBoundingBoxAndOneContourPerRegion() {
        val square = squares(30, 30, 40)
        val centroid = PointF()
        assertEquals(49.5f, ImageProcessor.measureCenterOffset(square, centroid), 0.01f)
        assertEquals(PointF(49.5f, 49.5f), centroid)

        val box = ImageProcessor.processDrawing(square, square, 2)!!
        assertEquals(Color.RED, box.getPixel(30, 50))
        assertEquals(Color.RED, box.getPixel(50, 69))
        assertEquals(Color.BLACK, box.getPixel(15, 50))
        assertEquals(Color.WHITE, box.getPixel(50, 50))

        // The centroid mark is blended over the middle of the square.
        val centre = ImageProcessor.processDrawing(square, square, 0)!!
        assertNotEquals(Color.WHITE, centre.getPixel(50, 50))
        assertEquals(Color.WHITE, centre.getPixel(35, 35))

        // Two regions, two contours, each in the next colour of the palette.
        val two = squares(10, 30, 30, 60, 30, 30)
        val profile = ImageProcessor.processDrawing(two, two, 1)!!
        val first = profile.getPixel(10, 45)
        val second = profile.getPixel(60, 45)
        assertNotEquals(first, second)
        listOf(first, second).forEach { assertNotEquals(Color.WHITE, it); assertNotEquals(Color.BLACK, it) }
        // The first region is drawn in the palette's first colour, blue.
        assertEquals(Color.BLUE, ImageProcessor.processDrawing(square, square, 1)!!.getPixel(30, 50))
    }

    @Test
    fun filtersKeepEdgesOnlyBinarizeAndStretchContrast() {
        val square = squares(30, 30, 40)
        val edges = ImageEffect.Canny.process(square, 50)
        assertEquals(listOf(29, 69), (0 until 100).filter { edges.getPixel(it, 50) != 0 })
        val binary = ImageEffect.Binary.process(square, 27)
        assertEquals(Color.WHITE, binary.getPixel(50, 50))
        assertEquals(Color.BLACK, binary.getPixel(10, 10))
        val grey = squares().apply { eraseColor(Color.rgb(100, 100, 100)) }
        assertEquals(Color.rgb(72, 72, 72), ImageEffect.Sharpen.process(grey, 20).getPixel(5, 5))
        assertEquals(Color.rgb(155, 155, 155), ImageProcessor.invertColor(grey))
        assertEquals(Color.rgb(55, 155, 205), ImageProcessor.invertColor(squares().apply { eraseColor(Color.rgb(200, 100, 50)) }))
    }
}
