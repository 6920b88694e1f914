/*
 * Room entity describing one Chinese character through mutable fields. Non-null strings default to
 * empty, optional details to null and numbers to 0, so Room can build it with the no-argument
 * constructor.
 */
package com.galterel.shufa.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
class ChineseChar {

    // id
    @PrimaryKey
    var id: Int = 0

    // 汉字
    var character: String = ""

    // 结构
    var structure: String = ""

    // 部首
    var radical: String? = null

    // 笔顺
    var strokes: String? = null

    // 笔画数
    var strokeCount: Int = 0

    // 构成
    var components: String? = null

    // 示例
    var examples: String? = null

    var monogram: Int = 0

    // 统一码
    var unicode: String? = null

    // 最后更新日期
    var lastUpdate: String? = null

    // 是否校对
    var checked: Int = 0

    // 基本构件
    var mainComponents: String? = null

}
