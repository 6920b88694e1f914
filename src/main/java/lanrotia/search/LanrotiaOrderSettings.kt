package lanrotia.search

import app.lanrotia.dao.AppSettings

object LanrotiaOrderSettings {
    fun getOrderType(): LanrotiaOrderType {
        return try {
            val value = AppSettings.instance.getString("lanrotiaOrderType", "Default")!!
            LanrotiaOrderType.valueOf(value)
        } catch (e: Exception) {
            LanrotiaOrderType.Default
        }
    }
}
