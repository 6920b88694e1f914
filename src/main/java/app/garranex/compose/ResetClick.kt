package app.garranex.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import com.galterel.shufa.ui.tool.JiziActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The priority-work sheet's header actions (SheetContent): kind 1 "重置" clears the chosen work and
 * saves that, kind 2 the close icon; both hide the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ResetClick(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val activity: JiziActivity,
    private val kind: Int = 1,
) : () -> Unit {
    override fun invoke() {
        JiziActivity.hideSheet(scope, sheetState, activity)
        if (kind == 1) {
            activity.viewModel.currentWork.value = null
            activity.viewModel.savePreferences()
        }
    }
}
