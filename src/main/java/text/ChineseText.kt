package text

/** Checks on Chinese text typed by the user. */
object ChineseText {
    /** Whether [text] holds at least one Han character. */
    fun containsChinese(text: String): Boolean =
        text.codePoints().anyMatch { Character.UnicodeScript.of(it) == Character.UnicodeScript.HAN }
}
