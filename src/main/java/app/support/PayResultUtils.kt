/*
 * Helpers for result strings made of key={value} pairs joined by semicolons, for merging cached
 * and network HTTP headers, and for a few small string, stream and colour tasks. getPrefKey builds
 * a 24-character key from the package name and caches it in cachedPackageKey, so later calls
 * ignore their context. mergeHeaders relies on isEndToEndHeader to tell hop-by-hop headers apart.
 * parseResultField and extractExternalSdkData catch and log their errors, while parseResultMap
 * lets malformed input throw.
 */
package app.support

import android.content.Context
import android.text.TextUtils
import app.lanrotia.dao.AppSettings
import app.util3.MiscUtils
import org.opencv.core.Scalar
import okhttp3.Headers
import text.CharFilter
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

/**
 * 支付结果处理工具类
 */
object PayResultUtils {

    // 缓存包名相关的密钥前缀
    var cachedPackageKey = ""

    // 以包名前24位做为DES加密的秘钥。
    fun getPrefKey(context: Context): String {
        var keyForRead = ""
        // 如果密钥为空则获取包名
        if (TextUtils.isEmpty(cachedPackageKey)) {
            var packageName = ""
            try {
                packageName = context.applicationContext.packageName
            } catch (e: Throwable) {
                MiscUtils.logThrowable(e)
            }
            // 拼接并截取24位密钥
            val packageKeyFill = packageName + "0000000000000000000000000000"
            // Short names are padded with zeros and long ones cut: "com.example.app" has 15
            // characters and gains 9 zeros, while a 30-character name loses its last 6.
            keyForRead = packageKeyFill.substring(0, 24)
            cachedPackageKey = keyForRead
        } else {
            // The cached value is returned even when a different context is passed.
            keyForRead = cachedPackageKey
        }
        return keyForRead
    }

    /**
     * 解析结果字段，找不到时返回 "?"
     */
    fun parseResultField(result: String, key: String): String {
        val ret = "?"
        try {
            // Only the first match counts, and it must start the string or follow ';'. Group 2 is
            // the text between the braces, so "a={1};b={xy}" with key "b" yields "xy".
            val pattern = Pattern.compile("(^|;)$key=\\{([^}]*?)\\}")
            val matcher = pattern.matcher(result)
            if (matcher.find()) {
                return matcher.group(2)
            }
        } catch (e: Throwable) {
            MiscUtils.logThrowable(e)
        }

        return ret
    }

    /**
     * 将 key={value};key={value} 格式的结果拆分为键值表
     */
    fun parseResultMap(result: String): HashMap<String, String> {
        // Every segment needs "={" and a '}' after it, or substring throws
        // StringIndexOutOfBoundsException to the caller; "a={1};b={x}" gives a → 1 and b → x.
        val chs = Pattern.compile(";").split(result)
        val ret = HashMap<String, String>()
        for (s in chs) {
            val k = s.substring(0, s.indexOf("={"))
            val kk = k + "={"
            val v =
                s.substring(s.indexOf(kk) + kk.length, s.lastIndexOf("}"))
            // A repeated key keeps its last value.
            ret[k] = v
        }
        return ret
    }

    /**
     * 从结果字符串中提取外部SDK数据
     */
    fun extractExternalSdkData(result: String): String? {
        var data: String? = null
        try {
            val SEPLIT = "="
            val chs =
                result.split(";").toTypedArray()
            for (s in chs) {
                val pair =
                    s.split(SEPLIT, limit = 2).toTypedArray()
                if (pair.size == 2) {
                    val key = pair[0].trim { it <= ' ' }
                    val `val` = pair[1].trim { it <= ' ' }
                    // A later matching segment overwrites an earlier one. Stripping one character
                    // from each end turns "{abc}" into "abc"; a value shorter than two characters
                    // throws, is logged, and the method returns null or any earlier match.
                    if (TextUtils.equals(key, "externalSdkData")) {
                        // 去掉首尾各一个字符
                        data = `val`.substring(1, `val`.length - 1)
                    }
                }
            }
        } catch (e: Throwable) {
            MiscUtils.logThrowable(e)
        }

        return data
    }

