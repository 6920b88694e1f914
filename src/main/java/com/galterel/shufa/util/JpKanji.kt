package com.galterel.shufa.util

import androidx.annotation.Keep

/**
 * One row of the Japanese kanji table: the kanji (jp), its traditional forms (tw), its
 * mainland form (mn) and its group (az).
 */
@Keep
class JpKanji {
    var jp: Char = ' '
    var tw: String = ""
    var mn: String = ""
    var az: String = ""
}
