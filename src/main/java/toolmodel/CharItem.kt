package toolmodel

/** One candidate character of an ambiguity entry, with its meaning and phrases. */
data class CharItem(val char: Char, val meaning: String, val phrase: String)
