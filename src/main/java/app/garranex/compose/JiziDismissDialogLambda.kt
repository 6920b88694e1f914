/*
 * Holds a JiziActivity, a flag and a dismiss callback, and when invoked renders that activity's
 * FilterDropdown with them.
 */
package app.garranex.compose

import androidx.compose.runtime.Composable
import com.galterel.shufa.ui.tool.JiziActivity

class JiziDismissDialogLambda(
    val data: JiziActivity,
    val itemSize: Boolean,
    val onDismiss: () -> Unit,
    val bbiSnapshotModel: Int
) {
    @Composable
    operator fun invoke() {
        data.FilterDropdown(itemSize, onDismiss)
    }
}
