package app.lanrotia.dao

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Every get and set goes straight to AppSettings; no value is cached here.
 */
public class BooleanPrefDelegate(public val key: String, public val defaultValue: Boolean) :
    ReadWriteProperty<Any?, Boolean> {
    public override operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
        AppSettings.getBoolean2(key, defaultValue)

    public override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        AppSettings.putBoolean2(key, value)
    }
}
