package app.lanrotia.dao

/** The kind of a work: 帖, 碑 or 画; lanrotia.db stores it by name. */
enum class WorkType(private val chs: String, private val cht: String) {
    Tie("帖", "帖"),
    Bei("碑", "碑"),
    Hua("画", "畫"),
    Unknown("未知", "未知");

    fun label(): String = AppSettings.chineseVersion.getValue(chs, cht)
}
