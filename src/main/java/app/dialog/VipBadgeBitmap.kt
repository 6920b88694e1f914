/*
 * Prepares, once per instance, a bitmap filled with a solid color and white "VIP" text centered on
 * it. It also computes the pivot a view uses to draw the bitmap as a diagonal ribbon, and keeps
 * the Paint for that drawing.
 */
package app.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import app.download.dpToPx
import kotlin.math.sqrt

class VipBadgeBitmap {
    val ribbonOffset = PointF()
    val textInset = dpToPx(5f).toInt()
    val paint: Paint
    val bitmap: Bitmap

    init {
        val bgColor = Color.parseColor("#FFFFA500")
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        paint.textSize = dpToPx(12f)
        paint.textAlign = Paint.Align.CENTER
        paint.color = Color.WHITE

        val w = BADGE_WIDTH.toInt() + textInset
        val h = BADGE_HEIGHT.toInt()
        // 预生成带文字的 Bitmap
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        canvas.drawColor(bgColor)
        val bounds = android.graphics.Rect()
        paint.getTextBounds("VIP", 0, "VIP".length, bounds)
        val centerX = w / 2f
        // Text bounds are relative to the baseline, so exactCenterY is negative. Subtracting it
        // lowers the baseline until the glyphs sit centered in the height.
        val centerY = BADGE_HEIGHT / 2f - bounds.exactCenterY()
        canvas.drawText("VIP", centerX, centerY, paint)

        // Example: with BADGE_WIDTH 80 px and BADGE_HEIGHT 18 px, offset is 15.5 and both
        // ribbonOffset coordinates come to about 21.92.
        val offset = (BADGE_WIDTH - BADGE_HEIGHT) / 4f
        ribbonOffset.x = sqrt(2.0).toFloat() * offset
        ribbonOffset.y = offset * sqrt(2.0).toFloat()
    }

    companion object {
        val BADGE_WIDTH = dpToPx(80f)
        val BADGE_HEIGHT = dpToPx(18f)
    }
}
