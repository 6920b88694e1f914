package app.lanrotia.dao

/** The part of the calligrapher's life a work belongs to, by its year (CE); Unknown has no year. */
enum class DynastyPeriod(val startYear: Int, val endYear: Int) {
    Early(1, 1087),
    Middle(1088, 1099),
    Late(1100, 9999),
    Unknown(0, 0),
}
