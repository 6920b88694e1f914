package app.convert.ui

import androidx.compose.runtime.MutableState
import app.prefs.Preferences

/**
 * 配置项状态存储工具（提供获取与设置状态的辅助方法），
 * 可由多个 composable 调用以避免重复逻辑。
 *
 * - stateOf: 返回对应 LayoutMode 的 MutableState<Any>，用于 Compose 的状态追踪。
 * - setItemValue: 更新 Compose 状态并同时写入 Preferences（持久化）。
 */
object ItemStateStore 
{
    /**
     * 返回指定 LayoutMode 的内部状态引用。
     * - 强制返回 MutableState<Any>（上层用 `as Int` 等方式读取）。
     * - itemStates 是集中维护的 HashMap<LayoutMode, MutableState>。
     */
    fun stateOf(item: LayoutMode): MutableState<Any> =
        LayoutMode.itemStates.value[item]!! as MutableState<Any>

    /**
     * 更新指定项的 UI 状态并持久化到 Preferences。
     *
     * 逻辑说明：
     * - 先更新 Compose 的内部 state（value = newValue），这样 UI 会重组并显示新值。
     * - 然后根据 LayoutMode.valueType 判断如何写入 Preferences：
     *   - Boolean -> Preferences.putBoolean(key, boolean)
     *   - ChoiceValue -> Preferences.putString(key, newValue.toString())
     *   - 其他（通常是 Int）-> Preferences.putInt(key, int)
     *
     * 注意：
     * - newValue 的强转依赖调用方提供正确类型。
     */
    fun setItemValue(item: LayoutMode, newValue: Any) 
    {
        // 更新 Compose 层的状态，使 UI 响应显示新值
        LayoutMode.itemStates.value[item]!!.value = newValue
        // 将新值保存到 Preferences（持久化）
        val type = item.valueType
        val k = item.key
        // The Compose state is set before persisting, so if a cast below throws, the UI already
        // shows the new value while Preferences keep the old one.
        when (type) {
            // This branch matches only when valueType is the primitive boolean class.
            Boolean::class.javaPrimitiveType -> Preferences.putBoolean(k = k, v = newValue as Boolean)
            // A ChoiceValue is stored as its toString() text.
            ChoiceValue::class.java          -> Preferences.putString(k = k, v = newValue.toString())
            else                            -> Preferences.putInt(k = k, v = newValue as Int)
        }
    }
}
