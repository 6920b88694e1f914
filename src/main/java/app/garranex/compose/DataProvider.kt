/*
 * Acts as a zero-argument function whose invoke builds one value chosen by the index fixed at
 * construction: constant option lists and character tables, lookup maps read from raw JSON
 * resources, app directories, Retrofit service proxies, a font, two screen-size checks and a date
 * formatter. Nothing is cached here, so every invoke builds a new object and re-reads resources or
 * creates HTTP clients where its branch does. Indexes 6 and 7 share the CharVariants.variantLinks
 * table: index 7 writes into it and index 6 reads it, so what index 6 returns depends on whether
 * index 7 has already run. The companion's get separately groups the kanji table rows.
 */
package app.garranex.compose

import android.content.Context
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.view.WindowManager
import app.lanrotia.dao.AppSettings
import app.download.CharVariants
import app.download.ContentApi
import app.download.FileExtractor
import app.download.ImageDownloader
import app.download.PunctuationHolder
import app.download.StringResourceParser
import app.download.UserApi
import com.galterel.shufa.App as AppContext
import app.util.JsonCodec
import com.galterel.shufa.R
import com.galterel.shufa.util.JpKanji
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Supplies lazily created values, selected by [index].
 */
class DataProvider(
    val index: Int
) : () -> Any? {
    override fun invoke(): Any? {

        // Any index without a branch, including a negative one, falls through to the final
        // date-format branch.
        when (index) {
            0 -> return listOf(JinMode.CharPerColumnRow, JinMode.InsetGap, JinMode.SingleGap)

            // Inclusive on both ends, so this gives twelve values, 2 through 13.
            1 -> return IntRange(2, 13).toList()

            2 -> {
                val list = ArrayList<Int>()
                // Yields ten values, 0, 3, … 27; until excludes 30.
                for (value in 0 until 30 step 3) {
                    list.add(value)
                }
                return list
            }

            3 -> {
                val list = ArrayList<Int>()
                // Yields eight values, 0, 5, … 35.
                for (value in 0 until 40 step 5) {
                    list.add(value)
                }
                return list
            }

            4 -> return listOf(TabItem.SingleRow, TabItem.SingleColumn, TabItem.Multi)
            // A new client on every call; the Retrofit branches below each build their own.
            5 -> return okhttp3.OkHttpClient()

            6 -> {
                // Maps every variant back to the character it belongs to
                val map = HashMap<Char, Char>()
                // When one variant is listed under several keys, the key iterated last wins.
                for ((key, values) in CharVariants.variantLinks) {
                    for (variant in values) {
                        map[variant] = key
                    }
                }
                return map
            }

            7 -> {
                // Every member of a group maps to the other members of that group
                val map = HashMap<Char, Set<Char>>()
                // Both raw resources feed the same map, so a key that also appears in the second
                // file is merged with what the first file left for it.
                val resIds = arrayOf(2131623949, 2131623943)
                for (resId in resIds) {
                    val json = JsonCodec.parseObject(
                        HashMap::class.java,
                        FileExtractor.readRawResource(AppContext.get(), resId)
                    ) as HashMap<*, *>
                    for (key in json.keys) {
                        // Only the first character of each JSON key is used, and the value goes
                        // through toString, so each character of that string becomes a related
                        // member.
                        val ch = key.toString().first()
                        val related = json[key].toString()
                        val set = HashSet<Char>()
                        // The merge keeps whatever this key already had, whether from an earlier
                        // entry or from being a member of an earlier group.
                        val existing = map[ch]
                        if (existing != null) {
                            set.addAll(existing)
                        }
                        for (relatedChar in related) {
                            set.add(relatedChar)
                        }
                        // This also writes into the shared CharVariants.variantLinks table, merged
                        // with any earlier set for ch.
                        CharVariants.variantLinks[ch] = set
                        val group = HashSet<Char>()
                        group.addAll(set)
                        group.add(ch)
                        // Every member, the key included, gets the group minus itself, which
                        // replaces any earlier set for that member instead of merging it. Example:
                        // key 'a' with value "bc" gives a→{b,c}, b→{a,c}, c→{a,b}.
                        for (member in group) {
                            val others = HashSet(group)
                            others.remove(member)
                            map[member] = others
                        }
                    }
                }
                return map
            }

            8 -> {
                // Joins all characters a member belongs to, separated by "/"
                val map = HashMap<Char, String>()
                for (entry in CharVariants.variantSets.entries) {
                    val ch = entry.key.toString().first()
                    // A member found under key A and then key B ends up as "A/B". The order
                    // follows entry iteration, and the first key gets no leading slash.
                    for (member in HashSet(entry.value)) {
                        val previous = map[member]
                        val prefix = previous?.plus("/") ?: ""
                        map[member] = prefix + ch
                    }
                }
                return map
            }

            9 -> {
                val map = HashMap<Char, Set<Char>>()
                val json = JsonCodec.parseObject(
                    HashMap::class.java,
                    FileExtractor.readRawResource(AppContext.get(), 2131623939)
                ) as HashMap<*, *>
                for (key in json.keys) {
                    // If two JSON keys share a first character, the later key's set replaces the
                    // earlier one.
                    val ch = key.toString().first()
                    val related = json[key].toString()
                    val chars = ArrayList<Char>(related.length)
                    for (relatedChar in related) {
                        chars.add(relatedChar)
                    }
                    // toSet collapses repeated characters in the value.
                    map[ch] = chars.toSet()
                }
                return map
            }

            10 -> return mutableListOf('一', '二', '三', '四', '五', '六', '七', '八', '九', '十')

            11 -> {
                val map = LinkedHashMap<Int, Char>()
                // Insertion order is kept, so iteration runs from 10000 down to 10. Only the 10000
                // character depends on AppSettings.chineseVersion.
                map[10000] = AppSettings.chineseVersion.getValue('万', '萬')
                map[1000] = '千'
                map[100] = '百'
                map[10] = '十'
                return map
            }

            12 -> {
                // Character ranges, first to last
                val map = LinkedHashMap<Char, Char>()
                map['一'] = '\u9fbb'
                map['\u3400'] = '\u4db5'
                map['\uf900'] = '\ufaff'
                map['\ue815'] = '\ue864'
                return map
            }

            13 -> return charArrayOf(
                '《', '》', '」', '「', '『', '』', '【', '】',
                '〗', '〖', '[', ']'
            )

            14 -> return charArrayOf(
                '。', '.', '，', ',', '；', ';', '？', '?', '！', '!',
                '：', ':', '《', '》', '•', '·'
            ).toList()

            15 -> {
                val list = ArrayList<Char>()
                list.addAll(PunctuationHolder.punctuation)
                list.add('\n')
                list.add('\r')
                return list
            }

            16 -> {
                val list = ArrayList<Char>()
                // The value is cast to CharArray, and the cast throws ClassCastException if it
                // holds anything else.
                list.addAll((PunctuationHolder.sentenceEnd.value as CharArray).toList())
                list.add('」')
                list.add('』')
                list.add('〗')
                list.add('；')
                list.add(';')
                return list
            }

            // Unlike index 14, this returns a raw CharArray and also includes the line-break
            // characters.
            17 -> return charArrayOf('。', '.', '？', '?', '！', '!', '\n', '\r', ':', '：')
            18 -> return listOf(
                AppContext.get().cacheDir,
                AppContext.get().codeCacheDir,
                ImageDownloader.imagesDir,
                File(AppContext.get().filesDir, "chars")
            )

            19 -> {
                val file = File(AppContext.get().filesDir, "lanrotia_images")
                // mkdir creates only the last level of the path; if the path already exists, it is
                // returned as is.
                if (!file.exists()) {
                    file.mkdir()
                }
                return file
            }

            20 -> {
                val builder = retrofit2.Retrofit.Builder()
                // Indexes 20, 21 and 22 differ only in base address and service interface. Each
                // builds its own OkHttpClient and a lenient Gson converter, which accepts JSON
                // that strict parsing would reject.
                builder.client(okhttp3.OkHttpClient())
                builder.baseUrl(app.download.ServerConfig.url("http://www.site.example"))
                val gsonBuilder = com.google.gson.GsonBuilder()
                gsonBuilder.setLenient()
                val gson = gsonBuilder.create()
                builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                return builder.build().create(UserApi::class.java)
            }

            21 -> {
                val builder = retrofit2.Retrofit.Builder()
                builder.client(okhttp3.OkHttpClient())
                builder.baseUrl(app.download.ServerConfig.url("https://storage.example"))
                val gsonBuilder = com.google.gson.GsonBuilder()
                gsonBuilder.setLenient()
                val gson = gsonBuilder.create()
                builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                return builder.build().create(ContentApi::class.java)
            }

            22 -> {
                val builder = retrofit2.Retrofit.Builder()
                builder.client(okhttp3.OkHttpClient())
                builder.baseUrl(app.download.ServerConfig.url("https://api.example"))
                val gsonBuilder = com.google.gson.GsonBuilder()
                gsonBuilder.setLenient()
                val gson = gsonBuilder.create()
                builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                // Same interface as index 20, bound to a different base address.
                return builder.build().create(UserApi::class.java)
            }

            23 -> {
                var typeface: Typeface? = null
                // Any exception while loading the font file is swallowed and null is returned, so
                // callers must handle null.
                try {
                    typeface = Typeface.createFromFile(File(FileExtractor.dataDir, "fonts/mifu.ttf"))
                } catch (e: Exception) {
                }
                return typeface
            }

            24 -> return FileExtractor.readRawResource(AppContext.get(), 2131623942).trim().toString()
            25 -> return StringResourceParser.parseStringResources(2131623944)
            26 -> return StringResourceParser.parseStringResources(2131623945)
            // Large or extra-large screen layout
            27 -> return (AppContext.get().resources.configuration.screenLayout and 15) >= 3
            28 -> {
                // With no default display, the metrics stay zero, the divisions below give NaN and
                // the check returns false.
                val display =
                    (AppContext.get().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                val displayMetrics = DisplayMetrics()
                if (display != null) {
                    display.getMetrics(displayMetrics)
                }

                // Screen diagonal of at least 7 inches
                val widthInches = displayMetrics.widthPixels.toDouble() / displayMetrics.xdpi.toDouble()
                val widthSquared = widthInches.pow(2.0)
                val heightInches = displayMetrics.heightPixels.toDouble() / displayMetrics.ydpi.toDouble()
                // Example: 1080×1920 px at 400 dpi gives 2.7 and 4.8 inches, a diagonal of about
                // 5.5, so the result is false.
                return sqrt(widthSquared + heightInches.pow(2.0)) >= 7.0
            }

            else -> return SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        }
    }

    /**
     * get does not depend on index. It parses the raw kanji resource as a JSON string array,
     * splits each row on commas and groups the entries by the fourth field, keeping file order
     * within each group.
     */
    companion object {
        /** The Japanese kanji table (R.raw.jp_kanji, rows "jp,tw,mn,az") grouped by az. */
        fun get(): HashMap<String, ArrayList<JpKanji>> {
            val groups = HashMap<String, ArrayList<JpKanji>>()
            val rows = JsonCodec.parseArray(String::class.java, FileExtractor.readRawResource(AppContext.get(), R.raw.jp_kanji))
            for (row in rows) {
                val parts = row.split(',')
                val kanji = JpKanji()
                // single throws unless the first field is exactly one character, and a row with
                // fewer than four fields throws on indexing; either exception ends the whole load.
                kanji.jp = parts[0].single()
                kanji.tw = parts[1]
                kanji.mn = parts[2]
                kanji.az = parts[3]
                groups.getOrPut(kanji.az) { arrayListOf() }.add(kanji)
            }
            return groups
        }
    }
}
