/*
 * Mutable record of one manifest entry, kept by @Keep against shrinking.
 */
package com.galterel.shufa.util

import androidx.annotation.Keep

/**
 * Manifest 文件条目：文件名及其 MD5。
 */
@Keep
class ManifestItem {
    var file: String = ""
    var md5: String = ""
}
