package app.lanrotia.dao

/** What a favourite points at; collection.db stores the names through Dispatcher.typeToString. */
enum class CollectionType {
    Lanrotia,
    Single,
}
