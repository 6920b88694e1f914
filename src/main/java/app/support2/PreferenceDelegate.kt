/*
 * Backs a String property with an AppSettings entry under key: reads go through getString2 with an
 * empty-string fallback, and writes go through putString2, with no caching between them.
 */
package app.support2

import app.lanrotia.dao.AppSettings
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceDelegate(
    private val key: String,
    private val kind: Int,
) : ReadWriteProperty<Any?, String> {
    /** The form property declarations use; the stored default is always the empty string. */
    constructor(key: String, defaultValue: String) : this(key, 0)

    override fun getValue(thisRef: Any?, property: KProperty<*>): String {
        return AppSettings.getString2(key, "")!!
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        AppSettings.putString2(key, value)
    }

    override fun toString(): String {
        // Only kind 0, which the secondary constructor always sets, prints as the key in angle
        // brackets, for example <theme>.
        return if (this.kind == 0) {
            buildString {
                append('<')
                append(key)
                append('>')
            }
        } else super.toString()
    }
}
