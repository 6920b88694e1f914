package textutil

/** Title text of the converter's ambiguity entries. */
object TitleFormat {
    /** The candidate characters of an entry, one after another with "/" between them. */
    fun openCloseFormat(title: String): String = title.toList().joinToString("/")
}