    /**
     * 合并响应头
     */
    fun mergeHeaders(cachedHeaders: Headers, networkHeaders: Headers): Headers {
        // Retained cached headers come first, followed by the network ones. Example: cached Date A
        // and network Date B give only Date B, while cached Content-Type survives even when the
        // network also sends one.
        val result = Headers.Builder()
        var i = 0
        var size = cachedHeaders.size
        while (i < size) {
            val fieldName = cachedHeaders.name(i)
            val value = cachedHeaders.value(i)
            // 丢弃以 1 开头的 Warning 头；其余头若网络头中没有同名端到端头则保留
            if ((!"Warning".equals(fieldName, ignoreCase = true) || !value.startsWith("1")) &&
                ("Content-Length".equals(fieldName, ignoreCase = true) ||
                        "Content-Encoding".equals(fieldName, ignoreCase = true) ||
                        "Content-Type".equals(fieldName, ignoreCase = true) ||
                        !isEndToEndHeader(fieldName) || networkHeaders[fieldName] == null)
            ) {
                result.add(fieldName, value)
            }
            i++
        }
        i = 0
        size = networkHeaders.size
        // Network headers add only end-to-end headers other than the three Content- headers, which
        // the cached loop already kept.
        while (i < size) {
            // 处理网络响应头
            val fieldName = networkHeaders.name(i)
            // 忽略 Content- 头（这些头从缓存获取）
            if (!"Content-Length".equals(fieldName, ignoreCase = true) && !"Content-Encoding".equals(
                    fieldName,
                    ignoreCase = true
                ) && !"Content-Type".equals(fieldName, ignoreCase = true) && isEndToEndHeader(
                    fieldName
                )
            ) {
                // 仅保留端到端头
                result.add(fieldName, networkHeaders.value(i))
            }
            i++
        }
        // 返回合并后的headers
        return result.build()
    }

    /**
     * 统计字符串中满足条件的字符数量
     */
    fun countMatchingChars(s: String): Int {
        var count = 0

        for (i in 0..<s.length) {
            if (CharFilter.matches(s[i])) {
                ++count
            }
        }

        return count
    }

    /**
     * 检查字符串中是否包含至少一个满足条件的字符
     */
    fun containsMatchingChar(s: String): Boolean {
        // The scan stops at the first match; an empty string returns false, just as
        // countMatchingChars returns 0.
        var found = false

        for (i in 0..<s.length) {
            if (CharFilter.matches(s[i])) {
                found = true
                break
            }
        }

        return found
    }

    /**
     * 判断是否为端到端头（应转发给最终接收者的头）
     */
    fun isEndToEndHeader(header: String): Boolean {
        // False for the eight listed hop-by-hop names compared ignoring case, true for every other
        // name.
        return (!("Connection".equals(header, ignoreCase = true) ||
                "Keep-Alive".equals(header, ignoreCase = true)) &&
                !"Proxy-Authenticate".equals(header, ignoreCase = true) &&
                !"Proxy-Authorization".equals(
                    header, ignoreCase = true
                ) &&
                !"TE".equals(header, ignoreCase = true) &&
                !"Trailers".equals(header, ignoreCase = true) &&
                !"Transfer-Encoding".equals(header, ignoreCase = true) &&
                !"Upgrade".equals(header, ignoreCase = true))
    }

    fun lookupValue(name: String, value: String): String {
        return AppSettings.chineseVersion.getValue(name, value)
    }

    fun isUnsafeMethod(method: String): Boolean {
        // The comparison is case-sensitive, so "get" or "head" counts as unsafe.
        return !method.equals("GET") && !method.equals("HEAD")
    }

    @Throws(IOException::class)
    fun readStream(`is`: InputStream): String {
        val sb = StringBuilder()
        var br: BufferedReader? = null
        try {
            br = BufferedReader(InputStreamReader(`is`))
            var line: String?
            while ((br.readLine().also { line = it }) != null) {
                sb.append(line)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        } finally {
            // Both the reader and the caller's stream are closed whether or not reading failed; an
            // exception is printed and rethrown.
            br?.close()
            `is`.close()
        }
        return sb.toString()
    }

    fun swapChannels(v: Scalar): Scalar {
        val r = v.`val`[0]
        val g = v.`val`[1]
        val b = v.`val`[2]
        val a = v.`val`[3]
        // Channels 0 and 2 trade places while 1 and 3 stay, so (10, 20, 30, 255) becomes (30, 20,
        // 10, 255).
        return Scalar(b, g, r, a)
    }
}
