/*
 * Flips the view model's handwriting flag, then swaps the screen between the copy view and a
 * handwriting view. When the flag is on, that view's background is a snapshot of the copy view.
 * The new flag value is read after the toggle and decides every branch.
 */
package app.ui.lanrotia

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.download.localizeText
import app.download.setVisibleOrGone
import app.download.showCenterToast
import com.galterel.shufa.ui.lanrotia.WorkActivity

fun toggleHandwriting(activity: WorkActivity) {
    activity.viewModel.toggleHandwriting()
    // The bitmap takes the copy view's current pixel size, so the view must already be laid out,
    // because createBitmap rejects a zero width or height.
    val handwriting = activity.viewModel.handwriting.value
    if(handwriting){
        activity.showCenterToast(localizeText("handwriting_on"), 1)
        //描红图片，在临摹背景上覆盖显示
        activity.binding.copyView.let{
            val width = it.width
            val height = it.height
            val formatBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Canvas(formatBitmap).let { canvas ->
                it.draw(canvas)
                canvas.save()
            }
            activity.binding.handwritingView.background = BitmapDrawable(activity.resources,formatBitmap)
        }
    }else{
        // The off message shows only if the handwriting view was visible, so turning it off again
        // stays silent.
        if(activity.binding.handwritingView.visibility == View.VISIBLE){
            activity.showCenterToast(localizeText("handwriting_off"), 1)
        }
        //清空描红图片背景
        activity.binding.handwritingView.background = null
    }
    activity.binding.handwritingView.setVisibleOrGone(handwriting)
    activity.binding.copyView.setVisibleOrGone(!handwriting)

}
