/*
 * Gives a SingleActivity several no-argument actions and factories, chosen by kind. Results are
 * returned as Any, so callers must cast them.
 */
package app.ui.lanrotia

import app.lanrotia.dao.Dispatcher
import app.dialog.AutoRotateListener
import app.download.localizeText
import app.download.setVisibleOrGone
import app.download.showCenterToast
import com.galterel.shufa.databinding.ActivitySingleBinding
import com.galterel.shufa.ui.lanrotia.SingleActivity

class SingleActivityLambda(
    private val activity: SingleActivity,
    private val kind: Int,

    ) : () -> Any {
    override operator fun invoke(
    ): Any {
        return when (kind) {
            // Turns handwriting off: hides the canvas, clears the stored strokes, then shows a
            // localized toast in the center of the screen.
            0 -> {
                setVisibleOrGone(activity.binding.canvasView, false)
                activity.viewModel.clearStrokes()
                showCenterToast(activity, localizeText("handwriting_off"), 1)
                Unit
            }

            1 -> {
                // Returns a freshly inflated binding without assigning it to the activity.
                ActivitySingleBinding.inflate(activity.layoutInflater)
            }

            2 -> {
                Dispatcher(activity).createLoader()
            }

            3 -> {
                // The listener gets a kind-0 callback, which writes each orientation value into
                // the view model.
                AutoRotateListener(activity, SingleActivityCallback(activity, 0))
            }

            else -> {
                // Any other kind rebinds the whole recycler list, and does nothing if no adapter
                // is set.
                activity.binding.recyclerView.adapter?.notifyDataSetChanged()
                Unit
            }
        }
    }
}
