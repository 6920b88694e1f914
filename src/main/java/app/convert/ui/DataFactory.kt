/*
 * Builds one of many shared values on demand: invoke switches on the index given at construction
 * and, in most branches, builds a fresh object on each call. The values range from empty
 * collections and fixed option lists, through Compose state seeded from saved preferences and
 * character lookup tables built from raw resources or KanjiTables, to app directories and Retrofit
 * service proxies. Any index that matches no branch, including negatives and numbers above 28,
 * falls to the last one. Callers receive Any? and must cast it to the type their index yields.
 */
package app.convert.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.gson.GsonBuilder
import com.galterel.shufa.R
import com.galterel.shufa.util.JpKanji
import java.io.File
import com.galterel.shufa.App as AppContexts
import app.converter.JsonBodyConverter
import app.data.AppDataApi
import app.data.DataDirs
import app.data.KanjiTables
import app.data.PunctuationSets
import app.data.ResourceFileUtils
import app.data.TranslationApi
import app.http.HttpClient
import app.json.JsonLoader
import app.text.toCharList
import app.util.JiziFont
import app.util.JiziWorkType
import app.util.Preferences
import app.util.RetrofitBuilder

/**
 * The index i alone picks the branch and is never checked. Because the class is itself a
 * zero-argument function, it can be passed wherever a () -> Any? is expected.
 */
