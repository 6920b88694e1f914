package app.model

/** The pages of the home filter pager, in page order (NavScreenLambda's pager kind). */
enum class ContentType { List, Container, Pager }
