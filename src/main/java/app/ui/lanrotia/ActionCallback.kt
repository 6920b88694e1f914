/*
 * Wraps two unrelated callbacks behind one (Any?) -> Unit. The public constructors fix the mode
 * and what the untyped fields hold, and invoke casts them back. Mode 0 launches a coroutine on the
 * activity's lifecycle scope, and mode 1 writes text into a Compose state.
 */
package app.ui.lanrotia

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.lifecycleScope
import com.galterel.shufa.ui.lanrotia.WorkActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 通用动作回调，支持两种模式：
 * - 0：收到 Float 值后在主线程为 WorkActivity 启动协程
 * - 1：输入框文字变化 -> 更新 State<String>，数字键盘时只保留数字
 *
 * @param type 模式 0 时为 Int，模式 1 时为 KeyboardType
 * @param host 模式 0 时为 WorkActivity，模式 1 时为 MutableState<String>
 * @param mode 0 或 1
 */
class ActionCallback private constructor(
    private val type: Any,
    private val host: Any,
    private val mode: Int,
) : (Any?) -> Unit {
    constructor(host: WorkActivity, type: Int) : this(type, host, 0)
    constructor(type: KeyboardType, host: MutableState<String>) : this(type, host, 1)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The caller must pass a Float here; any other value makes the cast throw
                // ClassCastException before anything is launched.
                val scrollProgress = value as Float
                val scope = type as Int
                val activity = host as WorkActivity
                activity.lifecycleScope.launch(
                    Dispatchers.Main,
                    block = ScrollPagerCoroutine(activity, scope, scrollProgress, null) as suspend CoroutineScope.() -> Unit,
                )
            }
            else -> {
                val text = value as String
                @Suppress("UNCHECKED_CAST")
                val state = host as MutableState<String>
                val keyboardType = type as KeyboardType
                // With KeyboardType.Number, typed or pasted "12a3" is stored as "123", because
                // Char.isDigit keeps only digit characters; any other keyboard type stores the
                // text unchanged.
                state.value = if (keyboardType == KeyboardType.Number) {
                    text.filter { it.isDigit() }
                } else {
                    text
                }
            }
        }
    }
}
