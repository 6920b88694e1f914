package app.util3

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.actions.ChineseCharDao
import app.checks.StringChecks
import app.json.JsonParser
import app.json.JsonWrapper
import app.support.PayResultUtils
import app.theme.highlightColor
import app.ui.home.WorkFontInfo
import com.galterel.shufa.data.LanrotiaWork
import hpack.ResetClick
import java.io.File
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.reflect.KClass
import org.json.JSONArray

object RecordUtils {
    @Synchronized
    @JvmStatic
    fun loadRecords(context: Context): ChineseCharDao {
        try {
            val records =
                PayResultUtils.getEncryptedPref(null, context, "alipay_cashier_statistic_record", null)
            return if (TextUtils.isEmpty(records)) ChineseCharDao(10)
            else {
                val dao = ChineseCharDao()
                dao.data = LinkedHashMap<String, String>()
                try {
                    val array = JSONArray(records)
                    var i = 0
                    while (i < array.length()) {
                        val record = array.getJSONArray(i)
                        (dao.data as LinkedHashMap<String, String>).put(record.getString(0), record.getString(1))
                        i++
                    }
                } catch (e: Throwable) {
                    MiscUtils.logThrowable(e)
                }
                dao
            }
        } catch (e: Throwable) {
            MiscUtils.logThrowable(e)
        }
        return ChineseCharDao(10)
    }

    @JvmStatic
    fun parseJson(value: String?, javaClass: Type?): Any? {
        return if (value == null || value.isEmpty()) null
        else {
            val trim = value.trim()
            val jSONObject = if (trim.startsWith("[") && trim.endsWith("]")) {
                org.json.alipay.a(trim)
            } else if (!trim.startsWith("{") || !trim.endsWith("}")) {
                return JsonParser.parse(trim, javaClass)
            } else {
                org.json.alipay.b(trim)
            }
            JsonParser.parse(jSONObject, javaClass)
        }
    }

    @JvmStatic
    fun toJson(obj: Any?): String? {
        if (obj == null) return null
        else {
            val wrap = JsonWrapper.wrap(obj)
            if (MiscUtils.isSimpleType(wrap.javaClass)) return org.json.alipay.b.d(wrap.toString())
            if (wrap is Collection<*>) return org.json.alipay.a(wrap as List<*>).toString()
            if (wrap is Map<*, *>) return org.json.alipay.b(wrap).toString()
            throw IllegalArgumentException("Unsupported Class : ${wrap.javaClass}")
        }
    }

    @JvmStatic
    fun deleteConfigFile(str: String): String? {
        var str: String = str
        try {
            System.clearProperty(str)
        } catch (th: Throwable) {
        }
        var property: String? = ""
        if (!StringChecks.check("")) return property
        val sb = StringBuilder()
        sb.append(".SystemConfig")
        sb.append(File.separator)
        sb.append(str)
        str = sb.toString()
        try {
            if (AppUtils.isExternalStorageReady()) {
                val path = Environment.getExternalStorageDirectory().absolutePath
                val file = File(path, str)
                if (file.exists()) {
                    file.delete()
                    return property
                }
            }
        } catch (e: Exception) {
        }
        // no file was deleted
        property = null
        return property
    }

    @Synchronized
    @JvmStatic
    fun saveRecords(context: Context, dao: ChineseCharDao) {
        try {
            PayResultUtils.putEncryptedPref(null, context, "alipay_cashier_statistic_record", dao.serialize())
        } catch (e: Throwable) {
            MiscUtils.logThrowable(e)
        }
    }

    @Synchronized
    @JvmStatic
    fun removeRecords(context: Context?, str: String?) {
        MiscUtils.reportEvent("RecordPref", "stat remove $str")
        if (context != null && !TextUtils.isEmpty(str)) {
            val loadRecords = loadRecords(context)
            if ((loadRecords.data as LinkedHashMap<String, String>).isEmpty()) return
            try {
                val arrayList = ArrayList<String>()
                for ((key, value) in (loadRecords.data as LinkedHashMap<String, String>)) {
                    if (str == value) {
                        arrayList.add(key)
                    }
                }
                for (remove2 in arrayList) {
                    (loadRecords.data as LinkedHashMap<String, String>).remove(remove2)
                }
                saveRecords(context, loadRecords)
                arrayList.size
            } catch (e: Throwable) {
                MiscUtils.logThrowable(e)
                (loadRecords.data as LinkedHashMap<String, String>).size
                saveRecords(context, ChineseCharDao(10))
            }
        }
    }

