/*
 * Draws a VipBadgeBitmap over the layout's content, rotated 45 degrees counterclockwise about its
 * ribbonOffset. With no badge set, only the layout is drawn.
 */
package app.dialog

import android.content.Context
import android.graphics.Canvas
import android.widget.LinearLayout
import kotlin.math.sqrt

class VipBadgeView(context: Context) : LinearLayout(context) {
    var badge: VipBadgeBitmap? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        badge?.let { b ->
            canvas.save()
            canvas.rotate(-45f, b.ribbonOffset.x, b.ribbonOffset.y)
            // Subtracting half of BADGE_WIDTH plus textInset centers the whole bitmap width on the
            // pivot.
            val x = b.ribbonOffset.x - VipBadgeBitmap.BADGE_WIDTH / 2f - b.textInset / 2
            val y = (VipBadgeBitmap.BADGE_HEIGHT / 2f) * (sqrt(2f) - 1.1f)
            canvas.drawBitmap(b.bitmap, x, y, b.paint)
            // Restoring keeps the rotation from affecting later drawing.
            canvas.restore()
        }
    }
}
