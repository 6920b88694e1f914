package app.convert.ui

import com.galterel.shufa.ui.tool.JiziActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 打开底部面板时调用。
 *
 * 说明：
 * - 该函数是 suspend。
 * - 它会先调用 activity.viewModel().prepare()，
 *   然后在 Dispatchers.Main 上执行 refreshUi(activity)。
 */
suspend fun SheetOpenEffect(activity: JiziActivity) 
{
    // prepare() runs on the caller's dispatcher and finishes before refreshUi starts on the main
    // thread.
    activity.viewModel().prepare()
    // 切换到主线程继续处理
    withContext(Dispatchers.Main) {
        refreshUi(activity)
    }
}
