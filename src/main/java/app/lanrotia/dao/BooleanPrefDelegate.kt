package app.lanrotia.dao

import app.property.PropertyDelegate
import kotlin.reflect.KProperty

/**
 * Every get and set goes straight to ChineseSettings; no value is cached here.
 */
public class BooleanPrefDelegate(public val key: String, public val defaultValue: Boolean) :
    PropertyDelegate {
    public operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
        ChineseSettings.getBoolean(key, defaultValue)

    public operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        ChineseSettings.putBoolean(key, value)
    }
}
