/*
 * Mutable record for one article, its url and PDF image pages.
 */
package com.galterel.shufa.util

import androidx.annotation.Keep

@Keep
class Article {
    var title: String = ""
    var url: String = ""
    var pdfFolder: String = ""
    var pdfImgCount: Int = 0
}
