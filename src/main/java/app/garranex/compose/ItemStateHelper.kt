/*
 * Reads and writes each JinMode item's MutableState held in JinMode.states, and persists every
 * write to AppSettings by the item's valueType.
 */
package app.garranex.compose

import androidx.compose.runtime.MutableState
import app.lanrotia.dao.AppSettings

object ItemStateHelper {
    fun getItemState(item: JinMode): MutableState<*> {
        // The !! throws if no state is registered for the item.
        return (JinMode.states as HashMap<Any, Any>).get(item)!! as MutableState<Any>
    }

    fun setItemValue(item: JinMode, newValue: Any) {
        val itemState = getItemState(item)
        (itemState as MutableState<Any>).value = newValue
        val itemType = item.valueType
        // Any type other than Boolean or SettingChoice is cast to Int. The state is already
        // updated before that cast runs.
        if (itemType == Boolean::class.java) {
            AppSettings.putBoolean2(item.key, newValue as Boolean)
        } else if (itemType == SettingChoice::class.java) {
            AppSettings.putString2(item.key, newValue.toString())
        } else {
            AppSettings.putInt2(item.key, newValue as Int)
        }
    }
}
