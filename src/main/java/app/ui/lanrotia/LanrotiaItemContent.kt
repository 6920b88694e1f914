/*
 * Renders gridToggleRow in a lazy item with 6 dp, 80 dp and the activity's dialog state; clicks
 * run SingleActivityLambda kind 4.
 */
package app.ui.lanrotia

import androidx.compose.ui.unit.dp
import com.galterel.shufa.ui.lanrotia.SingleActivity

class LanrotiaItemContent(
    private val activity: SingleActivity,
) {
    @androidx.compose.runtime.Composable
    fun androidx.compose.foundation.lazy.LazyItemScope.invoke() {
        gridToggleRow(
            6.dp,
            80.dp,
            activity.viewModel.dialogState,
            { SingleActivityLambda(activity, 4)() },
        )
    }
}
