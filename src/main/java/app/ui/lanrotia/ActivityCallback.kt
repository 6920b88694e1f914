package app.ui.lanrotia

import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import coil.compose.AsyncImagePainter.State.Success
import com.galterel.shufa.ui.lanrotia.SingleAnalyzeActivity

class ActivityCallback(
    val activity: android.app.Activity,
    val index: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Index 0 is the dialog-confirm path. Every other index treats the value as an image load
        // state and ignores anything but success (the all-singles screen's rotation, index 2, too).
        when (index) {
            0 -> (activity as SingleAnalyzeActivity).onDialogConfirmed()
            // A successfully loaded image is handed to the view model as a bitmap
            else -> if (value is Success) {
                (activity as SingleAnalyzeActivity).viewModel.processImage(
                    value.result.drawable.toBitmap(config = Bitmap.Config.ARGB_8888),
                    true
                )
            }
        }
    }
}
