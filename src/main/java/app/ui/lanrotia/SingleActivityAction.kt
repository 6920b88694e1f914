package app.ui.lanrotia

import S1.L_2
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import app.cache.ImageCache
import app.common.isLocked
import app.common.workOfSingle
import app.download.ViewUtilsKt
import app.util3.AppUtils
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.lanrotia.SingleActivity
import kotlinx.coroutines.launch

class SingleActivityAction(
    private val activity: SingleActivity,
    private val single: LanrotiaSingle,
    private val loadingState: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {

    /**
     * Defaults kind to 1, the photo path.
     */
    constructor(single: LanrotiaSingle, activity: SingleActivity, loadingState: MutableState<Boolean>) :
        this(activity, single, loadingState, 1)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Kind 0 runs the favourite toggle on the activity's lifecycle scope, so it is
                // cancelled with the activity; loadingState is passed on to it.
                activity.lifecycleScope.launch(L_2.c) {
                    SingleFavoriteToggle(single, activity, loadingState)
                }
            }

            1 -> {
                if (isLocked(single)) {
                    activity.viewModel.dialogState.showVipWorkPrompt(
                        activity, 
                        workOfSingle(single)
                    )
                } else {
                    // The URL comes from the single at targetIndex, not from the single given to
                    // this action.
                    val urlSingle = AppUtils.singleUrl(activity.viewModel.singles[activity.viewModel.targetIndex.intValue])
                    val cachedPath = ImageCache.lookup(urlSingle)
                    
                    // With no cached image, only a loading message is shown and the photo is not
                    // opened.
                    if (cachedPath == null) {
                        activity.viewModel.dialogState.show(ViewUtilsKt.localizeText("photo_loading"))
                    } else {
                        activity.showPhoto(null)
                    }
                }
                // Cleared on both the locked and unlocked paths.
                loadingState.value = false
            }

            else -> {
                val text = LanrotiaScreens.describeSingle(single)
                activity.viewModel.searchText.value = text
                activity.viewModel.showEmptyDialog.value = true
                loadingState.value = false
            }
        }
    }
}
