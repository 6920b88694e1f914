/*
 * Each instance fixes kind when it is built, so every call runs the same branch and hands back its
 * result as Any.
 */
package app.ui.lanrotia

import com.galterel.shufa.databinding.ActivityWorkBinding
import com.galterel.shufa.ui.lanrotia.WorkActivity
import app.download.ComposeUtils

/** WorkActivity 的多用途 lambda：按 kind 创建视图绑定、创建回调、切换状态或触发返回。 */
class WorkActivityLambda(private val activity: WorkActivity, private val kind: Int) : (() -> Any) {
    /**
     * Kinds 0 and 1 return newly created objects. Kind 2 toggles showText and returns Unit. Any
     * other value, negatives included, triggers back navigation.
     */
    override fun invoke(): Any = when (kind) {
        0 -> ActivityWorkBinding.inflate(activity.layoutInflater)
        1 -> WorkActivity.WorkActivityCallback(activity)
        2 -> {
            ComposeUtils.toggleState(activity.viewModel.showText)
            Unit
        }
        else -> activity.onBackPressedDispatcher.onBackPressed()
    }
}
