/*
 * Builds one of many unrelated values on demand: stroke and radical tables, placeholder work
 * records, a parsing pattern, data read from raw resources, and fresh state holders seeded from
 * saved settings. The integer given at construction picks the branch in invoke, so one instance
 * always yields the same category of value. Every branch that builds a container or state holder
 * makes a new one on each call. Results are typed Any?, so callers must cast to the shape the
 * chosen branch returns.
 */
package app.actions

import analyze.CharEffect as AnalyzeKind
import analyze.AnalyzeState
import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.AuthenticityLevel
import app.lanrotia.dao.AnalyzeMode as BitmapEffect
import app.lanrotia.dao.CollectionType
import app.lanrotia.dao.Dynasty
import app.lanrotia.dao.FilterKey
import app.lanrotia.dao.ShuType
import app.lanrotia.dao.WorkRepository
import app.lanrotia.dao.WorkType
import com.galterel.shufa.App as AppContext
import app.garranex.compose.JinMode
import app.data.ResourceFileUtils as ResourceReader
import app.util3.MiscUtils.lookupValue as chineseText
import app.theme.ThemeColors
import app.ui.compose2.ChineseVersionStore
import app.util.JsonCodec
import lanrotia.search.LanrotiaOrderSettings
import com.galterel.shufa.R
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.opencv.AnalyzeBaseOp
import com.galterel.shufa.ui.lanrotia.SingleActivity
import com.galterel.shufa.ui.lanrotia.model.WorkViewModel
import com.galterel.shufa.ui.dashboard.CollectionActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/**
 * Because it implements () -> Any?, an instance can be passed wherever a no-argument supplier is
 * expected. Any kind not matched from 0 to 28, including negative values, falls to the else
 * branch.
 */
