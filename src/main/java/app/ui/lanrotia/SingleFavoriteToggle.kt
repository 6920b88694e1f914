/*
 * Handles a tap on a single's favorite control as a suspend function of a CoroutineScope, which
 * the caller supplies when it invokes this object.
 */
package app.ui.lanrotia

import androidx.compose.runtime.MutableState
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.lanrotia.SingleActivity
import app.lanrotia.dao.CollectionRepository
import app.lanrotia.dao.CollectionType
import app.lanrotia.dao.isLocked
import app.lanrotia.dao.workOfSingle
import kotlinx.coroutines.CoroutineScope

class SingleFavoriteToggle(
    private val single: LanrotiaSingle,
    private val activity: SingleActivity,
    private val state: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A locked single opens the work prompt and leaves both the collection and state
        // unchanged.
        if (single.isLocked) {  // Locked content
            activity.viewModel.dialogState.showVipWorkPrompt(
                activity,
                single.workOfSingle()
            )
        } else {
            // Unlocked: save/unsave as single work
            CollectionRepository.INSTANCE.toggleCollection(
                activity,
                CollectionType.Single,
                single
            )
            // Flipped only after toggleCollection returns, so an exception there leaves the shown
            // state as it was.
            state.value = !state.value
        }
    }
}
