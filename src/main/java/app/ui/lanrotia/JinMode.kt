package app.ui.lanrotia

import com.galterel.shufa.ui.lanrotia.SingleActivity

/**
 * Posted by LanrotiaSingleFitter once the single's picture is set: zooms the page back out to the
 * fitted size, centred. [diff] is the relative difference of picture and view along the fitted side.
 */
class JinMode(
    private val holder: SingleActivity.SingleViewHolder,
    val diff: Float,
    val screenWidth: Int,
    val screenHeight: Int,
) : Runnable {
    override fun run() {
        holder.binding.imageView.resetScaleAndCenter()
    }
}