class LanrotiaDataSupplier(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Branches 10 and 18 produce no data and return this Unit.
        val z = Unit
        when (kind) {
            0 -> {
                // 部首按笔画数分组
                val map: MutableMap<Int, List<String>> = LinkedHashMap()
                map[1] = listOf("丨", "亅", "丿", "乛", "一", "乙", "乚", "丶")
                map[2] = listOf(
                    "八", "勹", "匕", "冫", "卜", "厂", "刀", "刂", "儿", "二", "匚", "阝", "丷", "几", "卩", "冂",
                    "力", "冖", "凵", "人", "亻", "入", "十", "厶", "亠", "匸", "讠", "廴", "又"
                )
                map[3] = listOf(
                    "艹", "屮", "彳", "巛", "川", "辶", "寸", "大", "飞", "干", "工", "弓", "廾", "广", "己", "彐",
                    "彑", "巾", "口", "马", "门", "宀", "女", "犭", "山", "彡", "尸", "饣", "士", "扌", "氵", "纟",
                    "巳", "土", "囗", "兀", "夕", "小", "忄", "幺", "弋", "尢", "夂", "子"
                )
                map[4] = listOf(
                    "贝", "比", "灬", "长", "车", "歹", "斗", "厄", "方", "风", "父", "戈", "卝", "户", "火", "旡",
                    "见", "斤", "耂", "毛", "木", "肀", "牛", "牜", "爿", "片", "攴", "攵", "气", "欠", "犬", "日",
                    "氏", "礻", "手", "殳", "水", "瓦", "尣", "王", "韦", "文", "毋", "心", "牙", "爻", "曰", "月",
                    "爫", "支", "止", "爪"
                )
                map[5] = listOf(
                    "白", "癶", "歺", "甘", "瓜", "禾", "钅", "立", "龙", "矛", "皿", "母", "目", "疒", "鸟", "皮",
                    "生", "石", "矢", "示", "罒", "田", "玄", "穴", "疋", "业", "衤", "用", "玉"
                )
                map[6] = listOf(
                    "耒", "艸", "臣", "虫", "而", "耳", "缶", "艮", "虍", "臼", "米", "齐", "肉", "色", "舌", "覀",
                    "页", "先", "行", "血", "羊", "聿", "至", "舟", "衣", "竹", "自", "羽", "糸", "糹"
                )
                map[7] = listOf(
                    "貝", "采", "镸", "車", "辰", "赤", "辵", "豆", "谷", "見", "角", "克", "里", "卤", "麦", "身",
                    "豕", "辛", "言", "邑", "酉", "豸", "走", "足"
                )
                map[8] = listOf(
                    "青", "靑", "雨", "齿", "長", "非", "阜", "金", "釒", "隶", "門", "靣", "飠", "鱼", "隹"
                )
                map[9] = listOf("風", "革", "骨", "鬼", "韭", "面", "首", "韋", "香", "頁", "音")
                map[10] = listOf("髟", "鬯", "鬥", "高", "鬲", "馬")
                map[11] = listOf("黄", "鹵", "鹿", "麻", "麥", "鳥", "魚")
                map[12] = listOf("鼎", "黑", "黽", "黍", "黹")
                map[13] = listOf("鼓", "鼠")
                map[14] = listOf("鼻", "齊")
                map[15] = listOf("齒", "龍", "龠")
                // Both the simplified and the traditional spelling of the label are passed to
                // chineseText; the result is the only entry in group 254.
                map[254] = listOf(chineseText("难检字", "難檢字"))
                map[255] = listOf("其他")
                return map
            }

            1 -> {
                // Each entry maps a stroke glyph to four strings: Chinese name, pinyin, short code
                // and example characters. The example field may hold several characters separated
                // by "，".
                val pairArr = arrayOf(
                    '㇐' to arrayOf("横", "heng", "h", "二"),
                    '㇀' to arrayOf("提", "ti", "t", "冰"),
                    '㇖' to arrayOf("横钩", "henggou", "hg", "了"),
                    '㇇' to arrayOf("横撇", "hengpie", "hp", "又"),
                    '㇕' to arrayOf("横折", "hengzhe", "hz", "口"),
                    '㇆' to arrayOf("横折钩", "hengzhegou", "hzg", "羽"),
                    '㇊' to arrayOf("横折提", "hengzheti", "hzt", "计"),
                    '㇅' to arrayOf("横折折", "hengzhezhe", "hzz", "凹"),
                    '㇍' to arrayOf("横折弯", "hengzhewan", "hzw", "朵"),
                    '㇈' to arrayOf("横折弯钩", "hengzhewangou", "hzwg", "几，風"),
                    '㇠' to arrayOf("横斜弯钩", "hengxiewangou", "hxwg", "乞"),
                    '㇎' to arrayOf("横折折折", "hengzhezhezhe", "hzzz", "凸"),
                    '㇋' to arrayOf("横折折撇", "hengzhezhepie", "hzzp", "及"),
                    '㇌' to arrayOf("横撇弯钩", "hengpiewangou", "hpwg", "除"),
                    '㇡' to arrayOf("横折折折钩", "hengzhezhezhegou", "hzzzg", "乃"),
                )
                // The spread operator passes the pairs as varargs, and linkedMapOf keeps them in
                // the order listed.
                return linkedMapOf(*pairArr)
            }

            2 -> {
                // Uses the same four-field layout as kind 1, but the example fields here separate
                // characters with "、" instead of "，".
                return linkedMapOf(
                    '㇑' to arrayOf("竖", "shu", "s", "中"), 
                    '㇚' to arrayOf("竖钩", "shugou", "sg", "求"), 
                    '㇙' to arrayOf("竖提", "shuti", "st", "以"), 
                    '㇗' to arrayOf("竖折", "shuzhe", "sz", "山"), 
                    '㇄' to arrayOf("竖弯", "shuwan", "sw", "四、西"),
                    '㇟' to arrayOf("竖弯钩", "shuwangou", "swg", "己、孔"),
                    '㇘' to arrayOf("竖弯左", "shuwanzuo", "swz", "肅"),
                    '㇞' to arrayOf("竖折折", "shuzhezhe", "szz", "鼎"),
                    '㇉' to arrayOf("竖折弯钩", "shuzhewangou", "szwg", "兮")
                )
            }

            3 -> {
                return linkedMapOf(
                    '㇒' to arrayOf("撇", "pie", "p", "八"), 
                    '㇓' to arrayOf("竖撇", "shupie", "sp", "几"), 
                    '㇢' to arrayOf("撇钩", "piegou", "pg", "乄 "), 
                    '㇜' to arrayOf("撇折", "piezhe", "pz", "弘"), 
                    '㇛' to arrayOf("撇点", "piedian", "pd", "女")
                )
            }

            4 -> {
                return linkedMapOf(
                    '㇔' to arrayOf("点", "dian", "d", "丸，刃"), 
                    '㇏' to arrayOf("捺", "na", "n", "大"), 
                    '㇝' to arrayOf("提捺", "tina", "tn", "之，近")
                )
            }

            5 -> {
                return linkedMapOf(
                    '㇂' to arrayOf("斜钩", "xiegou", "xg", "戈"), 
                    '㇃' to arrayOf("扁斜钩", "bianxiegou", "bxg", "心"), 
                    '㇁' to arrayOf("弯钩", "wangou", "wg", "狐，家"), 
                    '㇣' to arrayOf("圈", "quan", "q", "〇")
                )
            }

            6 -> {
                // Collects the current values of the five stroke groups in a fixed order, read at
                // call time; later changes to WorkStateEffect are not reflected in the returned
                // list.
                return listOf(
                    WorkStateEffect.hengStrokes.value,
                    WorkStateEffect.shuStrokes.value,
                    WorkStateEffect.pieStrokes.value,
                    WorkStateEffect.dianStrokes.value,
                    WorkStateEffect.gouStrokes.value
                )
            }

            7 -> {
                // Placeholder work passed positionally to the 30-argument constructor. Its id
                // differs from the one in kind 8, so the two synthetic works stay distinct.
                return LanrotiaWork(123512, "印刷体", "", "", "米芾", Dynasty.Unknown, "", "", "", "印刷体", "", "", FilterKey.Others, "", WorkType.Unknown, false, 1, 52, "", "", AuthenticityLevel.Unknown, false, "印刷體", "", "", "", "", "米芾", 0, ShuType.Short);

            }

            8 -> {
                // Same shape as kind 7 but with a different id and labels, and with no author
                // field set.
                return LanrotiaWork(123510, "最近使用", "", "", "", Dynasty.Unknown, "", "", "", "最近使用", "", "", FilterKey.Others, "", WorkType.Unknown, false, 1, 52, "", "", AuthenticityLevel.Unknown, false, "最近使用", "", "", "", "", "", 0, ShuType.Short)
            }

            9 -> {
                // Matches two non-space characters, a colon and a space, then the shortest
                // non-space run up to a semicolon. For example, "ab: cd;ef: g;" yields ("ab","cd")
                // and ("ef","g"); a value containing a space does not match.
                return Regex("(\\S{2}): (\\S+?);")

            }

            10 -> {
                kotlin.run { } // its read (InitState.lazyInit) names nothing in the tree; no caller asks for this kind
                return z
            }

            11 -> {
                // Reads the raw resource as text through the application context. It is parsed as
                // a JSON array of AnalyzeBaseOp, and the ArrayList constructor copies the parsed
                // elements into a mutable list.
                val json = ResourceReader.readRawResource(AppContext.get(), R.raw.op)
                val operationTest = AnalyzeBaseOp::class.java
                return kotlin.collections.ArrayList<AnalyzeBaseOp>(
                    JsonCodec.parseArray(
                        operationTest,
                        json
                    )
                );
            }

            12 -> {
                // Builds, for every analysis kind except OriginalPlus, a map from operation folder
                // to parsed operations. It reads AnalyzeState.operationsList at call time, so an
                // empty list gives every kind an empty inner map.
                val map = HashMap<AnalyzeKind, HashMap<String, Collection<*>>>()
                AnalyzeKind.entries
                    .filter { it != AnalyzeKind.OriginalPlus }
                    .forEach { kind ->
                        // 处理每个分析类型
                        val filteredOperations = HashMap<String, Collection<*>>()
                        for (operation: AnalyzeBaseOp in AnalyzeState.operationsList.value) {
                            // Here kind is the lambda's enum value, shadowing the class property.
                            // Ordinals 1 to 4 pick the mi, border, centroidMi or profile field;
                            // any other ordinal gets an empty list and ends up with no folders.
                            // Reordering the enum changes which field each kind reads.
                            val ops: Collection<*> = when (kind.ordinal) {
                                1 -> AnalyzeState.parseOperations(operation.mi)
                                2 -> AnalyzeState.parseOperations(operation.border)
                                3 -> AnalyzeState.parseOperations(operation.centroidMi)
                                4 -> AnalyzeState.parseOperations(operation.profile)
                                else -> emptyList<Any>()
                            }
                            // Only folders with at least one parsed operation are stored. If two
                            // operations share a folder name, the later one overwrites the
                            // earlier.
                            if (ops.isNotEmpty()) {
                                filteredOperations[operation.folder] = ops
                            }
                        }

                        map[kind] = filteredOperations
                    }

                return map
            }

            13 -> {
                // Returns a snapshot of four theme colors in this fixed order.
                return listOf(
                    ThemeColors.onSecondary.value,
                    ThemeColors.onTertiaryContainer.value,
                    ThemeColors.onTertiary.value,
                    ThemeColors.onPrimaryContainer.value
                )
            }

            14 -> {
                // Obtains the auth helper with the application context and a null listener.
                return PhoneNumberAuthHelper.getInstance(AppContext.get(), null)
            }

            15 -> {
                val singleWorks = SingleActivity.pendingSingles
                val map = HashMap<BitmapEffect, Any?>()
                for (effect in BitmapEffect.entries) {
                    // The drawable is decoded again on each iteration, so every effect's analyze
                    // receives its own Bitmap instance; the map holds each effect's result.
                    val bmp = BitmapFactory.decodeResource(AppContext.get().resources, R.drawable.histimg_size);
                    map[effect] = effect.analyze(bmp)
                }
                return map
            }

            16 -> {
                // The raw resource is parsed as a JSON object and cast unchecked to string keys
                // and values. Each value is then handed to parseArray as a JSON char array.
                val exportPath = JsonCodec.parseObject(
                    Map::class.java,
                    ResourceReader.readRawResource(AppContext.get(), R.raw.hans_zh_export_path),
                ) as kotlin.collections.Map<String, String>

                val map = HashMap<Any?, List<Char>>()
                for (key in exportPath.keys) {
                    val filename = exportPath[key].toString()
                    val chars =
                        JsonCodec.parseArray(
                            Char::class.javaPrimitiveType!!,
                            filename
                        ) as List<Char>

                    // The map is keyed by each key's first character, so an empty key throws
                    // NoSuchElementException. Two keys with the same first character leave only
                    // the later list, and HashMap gives no key order.
                    map[key.toString().first()] = chars
                }
                return map
            }

            17 -> {
                // 每组取第一件作品，只保留含单字的
                return WorkRepository.getGroups(LanrotiaOrderSettings.getOrderType(), false)
                    .mapValues { it.value.map { works -> works.first() }.filter { it.hasSingle() } }
                    .filter { it.value.isNotEmpty() }
            }

            18 -> {
                // The read value is discarded and Unit is returned.
                kotlin.run { val a = WorkViewModel.showThumbnailBar }
                return z
            }

            19 -> {
                val a = CollectionActivity.stableVersion

                // Every collection type starts enabled. Each type gets its own MutableState, so
                // Compose can observe and toggle them one at a time.
                val cMap = HashMap<CollectionType, MutableState<Boolean>>()
                for (c in CollectionType.entries) {
                    cMap[c] = mutableStateOf(true)
                }
                return cMap
            }

            20 -> {
                // Returns the chinese property of the saved version, read at call time.
                return ChineseVersionStore.getSavedChineseVersion().chinese
            }

            21 -> {
                return 0 // its source (DbUtils.items) is not in the tree; no caller asks for this kind
            }

            22 -> {
                // A new empty mutable map is made on each call, so callers never share it.
                return mutableMapOf<ShuType, Map<Int, Int>?>()
            }

            23 -> {
                // Created without an initial value, so its value stays null until it is first set.
                return MutableLiveData<Boolean?>()
            }

            24 -> {
                // Starts with an empty list, so the first observers see empty instead of null.
                return MutableLiveData<List<Any>>(emptyList())
            }

            25 -> {
                return mutableMapOf<CollectionType, MutableState<Boolean>>()
            }

            26 -> {
                // If lastJiziFont is unset, the default "" makes valueOf throw
                // IllegalArgumentException, which becomes null. Unknown names, and a null from
                // getString2 hitting the !! operator, are caught the same way.
                val selectedFont =
                    try {
                        FilterKey.valueOf(
                            AppSettings.getString2(
                                "lastJiziFont",
                                ""
                            )!!
                        )
                    } catch (e: java.lang.Exception) {
                        null
                    }
                return mutableStateOf<FilterKey?>(
                    selectedFont
                )
            }

            27 -> {
                // When lastJiziWork was never saved, id 0 is looked up, and whatever findWorkById
                // returns is wrapped in the state.
                val lastWork =
                    WorkRepository.findWorkById(
                        AppSettings.getInt2("lastJiziWork", 0)
                    )

                return mutableStateOf(lastWork)
            }

            28 -> {
                // Returns the number of entries in JinMode.modeList at call time, not a live
                // count.
                return JinMode.modeList.value.size
            }

            else -> {
                // Covers every unmatched kind. Each JinMode's toggle starts at its own
                // defaultEnabled() value, in a fresh MutableState per mode.
                val map: HashMap<JinMode, MutableState<Boolean>> =
                    HashMap()
                JinMode.entries.forEach {
                    map[it] = mutableStateOf(it.defaultEnabled())
                }

                return map
            }
        }
    }
}
