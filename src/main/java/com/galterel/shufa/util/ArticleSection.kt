/*
 * Named group of articles; articles default to an empty list.
 */
package com.galterel.shufa.util

import androidx.annotation.Keep

@Keep
class ArticleSection {
    var section: String = ""
    var articles: List<Article> = emptyList()
}
