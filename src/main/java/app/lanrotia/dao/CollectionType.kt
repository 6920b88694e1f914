package app.lanrotia.dao

/** What a favourite points at; collection.db stores the names through Dispatcher.typeToString. */
enum class CollectionType(val simplifiedName: String, val traditionalName: String) {
    Lanrotia("法帖", "法帖"),
    Single("单字", "單字"),
}
