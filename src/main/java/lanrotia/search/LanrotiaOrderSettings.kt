package lanrotia.search

import app.lanrotia.dao.AppSettings

object LanrotiaOrderSettings {
    fun getOrderType(): LanrotiaOrderType {
        return try {
            val value = AppSettings.getString2("lanrotiaOrderType", "Default")!!
            LanrotiaOrderType.valueOf(value)
        } catch (e: Exception) {
            LanrotiaOrderType.Default
        }
    }
}
