package lanrotia.search

import app.lanrotia.dao.AppSettings

object LanrotiaOrderSettings {
    /** The saved list options; the works tab reads its compact (one row per work) switch from here. */
    val options = Options

    object Options {
        /** The saved on/off of the option under key, off by default. */
        fun find(key: String): Boolean = AppSettings.getBoolean2(key, false)
    }

    fun getOrderType(): LanrotiaOrderType {
        return try {
            val value = AppSettings.getString2("lanrotiaOrderType", "Default")!!
            LanrotiaOrderType.valueOf(value)
        } catch (e: Exception) {
            LanrotiaOrderType.Default
        }
    }
}
