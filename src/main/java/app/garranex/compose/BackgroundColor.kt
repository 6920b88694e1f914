package app.garranex.compose

/** The puzzle's background colour, a choice setting stored by name. */
enum class BackgroundColor(val color: Int) {
    White(android.graphics.Color.WHITE),
    Black(android.graphics.Color.BLACK)
}

typealias BackgroundMode = BackgroundColor
typealias SettingChoice = BackgroundColor
