package app.support2

import app.lanrotia.dao.AppSettings
import app.property.JiziPreferenceProperty
import app.property.PropertyDelegate

class PreferenceDelegate(
    private val key: String,
    private val kind: Int,
) : PropertyDelegate {
    /**
     * Reads and writes the stored string under key, passing an empty string as the default; the
     * property argument is not used.
     */
    override fun getValue(property: JiziPreferenceProperty): String {
        return AppSettings.getString2(key, "")!!
    }

    override fun setValue(property: JiziPreferenceProperty, value: String) {
        AppSettings.putString2(key, value)
    }

    /**
     * Only kind 0 prints as the key in angle brackets, e.g. key "size" gives "<size>".
     */
    override fun toString(): String {
        return if (this.kind == 0) {
            buildString {
                append('<')
                append(key)
                append('>')
            }
        } else super.toString()
    }
}
