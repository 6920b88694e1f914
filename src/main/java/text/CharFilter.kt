package text

/** The characters that count as Chinese in a text: those of the Han script. */
object CharFilter {
    @JvmStatic
    fun matches(c: Char): Boolean = Character.UnicodeScript.of(c.code) == Character.UnicodeScript.HAN
}

/** How many characters of [text] count as Chinese. */
fun charCount(text: String): Int = text.count(CharFilter::matches)
