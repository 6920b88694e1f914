package app.lanrotia.dao

/** The dynasty of a work or calligrapher; lanrotia.db stores it by name. */
enum class Dynasty(val simplified: String, val traditional: String) {
    Song("宋", "宋"),
    Unknown("未知", "未知"),
}
