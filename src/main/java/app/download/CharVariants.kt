/*
 * Builds lookup tables of Chinese character variants from bundled text and JSON resources and
 * answers variantsOf by merging them. Every table is a lazy property, and the init block forces
 * variantLinks, variantSets and variantGroups as soon as the object is first touched. toResultSet
 * starts a list with the queried character, then adds its variantGroups and variantSets entries.
 * It then expands each collected character once through variantLinks. variantMapping is derived
 * separately from variantIndex.
 */
package app.download

import java.io.IOException

object CharVariants {
    val variantLinks by lazy { loadSimpleVariants() }


    /**
     * Maps each character on a digit-led line to that line's leading id. For example, "7 法灋" maps
     * both 法 and 灋 to "7". A valid line must contain a space after the id. A character that
     * appears on several lines keeps the id of the last one.
     */
    private val variantIndex by lazy {
        val htmlContent = manager.open(
            "${manager.PATH_PREFIX}variant/古籍异体字/ids.txt"
        ) ?: ""

        // 使用有序Map存储索引
        val indexMap = mutableMapOf<Char, String>()

        htmlContent.lineSequence().forEach { line ->
            // 仅处理有效行
            if (line.isNotEmpty() && line[0].isDigit()) {
                val (abs, rel) = line.split(' ', limit = 2)
                rel.forEach { c ->
                    indexMap[c] = abs
                }
            }
        }
        indexMap
    }

    /** Folds a character to the first one of its line in the ancient-variant index: 灋 → 法. */
    val variantMapping: Map<Char, Char> by lazy {
        val heads = HashMap<String, Char>()
        // heads keeps the first character seen for each id, in the index's insertion order. With
        // "7 法灋", 法 maps to 法 and 灋 maps to 法.
        variantIndex.mapValues { (char, id) -> heads.getOrPut(id) { char } }
    }

    val variantCache = HashMap<Char, Map<String, String>>()

    val variantGroups by lazy { loadVariantGroups() }
    val variantSets by lazy { loadVariantSets() }

    /**
     * Forces the three lazy tables so their resources are read now rather than on the first query.
     */
    init {
        variantLinks
        variantSets
        variantGroups
    }

    // 加载简单异体字映射
    private fun loadSimpleVariants(): HashMap<Char, Set<Char>> {
        val resultMap = HashMap<Char, Set<Char>>()

        readJson<SimpleVariants>(
            assetManager().open("${PATH_PREFIX}variant/简化字/variants.json")
        ) { variantMap ->
            variantMap.variant.forEach { entry ->
                val key = entry.key
                val values = entry.value

                // 添加主映射 (主异体 -> 变体列表)
                resultMap.put(key, values.toSet())

                values.forEach { value ->
                    // 反向映射 (变体 -> 主异体)
                    resultMap.put(value, setOf(key))
                    // 变体之间的映射 (变体 <-> 变体)
                    resultMap.put(value, resultMap[value].orEmpty() + values.filter { it != value })
                }
            }
        }
        return resultMap
    }

    /**
     * The two hard-coded groups bypass the tables. For any other character, the result always
     * begins with the character itself.
     */
    @Throws(IOException::class)
    fun variantsOf(char: Char): List<Char> = when (char) {
        '间', '間' -> listOf('间', '間', '閒')
        '闲', '閑' -> listOf('闲', '閒', '閑')
        else -> char.toResultSet()
    }


    // 加载异体字组
    private fun loadVariantGroups(): HashMap<Char, String> = manager.open("${PATH_PREFIX}variant/人大教材异体字表/Variant Group.txt")
        ?.lineSequence()
        ?.filterNot { it.isEmpty() }
        ?.flatMap { line ->
            val (key, value) = line.split('=', limit = 2).map { it.first() }
            // 生成主->配字和配字->主的双向映射
            listOf(key to value.toString(), value to key.toString())
        }
        ?.toMap(HashMap()) ?: hashMapOf()


    // 加载异体字集合
    private fun loadVariantSets(): HashMap<Char, Set<Char>> = manager.open("${PATH_PREFIX}variant/variants.txt")
        ?.lineSequence()
        ?.filterNot { it.isEmpty() }
        ?.associate { line ->
            line[0] to line.slice(2..line.length - 1)
        }
        .orEmpty()
        .toMutableMap()
        .apply { remove('M') }
        .flatMap { (first, second) ->
            second.map { it to setOf(first) }
        }
        .toMap(HashMap(10000))


    private fun Char.toResultSet(): List<Char> {
        val containsOptions = ArrayList<Char>().apply { add(this@toResultSet) }

        // 只保留汉字范围内的字符
        variantGroups[this]?.let { addStringChars(it.filter { char -> ChineseNumerals.isInCjkRange(char) }, containsOptions) }
        variantSets[this]?.let { addStringChars(it.joinToString(""), containsOptions) }

        // Iterates over a copy because addStringChars appends to containsOptions during the loop.
        // Characters added here are not expanded again.
        containsOptions.toList().forEach { char ->
            variantLinks[char]?.let { addStringChars(it.joinToString(""), containsOptions) }
        }
        return containsOptions
    }

    /**
     * Appends only characters not already present and keeps first-seen order. The same list is
     * returned.
     */
    private fun addStringChars(string: String, containsOptions: MutableList<Char>): MutableList<Char>? {
        return containsOptions.apply {
            string.forEach { char -> takeUnless { containsOptions.contains(char) }?.let { add(char) } }
        }
    }
}
