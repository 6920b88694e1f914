/*
 * Maps an HtmlActivity and an index to a no-argument action. Index 0 goes back, and any other
 * index asks the repository to show a confirm/cancel dialog whose OK handler is
 * UiDispatchLambda(it, 4).
 */
package app.ui.compose2

import app.ui2.UiDispatchLambda
import com.galterel.shufa.ui.dashboard.HtmlActivity
import app.util3.MiscUtils

class HtmlActivityAction(private val it: HtmlActivity,private val idx: Int) : Function0<Unit> {
    override fun invoke() {
        when(idx) {
            // Going through onBackPressedDispatcher rather than finishing directly lets any
            // registered back callbacks run first.
            0 -> it.onBackPressedDispatcher.onBackPressed()
            else->{
                // 显示确认对话框
                it.repository.show(
                    message = MiscUtils.lookupValue("是否确认撤销同意？", "是否確認撤銷同意？"),
                    onOk = UiDispatchLambda(it, 4),
                    okTitle = "确认",
                    cancelTitle = "取消"
                )
            }
        }
    }

}
