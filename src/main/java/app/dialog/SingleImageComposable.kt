/*
 * Stores the arguments for a SingleImage call and, when invoke runs as a ComposableFunction2,
 * passes them to it in declaration order.
 */
package app.dialog

import androidx.compose.runtime.Composable
import app.lanrotia.dao.AnalyzeMode
import app.ui2.DispatchLambda
import com.galterel.shufa.data.LanrotiaSingle

class SingleImageComposable(
    val single: LanrotiaSingle, val callback: DispatchLambda, val onClickOutside: () -> Unit,
    val timestamp: Long, val index: Int, val type: AnalyzeMode,
    val loadState: ComposableBodies2, val flags: Int
) : ComposableFunction2 {
    @Composable
    override fun invoke() {
        SingleImage(
            single, callback, onClickOutside, timestamp, index, type, loadState
        )
    }
}
