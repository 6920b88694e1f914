/*
 * Runs OpenCV image analysis on Android bitmaps: each public method turns its input into a Mat
 * with toMat and works on it with Imgproc and Core. It then returns a Bitmap, either through
 * toBitmap or by writing a file to tempDir and reading it back, or it returns a measured value.
 * processDrawing and measureCenterOffset share one segmentation: binarise the image, take its
 * outer contours, keep those over 100 pixels of area that stay clear of the border, and join their
 * points into a single convex hull. processDrawing draws onto its second bitmap, while
 * measureCenterOffset reports the hull's centroid. No state carries from one call to the next
 * beyond the fixed colours and the cache directory.
 */
package analyze

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect

import app.support.PayResultUtils
import app.util3.MiscUtils
import com.galterel.shufa.App

import java.io.File
import java.util.ArrayList
import kotlin.math.max
import kotlin.math.min

import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfInt
import org.opencv.core.MatOfPoint
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc

object ImageProcessor {
    val wideRange = ColorRange(0, 50, 100, 0)
    val narrowRange = ColorRange(0, 10, 20, 0)
    val offsetRange = ColorRange(-50, 0, 50, 100)

    /**
     * Lies under the app's cache directory; saveAndLoadBitmap creates it on first use with mkdir,
     * which makes only this last level.
     */
    val tempDir = File(App.appContext.cacheDir, "tmp")

    val grayColor = Scalar(211.0, 211.0, 211.0)
    val blueColor = Scalar(0.0, 0.0, 255.0)
    val redColor = Scalar(255.0, 0.0, 0.0)
    val yellowColor = Scalar(255.0, 255.0, 0.0)
    /** The watermark's frame and its text (red, readable on light paper and dark rubbings). */
    val bannerColor = grayColor
    val textColor = redColor

    /**
     * processDrawing's region mode steps through these five colours in order and wraps back to the
     * first after the fifth drawn region.
     */
    val palette = arrayOf(blueColor, redColor, Scalar(0.0, 255.0, 0.0), yellowColor, Scalar(160.0, 32.0, 240.0))

    /**
     * Copying to a mutable ARGB_8888 bitmap first lets a bitmap of any config be converted;
     * bitmapToMat then yields a four-channel 8-bit Mat in RGBA order.
     */
    fun toMat(bitmap: Bitmap): Mat {
        val inMat = Mat()
        Utils.bitmapToMat(bitmap.copy(Bitmap.Config.ARGB_8888, true), inMat)
        return inMat
    }

    /**
     * True as soon as one point lies within 5 pixels of any edge, e.g. width 100 and x 96 gives
     * 100 - 96 = 4; an empty contour gives false.
     */
    fun touchesBorder(contour: MatOfPoint, width: Int, height: Int): Boolean {
        return contour.toArray().any { pt ->
            pt.x <= 5.0 || pt.y <= 5.0
                    || width - pt.x <= 5.0 || height - pt.y <= 5.0
        }
    }

    /**
     * Imgproc.convexHull returns indices into the contour rather than points, so they are read out
     * and mapped back to the contour's own points.
     */
    fun convexHull(contour: MatOfPoint): MatOfPoint {
        val hullMat = MatOfInt()
        Imgproc.convexHull(contour, hullMat)
        val mat = contour.toArray()
        val hullPoints = arrayOfNulls<Point>(hullMat.rows())
        // checkVector(1) gives the element count of a single-channel vector and -1 for any other
        // shape, which is the case rejected below.
        val hullCount = hullMat.checkVector(1);
        if (hullCount < 0) {
            throw RuntimeException("Native Mat has unexpected type or size: " + hullMat.toString());
        }
        val hullArray = IntArray(hullCount)
        if (hullCount != 0)
            hullMat.get(0, 0, hullArray);

        // map the hull indices back to the contour points
        val intList = hullArray.asIterable().toList();
        val num = intList.count()
        // hullPoints was sized from rows(), which for this one-column index Mat equals hullCount,
        // so every slot gets filled.
        for (j in 0..num - 1) {
            val idx = intList[j]
            hullPoints[j] = mat[idx]
        }
        val anotherContour = hullPoints.clone()
        val result = MatOfPoint()
        result.fromArray(*anotherContour)
        return result;
    }

