package app.theme

import androidx.compose.ui.graphics.Color

/** Color providers, each returning its color when invoked */
internal enum class ThemePalette private constructor(private val index: Int) : () -> Any {
    /**
     * There are thirty constants with indexes 0 to 29 in declaration order, so each index equals
     * its ordinal. Each constant is a function: invoking it yields its colour.
     */
    TranslucentSeashell(0),
    TranslucentOffWhite(1),
    White(2),
    Green(3),
    GreenYellow(4),
    Honeydew(5),
    HotPink(6),
    Black(7),
    SecondaryContainerHalfAlpha(8),
    IndianRed(9),
    Indigo(10),
    BrightBlue(11),
    Ivory(12),
    DeepGreen(13),
    SageGreen(14),
    Khaki(15),
    Lavender(16),
    LavenderBlush(17),
    LawnGreen(18),
    LemonChiffon(19),
    LightBlue(20),
    LightCoral(21),
    LightCyan(22),
    LightGoldenrodYellow(23),
    LightGreen(24),
    LightGray(25),
    LightPink(26),
    LightSalmon(27),
    LightSeaGreen(28),
    LightSkyBlue(29);

    /**
     * The declared type is Any because the enum implements () -> Any, so callers must cast the
     * result to Color.
     */
    override fun invoke(): Any {
        // Indexes 0 to 28 each have a branch. Any other index falls to else, which only
        // LightSkyBlue(29) reaches.
        return when(index) {
            0 -> Color(0xBBFFF5EE)
            1 -> Color(0xEEFFFFEE)
            2 -> Color(0xFFFFFFFF)
            3 -> Color(0xFF008000)
            4 -> Color(0xFFADFF2F)
            5 -> Color(0xFFF0FFF0)
            6 -> Color(0xFFFF69B4)
            7 -> Color(0xFF000000)
            // This entry is recomputed on every call, so it follows the current
            // ThemeColors.secondaryContainer with alpha forced to 0.5, whatever that colour's own
            // alpha is.
            8 -> ThemeColors.secondaryContainer.value.copy(alpha = 0.5f)
            9 -> Color(0xFFCD5C5C)
            10 -> Color(0xFF4B0082)
            11 -> Color(0xFF3478F6)
            12 -> Color(0xFFFFFFF0)
            13 -> Color(0xFF3A5939)
            14 -> Color(0xFF778A64)
            15 -> Color(0xFFF0E68C)
            16 -> Color(0xFFE6E6FA)
            17 -> Color(0xFFFFF0F5)
            18 -> Color(0xFF7CFC00)
            19 -> Color(0xFFFFFACD)
            20 -> Color(0xFFADD8E6)
            21 -> Color(0xFFF08080)
            22 -> Color(0xFFE0FFFF)
            23 -> Color(0xFFFAFAD2)
            24 -> Color(0xFF90EE90)
            25 -> Color(0xFFD3D3D3)
            26 -> Color(0xFFFFB6C1)
            27 -> Color(0xFFFFA07A)
            28 -> Color(0xFF20B2AA)
            else -> Color(0xFF87CEFA)
        }
    }
}