    @Synchronized
    @JvmStatic
    fun appendRecord(context: Context?, record: String?, str: String?) {
        @Suppress("NAME_SHADOWING")
        var str: String? = str
        MiscUtils.reportEvent("RecordPref", "stat append $str , $record")
        if (context != null && !TextUtils.isEmpty(record)) {
            if (TextUtils.isEmpty(str)) {
                str = UUID.randomUUID().toString()
            }
            val loadRecords = loadRecords(context)
            if ((loadRecords.data as LinkedHashMap<String, String>).size > 20) {
                (loadRecords.data as LinkedHashMap<String, String>).clear()
            }
            (loadRecords.data as LinkedHashMap<String, String>).put(str!!, record!!)
            saveRecords(context, loadRecords)
        }
    }

    @JvmStatic
    fun streamCipher(origin: ByteArray): ByteArray? {
        val cipher = ResetClick(0)
        cipher.table = IntArray(256)
        for (n in 0 until 256) {
            (cipher.table as IntArray)[n] = n
        }
        cipher.indexI = 0
        cipher.indexJ = 0
        var keyIndex = 0
        var j = 0
        // RC4 key scheduling
        try {
            for (n in 0 until 256) {
                val keyChar = "QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK"
                    .get(keyIndex)
                val table = cipher.table as IntArray
                val tmp = table[n]
                j = (keyChar.code + tmp + j) % 256
                table[n] = table[j]
                table[j] = tmp
                keyIndex = (keyIndex + 1) % 256
            }
        } catch (e: Exception) {
            return null
        }
        // RC4 keystream, XORed into the input in place
        var x = cipher.indexI
        var y = cipher.indexJ
        for (k in origin.indices) {
            x = (x + 1) % 256
            val table = cipher.table as IntArray
            val tmp = table[x]
            y = (y + tmp) % 256
            table[x] = table[y]
            table[y] = tmp
            val t = (table[x] + tmp) % 256
            origin[k] = (table[t] xor origin[k].toInt()).toByte()
        }
        cipher.indexI = x
        cipher.indexJ = y
        return origin
    }

    @JvmStatic
    fun checkRadix(radix: Int) {
        require(radix in 2..36) { "radix ${radix} was not in valid range ${2..36}" }
    }

    @JvmStatic
    fun decimalDigitValue(char: Char): Int {
        val digit = Character.digit(char.code, 10)
        require(digit >= 0) { "Char $char is not a decimal digit" }
        return digit
    }

    @JvmStatic
    fun charEquals(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
        if (char1 == char2) return true
        if (!ignoreCase) return false
        val upperCase1 = Character.toUpperCase(char1)
        val upperCase2 = Character.toUpperCase(char2)
        return upperCase1 == upperCase2 || upperCase1.lowercaseChar() == upperCase2.lowercaseChar()
    }

    @JvmStatic
    fun workType(work: LanrotiaWork): WorkFontInfo {
        return when {
            !work.isTrue -> WorkFontInfo.Fake
            work.author == "米芾" -> WorkFontInfo.Work
            else -> WorkFontInfo.Reference
        }
    }

    @JvmStatic
    fun javaClassOf(clazz: KClass<*>): Class<*> {
        return clazz.java
    }

    @JvmStatic
    fun javaWrapperClassOf(clazz: KClass<*>): Class<*> {
        return javaClassOf(clazz).let {
            if (!it.isPrimitive)
                it
            else
                when (it.name) {
                    "int" -> Int::class.javaObjectType
                    "byte" -> Byte::class.javaObjectType
                    "float" -> Float::class.javaObjectType
                    "long" -> Long::class.javaObjectType
                    "short" -> Short::class.javaObjectType
                    "char" -> Char::class.javaObjectType
                    "double" -> Double::class.javaObjectType
                    "boolean" -> Boolean::class.javaObjectType
                    "void" -> Void::class.java
                    else -> it
                }
        }
    }

    @JvmStatic
    fun isWhitespaceChar(char: Char): Boolean {
        return Character.isWhitespace(char) || Character.isSpaceChar(char)
    }

    @JvmStatic
    @Composable
    fun colorForType(type: WorkFontInfo, color: Long): Long {
        @Composable
        fun appThemeValue1(): Long {
            return MaterialTheme.colorScheme.highlightColor.value.toLong()
        }

        @Composable
        fun appThemeValue2(): Long {
            return MaterialTheme.colorScheme.error.value.toLong()
        }

        return when (type) {
            WorkFontInfo.Fake -> color
            WorkFontInfo.Work -> appThemeValue1()
            WorkFontInfo.Reference -> appThemeValue2()
        }
    }
}
