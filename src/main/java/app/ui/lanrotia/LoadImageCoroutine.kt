/*
 * Toggles the collection entry for the image of the current page, then inverts a shared Boolean
 * state.
 */
package app.ui.lanrotia

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.lanrotia.dao.CollectionRepository
import com.galterel.shufa.ui.lanrotia.WorkActivity

class LoadImageCoroutine(
    private val activity: WorkActivity,
    private val pageIndex: MutableIntState,
    private val flag: MutableState<Boolean>
) {

    suspend fun loadImage() {
        CollectionRepository.INSTANCE.toggleCollection(activity, activity.galleryType, activity.viewModel.getItem(pageIndex.intValue).image)
        // The flag is flipped only after the suspending toggle returns, so observers see the
        // change once it is complete.
        flag.value = !flag.value
    }

}