    /**
     * The ellipse axes are capped at 3 pixels while the stroke thickness is the full radius, so a
     * radius of 10 draws a 3 by 3 ring with a 10-pixel stroke, which reads as a solid dot.
     */
    fun drawPoint(mat: Mat, point: Point, color: Scalar, pointRadius: Int) {
        val size = kotlin.math.min(pointRadius.toDouble(), 3.0)
        Imgproc.ellipse(mat, point, Size(size, size), 0.0, 0.0, 360.0, color, pointRadius)
    }

    fun toBitmap(mat: Mat): Bitmap {
        val bmp = Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.ARGB_8888)
        // The true flag asks matToBitmap for premultiplied alpha; the bitmap already has the Mat's
        // width and height.
        Utils.matToBitmap(mat, bmp, true)
        return bmp
    }

    fun saveAndLoadBitmap(mat: Mat): Bitmap? {
        // The millisecond timestamp keeps names apart between calls, and any file that already has
        // the name is deleted before writing.
        val file = File(tempDir, System.currentTimeMillis().toString() + ".bmp");
        if (!tempDir.exists())
            tempDir.mkdir();
        if (file.exists()) {
            file.delete();
        }
        val path = file.absolutePath;
        Imgcodecs.imwrite(path, mat);

        // Returns null when the written file cannot be decoded.
        return BitmapFactory.decodeFile(path, null);
    }

    public fun detectEdges(bmp: Bitmap, threshold: Int): Bitmap {
        val inMat = toMat(bmp)
        val retMask = Mat(inMat.size(), CvType.CV_8UC4, Scalar(0.0, 0.0, 0.0, 0.0))
        val edgeMask = Mat()
        // The threshold is clamped to 0..200 and the upper Canny threshold is three times the
        // lower one, e.g. 250 becomes 200 and 600.
        val edgeThreadshold = min(200, max(0, threshold)).toDouble();
        Imgproc.Canny(
            inMat, edgeMask, edgeThreadshold, edgeThreadshold * 3
        );
        // Only pixels marked as edges are copied from the input, so the result is transparent
        // black everywhere else.
        inMat.copyTo(retMask, edgeMask);
        return toBitmap(retMask)
    }

    /**
     * settings 1 outlines each kept region, settings 2 draws the merged hull's bounding box with
     * an aspect-ratio label, and any other value draws the hull and its centroid.
     */
    public fun processDrawing(bmp: Bitmap, drawing: Bitmap, settings: Int): Bitmap? {
        val image = toMat(bmp)
        val drawingMask = toMat(drawing)
        val rows = image.rows()
        val cols = image.cols()

        val contours = ArrayList<MatOfPoint>()
        val heirarchy = Mat()

        val means = Core.mean(image).`val`!!
        // Index 3 is the alpha mean, so an opaque bitmap alone adds 255 and takes the smoothing
        // branch; only a nearly transparent black image goes straight to greyscale.
        val colorful = means[3] + means[0] + means[1] + means[2] > 10.0
        var threshold = Mat.zeros(image.rows(), image.cols(), CvType.CV_8UC1)
        if (colorful) {
            val grayscale = Mat.zeros(image.rows(), image.cols(), image.type())
            val base = toMat(bmp)
            Imgproc.cvtColor(base, base, Imgproc.COLOR_BGRA2BGR);
            // Mean-shift filtering with spatial radius 6 and colour radius 1.5 flattens similar
            // colours into even patches, replacing image with a three-channel result before the
            // 127 cut-off.
            Imgproc.pyrMeanShiftFiltering(base, image, 3.0 * 2.0, 3.0 / 2);
            Imgproc.cvtColor(image, grayscale, Imgproc.COLOR_BGR2GRAY);
            Imgproc.threshold(grayscale, threshold, 127.0, 255.0, Imgproc.THRESH_BINARY);
        } else {
            Imgproc.cvtColor(image, threshold, Imgproc.COLOR_BGR2GRAY);
        }
        // RETR_EXTERNAL keeps only the outermost contours, and CHAIN_APPROX_SIMPLE stores straight
        // runs by their end points; any nonzero pixel counts as foreground.
        Imgproc.findContours(threshold, contours, heirarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);
        println("type: ${image.type()}, depth: ${image.depth()}, ${image.channels()}");

        // Line thickness grows with the shorter side, e.g. 480 gives 4.8 + 1 = 5.8, truncated to
        // 5, and is capped at 5.
        val averageDimension = (rows.coerceAtMost(cols) / 100.0 + 1.0).toInt()
        val pointRadius: Int = (averageDimension).coerceAtMost(5)

        if (settings == 1) {   // only regions
            var idx = 0;
            contours.asIterable().forEach { j ->
                if (Imgproc.contourArea(j) > 100 && !touchesBorder(j, cols, rows)) {
                    val list = ArrayList<MatOfPoint>();
                    list.add(j);

                    Imgproc.drawContours(drawingMask, list, -1, PayResultUtils.swapChannels(palette[idx]), pointRadius)

                    // idx advances only for contours that were drawn, so skipped ones do not use
                    // up a colour.
                    idx++;
                    idx %= palette.count();
                }
            }
            return saveAndLoadBitmap(drawingMask)
        }

        val convexHulls = ArrayList<MatOfPoint>()

        val concatenatedContour = ArrayList<Point>();
        contours.asIterable().forEach { j ->
            convexHulls.add(convexHull(j));
            if (Imgproc.contourArea(j) > 100 && !touchesBorder(j, cols, rows)) {
                // Only large contours clear of the border contribute points, so specks and shapes
                // cut off by the frame do not widen the hull.
                concatenatedContour.addAll(j.toArray());
            }
        }
        // When no contour qualifies, the drawing comes back unchanged apart from the round trip
        // through a file.
        if (contours.isNotEmpty() && concatenatedContour.isNotEmpty()) {
            // Used as the stroke of the centroid dot, e.g. a shorter side of 480 gives 480 / 15 +
            // 1 = 33.
            val keyPointRadius = ((rows.coerceAtMost(cols) / 15) + 1)
            val hullIndices = MatOfInt()
            val mergedContour = MatOfPoint()
            mergedContour.fromArray(*concatenatedContour.toTypedArray())
            Imgproc.convexHull(mergedContour, hullIndices)
            val singleContour = ArrayList<MatOfPoint>()
            singleContour.add(convexHull(mergedContour))

            if (settings == 2) {   // bounding box with its aspect ratio as label
                val haha = Point(0.0, 0.0)
                val b = Point(Double.MAX_VALUE, Double.MAX_VALUE);
                // haha collects the largest x and y and b the smallest, giving opposite corners of
                // the hull's bounding box.
                singleContour.forEach { contour ->
                    contour.toArray().asIterable().forEach { pt ->
                        if (pt.x < b.x)
                            b.x = pt.x;
                        if (pt.x > haha.x)
                            haha.x = pt.x;
                        if (pt.y < b.y)
                            b.y = pt.y;
                        if (pt.y > haha.y)
                            haha.y = pt.y;
                    }
                }
                // Width over height, e.g. x from 100 to 300 and y from 50 to 450 gives 200 / 400 =
                // 0.5, shown as 0.5.
                val aspect = (haha.x - b.x) / (haha.y - b.y);
                // MiscUtils.lookupValue is given two written forms of the same Chinese
                // aspect-ratio label, each with a one-decimal placeholder.
                val percentageText = String.format(MiscUtils.lookupValue("宽高比: %.1f", "寬高比: %.1f"), aspect);
                Imgproc.rectangle(drawingMask, b, haha, PayResultUtils.swapChannels(redColor), pointRadius)

                val backgroundBitmap = saveAndLoadBitmap(drawingMask)!!;
                val outputWidth = backgroundBitmap.width
                val outputHeight = backgroundBitmap.height
                val config = backgroundBitmap.config
                // BitmapFactory returns an immutable bitmap by default, so it is painted onto a
                // fresh bitmap that a Canvas can draw on.
                val resultBitmap = Bitmap.createBitmap(outputWidth, outputHeight, config!!)
                val canvas = Canvas(resultBitmap)
                canvas.drawBitmap(backgroundBitmap, 0F, 0F, null)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.strokeWidth = 3F
                paint.textSize = 20F
                paint.style = Paint.Style.FILL
                paint.color = Color.GRAY;
                paint.alpha = 200
                val textBounds = Rect()
                paint.getTextBounds(percentageText, 0, percentageText.length, textBounds);
                // Ascent is negative, so the offset usually is too; subtracting it moves the
                // baseline below the box middle and centres the glyphs vertically.
                val offset = (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2;

                val hPadding = 20;
                val vPadding = 10;
                val rectWidth = textBounds.width() + hPadding
                val rectHeight = textBounds.height() + vPadding
                val textCenterX = ((haha.x - b.x) / 2 + b.x).toInt()
                val rectLeft = textCenterX - rectWidth / 2
                // The label sits 15 pixels below the box unless that would run off the bottom,
                // e.g. height 500, label height 30 and box bottom 480 gives min(470, 495) = 470.
                val rectTop = min(backgroundBitmap.height - rectHeight, haha.y.toInt() + 15)
                val rectRight = rectLeft + rectWidth
                val rectBottom = rectTop + rectHeight
                canvas.drawRect(Rect(rectLeft, rectTop,
                    rectRight,
                    rectBottom), paint)

                // Yellow text is drawn fully opaque over the grey panel, which was drawn at alpha
                // 200.
                paint.color = Color.YELLOW
                paint.alpha = 255
                canvas.drawText(percentageText, textCenterX - (textBounds.width() / 2F),
                    (rectHeight / 2F) + rectTop - offset, paint)
                return resultBitmap;
            }

            Imgproc.drawContours(drawingMask, singleContour, -1, PayResultUtils.swapChannels(redColor), pointRadius);

            // the centroid is drawn on a copy that is blended back in
            val overlay = Mat()
            drawingMask.copyTo(overlay)
            val rect2 = Imgproc.moments(singleContour[0]);
            // The centroid comes from the hull's moments as m10 / m00 and m01 / m00, e.g. a hull
            // filling 0..200 by 0..100 gives (100, 50).
            val centerX = (rect2.m10 / rect2.m00).toInt();
            val centerY = (rect2.m01 / rect2.m00).toInt();
            drawPoint(overlay, Point(
                centerX.toDouble(), centerY.toDouble()), PayResultUtils.swapChannels(blueColor), keyPointRadius)
            // A smaller yellow ring is drawn over the blue one, leaving a blue rim around a yellow
            // centre.
            drawPoint(overlay, Point(
                centerX.toDouble(), centerY.toDouble()), PayResultUtils.swapChannels(yellowColor), max(pointRadius - 2, 1))
            // Pixels the dots did not touch are equal in both Mats, so 0.6a + 0.4a keeps them as
            // they were; only the dots come out at 60 percent strength.
            Core.addWeighted(overlay, 0.6, drawingMask, 1.0 - 0.6, 0.0, drawingMask)
        }
        return saveAndLoadBitmap(drawingMask)
    }

    public fun adjustContrast(bmp: Bitmap, c: Int): Bitmap {
        val inMat = toMat(bmp)
        val retMat = Mat.zeros(inMat.rows(), inMat.cols(), inMat.type())

        // Gain c / 10 about mid-grey, so level 10 leaves the image as it is; alpha is left out.
        Imgproc.cvtColor(inMat, inMat, Imgproc.COLOR_BGRA2BGR)
        // For example, c = 20 gives gain 2 and offset -128, so 100 becomes 72 and 200 saturates at
        // 255, while c = 0 turns every pixel to 128.
        inMat.convertTo(retMat, -1, c / 10.0, 128 * (1 - c / 10.0))
        return toBitmap(retMat)
    }

    public fun invertColor(bmp: Bitmap): Int {
        val dilateMat = toMat(bmp)
        val dilateColor = Core.mean(dilateMat).`val`!!
        // Each of the first three channel means becomes 255 minus itself, and index 3, the alpha
        // mean, passes through unchanged.
        val invertColorComps = dilateColor.asIterable().mapIndexed { index, d ->
            if (index == 3)
                return@mapIndexed d
            return@mapIndexed 255 - d;
        }.asIterable().toList().toDoubleArray()
        // Components 0, 1, 2 map to red, green, blue, and Color.rgb yields an opaque colour. Means
        // (200, 100, 50) become (55, 155, 205), giving rgb(55, 155, 205).
        return Color.rgb(invertColorComps[0].toInt(), invertColorComps[1].toInt(), invertColorComps[2].toInt())
    }

    public fun thresholdImage(bmp: Bitmap, threshold: Int): Bitmap {
        val bwMat = toMat(bmp)
        val grayscale = Mat.zeros(bwMat.rows(), bwMat.cols(), CvType.CV_8UC1)
        val mask = Mat.zeros(bwMat.rows(), bwMat.cols(), CvType.CV_8UC1)
        Imgproc.cvtColor(bwMat, mask, Imgproc.COLOR_BGR2GRAY);
        // Grey values above the threshold become 255 and the rest 0, e.g. at 100 a grey of 100
        // gives 0 and 101 gives 255; the single-channel result is what toBitmap receives.
        Imgproc.threshold(mask, grayscale, threshold.toDouble(), 255.0, Imgproc.THRESH_BINARY);

        return toBitmap(grayscale)
    }

    /**
     * Repeats processDrawing's segmentation, writes the hull centroid into results, and returns
     * that centroid's distance to the nearest image edge, or -1 with results untouched when no
     * contour qualifies.
     */
    public fun measureCenterOffset(bmp: Bitmap, results: PointF): Float {
        val image = toMat(bmp)
        val rows = image.rows()
        val cols = image.cols()

        val contours = ArrayList<MatOfPoint>()
        val heirarchy = Mat()

        val means = Core.mean(image).`val`!!
        val colorful = means[3] + means[0] + means[1] + means[2] > 10.0
        var threshold = Mat.zeros(image.rows(), image.cols(), CvType.CV_8UC1)
        if (colorful) {
            val grayscale = Mat.zeros(image.rows(), image.cols(), image.type())
            val base = toMat(bmp)
            Imgproc.cvtColor(base, base, Imgproc.COLOR_BGRA2BGR);
            Imgproc.pyrMeanShiftFiltering(base, image, 3.0 * 2.0, 3.0 / 2);
            Imgproc.cvtColor(image, grayscale, Imgproc.COLOR_BGR2GRAY);
            Imgproc.threshold(grayscale, threshold, 127.0, 255.0, Imgproc.THRESH_BINARY);
        } else {
            Imgproc.cvtColor(image, threshold, Imgproc.COLOR_BGR2GRAY);
        }
        Imgproc.findContours(threshold, contours, heirarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);

        val convexHulls = ArrayList<MatOfPoint>()

        val concatenatedContour = ArrayList<Point>();
        contours.asIterable().forEach { j ->
            convexHulls.add(convexHull(j));
            if (Imgproc.contourArea(j) > 100 && !touchesBorder(j, cols, rows)) {
                concatenatedContour.addAll(j.toArray());
            }
        }
        var singleContour: ArrayList<MatOfPoint>? = null
        if (contours.isNotEmpty() && concatenatedContour.isNotEmpty()) {
            val hullIndices = MatOfInt()
            val mergedContour = MatOfPoint()
            mergedContour.fromArray(*concatenatedContour.toTypedArray())
            Imgproc.convexHull(mergedContour, hullIndices)
            singleContour = ArrayList<MatOfPoint>()
            singleContour.add(convexHull(mergedContour))
        }

        val width = bmp.width;
        val height = bmp.height;
        if (singleContour != null) {
            val rect2 = Imgproc.moments(singleContour[0]);
            val centerX = (rect2.m10 / rect2.m00).toFloat();
            val centerY = (rect2.m01 / rect2.m00).toFloat();

            results.x = centerX;
            results.y = centerY;

            // For example, a 400 by 300 image with its centroid at (150, 120) gives min(min(250,
            // 150), min(180, 120)) = 120.
            return min(min(width - centerX, centerX), min(height - centerY, centerY));
        }
        return -1F;
    }
}
