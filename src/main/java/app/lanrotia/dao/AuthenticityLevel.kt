package app.lanrotia.dao

/** How a work's attribution is judged; lanrotia.db stores it by name. */
enum class AuthenticityLevel {
    GenerallyRecognized,
    Fake,
    Unknown,
}
