package app.lanrotia.dao

/** The script (书体) of a work or single; lanrotia.db stores it by name. */
enum class FilterKey(private val chs: String, private val cht: String) {
    Kai("楷书", "楷書"),
    Xing("行书", "行書"),
    Cao("草书", "草書"),
    Li("隶书", "隸書"),
    Zhuan("篆书", "篆書"),
    Others("其他", "其他");

    fun label(): String = AppSettings.chineseVersion.getValue(chs, cht)

    /** Whether a work of this script is kept by the filter [key]. */
    fun matches(key: FilterKey): Boolean = this == key
}
