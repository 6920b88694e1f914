package app.lanrotia.dao

/** The style group of a work; lanrotia.db stores it by name. */
enum class ShuType {
    XingCao,
    Short,
}
