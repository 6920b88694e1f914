package app.lanrotia.dao

/** The part of the calligrapher's life a work belongs to. */
enum class DynastyPeriod {
    Early,
    Middle,
    Late,
    Unknown,
}