class DataFactory(private val i: Int) : () -> Any? {
    @Suppress("DuplicatedCode")
    override fun invoke(): Any? {
        return when(i){
            0 -> {
                LinkedHashMap<String, Bitmap?>()
            }
            1 -> {
                mutableStateOf(
                    try {
                        // A missing key yields the empty default. valueOf throws for that or for
                        // any name not in JiziFont, and !! throws on a null; the catch turns every
                        // one of these cases into a null state.
                        val name = Preferences.getString("lastJiziFont", "")
                        JiziFont.valueOf(name!!)
                    } catch (e: Exception) {
                        null
                    }
                )
            }
            2 -> {
                // With no saved choice, the default 0 gives JiziWorkType.fromIndex(0).
                val index = Preferences.getInt("lastJiziWork", 0)
                mutableStateOf(JiziWorkType.fromIndex(index))
            }
            3 -> {
                LayoutMode.options.size
            }
            4 -> {
                // Holds one state per LayoutMode entry, each seeded with that mode's default
                // value; the star projection lets modes keep values of different types.
                HashMap<LayoutMode, MutableState<*>>().apply {
                    LayoutMode.entries.forEach {
                        put(it, mutableStateOf(it.defaultValue()))
                    }
                }
            }
            5 -> {
                listOf(LayoutMode.CharPerColumnRow, LayoutMode.InsetGap, LayoutMode.SingleGap)
            }
            // Twelve choices, 2 to 13 inclusive.
            6 -> {
                (2..13).toList()
            }
            // Stepping by 3 from 0 to 30 gives 11 values (0, 3, ..., 30), in a list callers may
            // change.
            7 -> {
                (0..30 step 3).toMutableList()
            }
            // Stepping by 5 from 0 to 40 gives 9 values.
            8 -> {
                (0..40 step 5).toMutableList()
            }
            9 -> {
                listOf(ArrangeMode.SingleRow, ArrangeMode.SingleColumn, ArrangeMode.Multi)
            }
            10 -> {
                HttpClient()
            }
            11 -> {
                // Maps every variant character back to its key character
                HashMap<Char, Char>().apply {
                    // When a character sits in more than one set, the set visited last overwrites
                    // the earlier key.
                    for ((key, chars) in KanjiTables.variantSets) {
                        for (ch in chars) {
                            put(ch, key)
                        }
                    }
                }
            }
            12 -> {
                val context = AppContexts.context()

                val datas = JsonLoader.parseList(String::class.java, ResourceFileUtils.readRawText(context, R.raw.jp_kanji))
                val groups = HashMap<String, ArrayList<JpKanji>>()

                for (data in datas) {
                    // Each row needs at least four comma-separated fields, and its first field
                    // must be exactly one character, or the build throws. For example, the row
                    // "x,y,z,w" gives jp 'x', tw "y", mn "z" and lands in the list under key "w".
                    val parts = data!!.split(',')
                    val j = JpKanji()
                    j.jp = parts[0].single()
                    j.tw = parts[1]
                    j.mn = parts[2]
                    j.az = parts[3]
                    // Rows sharing an az value collect in one list, in the order they appear in
                    // the file.
                    val list = groups[j.az] ?: arrayListOf()
                    list.add(j)
                    groups[j.az] = list
                }

                groups
            }
            13 -> {
                HashMap<Char, Char>().apply {
                    for (i in KanjiTables.kanjiByAz.values) {
                        for (j in i) {
                            // Only kanji whose jp character differs from mn get entries. Each
                            // character of tw then maps to jp, and a character shared by several
                            // kanji keeps the last one visited.
                            if (j.jp.toString() != j.mn) {
                                j.tw.toCharList().forEach {
                                    put(it, j.jp)
                                }
                            }
                        }
                    }
                }
            }
            14 -> {
                KanjiTables.createTable()
            }
            15 -> {
                val map = KanjiTables.variantTable()
                HashMap<Char, String>().apply {
                    for ((char, chars) in map) {
                        // toSet drops repeats within one key's list, so a key is never joined
                        // twice for the same variant. Across keys, merge appends with a slash: if
                        // A and then B both list x, x maps to "A/B", in map iteration order.
                        chars.toSet().forEach { ch ->
                            merge(ch, "$char") { old, _ -> "$old/" + char }
                        }
                    }
                }
            }
            16 -> {
                val context = AppContexts.context()
                // The raw JSON must be an object. Each key must be a single character or single()
                // below throws, and each value's string form is split into its distinct
                // characters.
                val simpToTra = JsonLoader.parse(HashMap::class.java, ResourceFileUtils.readRawText(context, R.raw.simp_to_tra)) as HashMap<Any, Any?>
                HashMap<Char, Set<Char>>().apply {
                    for (it in simpToTra.keys) {
                        put(it.toString().single(), simpToTra[it].toString().toList().toSet())
                    }
                }
            }
            17 -> {
                arrayListOf<Char>()
            }
            18 -> {
                LinkedHashMap<Int, Char>().apply {
                    // Units are inserted largest first, and LinkedHashMap keeps that order for
                    // iteration. The ten-thousand sign is chosen through Preferences.traditional;
                    // the other three are fixed.
                    put(10000, Preferences.traditional.getValue('万', '萬'))
                    put(1000, '千')
                    put(100, '百')
                    put(10, '十')
                }
            }
            19 -> {
                LinkedHashMap<Char, Char>().apply {
                    // Each entry pairs the first and last character of a range, and insertion
                    // order is kept.
                    put('一'/*0x4E00*/, '\u9FBB'/*0x9FBB*/)// CJK Unified Ideographs
                    put('㐀'/*0x3400*/, '䶵'/*0x4DB5*/)// CJK Unified Ideographs Extension A
                    put('豈'/*0xF900*/, '\uFAFF'/*0xFAFF*/)// CJK Compatibility Ideographs
                    put('\uE815'/*0xE815*/, '\uE864'/*0xE864*/)
                }
            }
            20 -> {
                charArrayOf()
            }
            21 -> {
                charArrayOf().asSequence().toList()
            }
            22 -> {
                ArrayList<Char>().apply {
                    // Adds both newline and carriage return to the shared punctuation characters.
                    addAll(PunctuationSets.punctuations)
                    add('\n')
                    add('\r')
                }
            }
            23 -> {
                ArrayList<Char>().apply {
                    // Extends punctuations6 with closing brackets and with both full-width and
                    // ASCII semicolons.
                    addAll(PunctuationSets.punctuations6.toList())
                    add('」')
                    add('』')
                    add('〗')
                    add('；')
                    add(';')
                }
            }
            24 -> {
                charArrayOf()
            }
            25 -> {
                val context = AppContexts.context()

                // Lists four directories: the two cache dirs, DataDirs.storageDir, and a chars
                // folder under filesDir that is not created here.
                listOf(
                    context.cacheDir,
                    context.codeCacheDir,
                    DataDirs.storageDir,
                    File(context.filesDir, "chars")
                )
            }
            26 -> {
                val context = AppContexts.context()
                // mkdir creates only this one folder, which works because filesDir already exists.
                // Its result is ignored, so a failed create still returns the File.
                File(context.filesDir, "lanrotia_images").apply {
                    if(!exists()) mkdir()
                }
            }
            27 -> {
                // Each service gets its own HttpClient and a Gson that writes null fields instead
                // of omitting them.
                RetrofitBuilder().apply {
                    okHttp3Client = HttpClient()
                    baseUrl("")
                    converterFactories.add(JsonBodyConverter(GsonBuilder().serializeNulls().create()))
                }.build().create(TranslationApi::class.java)
            }
            28 -> {
                RetrofitBuilder().apply {
                    okHttp3Client = HttpClient()
                    baseUrl(app.download.ServerConfig.url("https://data-store.example"))
                    converterFactories.add(JsonBodyConverter(GsonBuilder().serializeNulls().create()))
                }.build().create(AppDataApi::class.java)
            }
            else -> {
                // Uses the same setup as the data service, but points at the translate server and
                // is typed as TranslationApi.
                RetrofitBuilder().apply {
                    okHttp3Client = HttpClient()
                    baseUrl(app.download.ServerConfig.url("https://translate-service.example"))
                    converterFactories.add(JsonBodyConverter(GsonBuilder().serializeNulls().create()))
                }.build().create(TranslationApi::class.java)
            }
        }
    }

}
