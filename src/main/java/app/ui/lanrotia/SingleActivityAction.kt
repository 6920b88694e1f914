/*
 * Runs one of three actions for a single, chosen by kind. Kind 0 starts a favorite toggle on an IO
 * coroutine. Kind 1 shows a VIP prompt for locked singles, or else opens the cached photo or a
 * loading dialog. Any other kind puts a description of the single into the search text and opens
 * the empty dialog.
 */
package app.ui.lanrotia

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import app.cache.ImageCache
import app.lanrotia.dao.isLocked
import app.lanrotia.dao.workOfSingle
import app.download.localizeText
import app.util3.AppUtils
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.lanrotia.SingleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SingleActivityAction(
    private val activity: SingleActivity,
    private val single: LanrotiaSingle,
    private val loadingState: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {

    /**
     * The three-argument constructor always selects kind 1, the photo action.
     */
    constructor(single: LanrotiaSingle, activity: SingleActivity, loadingState: MutableState<Boolean>) :
        this(activity, single, loadingState, 1)

    override fun invoke() {
        when (kind) {
            0 -> {
                // The launch is tied to the activity's lifecycleScope, so it is cancelled with it.
                // This branch does not clear loadingState itself.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    SingleFavoriteToggle(single, activity, loadingState)(this)
                }
            }

            1 -> {
                if (single.isLocked) {
                    activity.viewModel.dialogState.showVipWorkPrompt(
                        activity, 
                        single.workOfSingle()
                    )
                } else {
                    // The URL comes from the single at the view model's current page, not from the
                    // single held by this action.
                    val urlSingle = AppUtils.singleUrl(activity.viewModel.singles[activity.viewModel.currentPage.intValue])
                    val cachedPath = ImageCache.lookup(urlSingle)
                    
                    // A cache miss only shows a loading message; the photo is not opened on this
                    // click.
                    if (cachedPath == null) {
                        activity.viewModel.dialogState.show(localizeText("photo_loading"))
                    } else {
                        activity.showPhoto(cachedPath)
                    }
                }
                // The loading flag is cleared on every path of this branch, whether locked, cached
                // or missing.
                loadingState.value = false
            }

            else -> {
                val text = single.describeSingle()
                activity.viewModel.searchText.value = text
                activity.viewModel.showEmptyDialog.value = true
                loadingState.value = false
            }
        }
    }
}
