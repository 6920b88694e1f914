package app.lanrotia.settings

import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

/**
 * A number kept in MMKV. The kind picks the key and its type: 15 is the install time (Long),
 * 14 the last preferred work (Int). Both read 0 until they are set.
 */
class NumberPrefDelegate(private val kind: Int) {
    private val key: String
        get() = if (kind == 15) "installTime" else "lastPreferredWork"

    @Suppress("UNCHECKED_CAST")
    operator fun <T : Number> getValue(thisRef: Any?, property: KProperty<*>): T {
        val mmkv = MMKV.defaultMMKV()
        return (if (kind == 15) mmkv.getLong(key, 0L) else mmkv.getInt(key, 0)) as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Number) {
        val mmkv = MMKV.defaultMMKV()
        if (kind == 15) mmkv.putLong(key, value.toLong()) else mmkv.putInt(key, value.toInt())
    }
}
