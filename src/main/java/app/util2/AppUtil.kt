package app.util2

import android.os.Build
import app.lanrotia.dao.UserSession
import app.download.localizeText
import app.support.PayResultUtils
import codec.Base64Tables
import com.alibaba.fastjson2.g_2
import com.galterel.shufa.App
import common.LazyFactory
import config.ReaderConfig
import http.MediaType
import meta.TypeInfoCollector
import reader.ButtonClickHandler
import reader.ChineseCharDbHolder
import reader.CollectionAdapter
import reader.DescendingOrder
import reader.DeviceInfo
import reader.DismissAction
import reader.EnumHandler
import reader.FieldAdapter
import reader.HistoryConverter
import reader.LazyPlaceholder
import reader.MenuComposables
import reader.NoOpAction
import reader.SearchHistoryInsert
import reader.TypeConfig
import stream.BeitieSingleDao
import stream.BufferedSinkWrapper
import stream.BufferedSourceWrapper
import stream.DateConverter
import stream.NoopTimeout
import stream.OkioSink
import stream.Sink
import stream.Timeout
import types.TypeUtils
import java.io.Closeable
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.math.BigDecimal
import java.math.BigInteger
import java.net.Socket
import java.security.MessageDigest
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * 内部封装工具类
 * 负责日志写入、Base64 编码/解码、SHA-1 哈希、流包装等基础 IO 操作。
 */
object AppUtil {
    @JvmField
    var logDir = ""
    @JvmField
    var logFileName = ""
    @JvmField
    var logHeader = ""

    /**
     * 对输入字符串计算 SHA-1 散列，返回十六进制字符串。
     * 若输入为空或计算异常，返回 null。
     */
    @JvmStatic
    fun sha1(input: String?): String? {
        try {
            if (LazyFactory.isEmpty(input)) return null
            val str = "SHA-1"
            // 创建指定哪个算法的 MessageDigest 实例
            val messageDigest = MessageDigest.getInstance(str)
            // The digest covers the UTF-8 bytes, so the same text hashes the same on every device.
            // The result is 40 hex characters.
            val bytes = input!!.toByteArray(charset = Charsets.UTF_8)
            // 把输入数据加入内部缓冲区，准备做哈希计算
            messageDigest.update(bytes)
            // 真正执行哈希计算，返回哈希结果
            val digest = messageDigest.digest()
            val sb = StringBuilder()
            digest.indices.forEach { i ->
                sb.append(String.format("%02x", digest[i]))
            }
            return sb.toString()
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 写入一条日志
     */
    @JvmStatic
    @Synchronized
    fun log(input: String) {
        val arrayList = ArrayList<String>()
        arrayList.add(input)
        writeLog(contentList = arrayList)
    }

    /**
     * 配置日志目录、文件名和头行
     */
    @JvmStatic
    @Synchronized
    fun configureLog(dir: String, fileName: String, header: String) {
        logDir = dir
        logFileName = fileName
        logHeader = header
    }

    /**
     * 记录异常堆栈
     */
    @JvmStatic
    @Synchronized
    fun logThrowable(input: Throwable?) {
        val arrayList = ArrayList<String>()
        val str = if (input != null) {
            val stringWriter = StringWriter()
            input.printStackTrace(PrintWriter(stringWriter))
            stringWriter.toString()
        } else {
            ""
        }
        arrayList.add(str)
        writeLog(contentList = arrayList)
    }

    /**
     * 将日志条目写入本地文件，超出 50KB 时覆盖；写入失败时忽略
     */
    @JvmStatic
    @Synchronized
    fun writeLog(contentList: ArrayList<String>) {
        // Every failure, including I/O errors, is swallowed, so logging never throws to the
        // caller.
        try {
            val str: String? = logFileName
            // Logging stays off until a file name and header are set. Empty values make every
            // write a silent no-op.
            if (LazyFactory.isEmpty(str) || LazyFactory.isEmpty(logHeader)) {
                return
            }
            val localStringBuffer = StringBuffer()
            localStringBuffer.append(logHeader)
            for (item in contentList) {
                localStringBuffer.append(", $item")
            }
            localStringBuffer.append("\n")
            val localFile = File(logDir)
            if (!localFile.exists()) {
                localFile.mkdirs()
            }
            val localEntityDao = File(logDir, logFileName)
            if (!localEntityDao.exists()) {
                localEntityDao.createNewFile()
            }
            // The file length is in bytes while the entry length counts characters. When the sum
            // passes 50 KB the file is truncated, and only this entry is written.
            val length = localEntityDao.length()
            val dataLength = localStringBuffer.length
            val threshold = 1024 * 50
            val append = length + dataLength <= threshold
            val fileWriter = if (append) FileWriter(localEntityDao, true) else FileWriter(localEntityDao)
            fileWriter.write(localStringBuffer.toString())
            fileWriter.flush()
            fileWriter.close()
        } catch (e: Exception) {
        }
    }

    /**
     * Base64 解码核心实现，遇到非法字符时抛出 IllegalArgumentException。
     */
    @JvmStatic
    fun base64Decode(data: ByteArray): ByteArray {
        // Output is sized for the worst case of 3 bytes per 4 input characters, e.g. 8 characters
        // give 6 bytes. Padding, skipped characters and short tails leave it shorter, and it is
        // trimmed at the end.
        val inLen = data.size
        val maxLen = (inLen * 3) / 4
        var out = ByteArray(maxLen)
        val dec = Base64Tables.decodeTable
        // i：输入位置；state：当前 4 字符组内已读字符数（4、5 表示已遇到填充符）；value：累积位；j：输出位置
        var i = 0
        var state = 0
        var value = 0
        var j = 0
        while (i < inLen) {
            if (state == 0) {
                // 快速路径：连续 4 个有效字符一次解出 3 个字节
                while (i + 4 <= inLen) {
                    // Any table entry that is negative (skipped or padding) makes the whole OR
                    // negative, so one odd character drops the group to the slow per-character
                    // path below.
                    value = (dec[data[i].toInt() and 255] shl 18) or
                            (dec[data[i + 1].toInt() and 255] shl 12) or
                            (dec[data[i + 2].toInt() and 255] shl 6) or
                            dec[data[i + 3].toInt() and 255]
                    if (value < 0) break
                    out[j + 2] = value.toByte()
                    out[j + 1] = (value shr 8).toByte()
                    out[j] = (value shr 16).toByte()
                    j += 3
                    i += 4
                }
                if (i >= inLen) break
            }
            // -1 表示忽略的字符，-2 表示填充符
            val d = dec[data[i].toInt() and 255]
            when (state) {
                0 -> if (d >= 0) {
                    value = d
                    state++
                } else if (d != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                1 -> if (d >= 0) {
                    value = (value shl 6) or d
                    state++
                } else if (d != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                2 -> if (d >= 0) {
                    value = (value shl 6) or d
                    state++
                } else if (d == -2) {
                    // Two characters hold 12 bits; shifting right by 4 keeps the 8 bits of the
                    // single encoded byte. For example "TQ==" yields one byte.
                    out[j] = (value shr 4).toByte()
                    j++
                    state = 4
                } else if (d != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                3 -> if (d >= 0) {
                    value = (value shl 6) or d
                    out[j + 2] = value.toByte()
                    out[j + 1] = (value shr 8).toByte()
                    out[j] = (value shr 16).toByte()
                    j += 3
                    state = 0
                } else if (d == -2) {
                    // Three characters hold 18 bits; shifting right by 2 and 10 gives the two
                    // encoded bytes and drops the 2 filler bits.
                    out[j + 1] = (value shr 2).toByte()
                    out[j] = (value shr 10).toByte()
                    j += 2
                    state = 5
                } else if (d != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                4 -> if (d == -2) {
                    state++
                } else if (d != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                5 -> if (d != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
            }
            i++
        }

        // Input may end without padding. A lone leftover character (state 1) or a single '=' where
        // a second one is required (state 4) is rejected. States 2 and 3 emit their 1 or 2 bytes
        // as if padded.
        when (state) {
            1, 4 -> throw IllegalArgumentException("bad base-64")
            2 -> {
                out[j] = (value shr 4).toByte()
                j++
            }
            3 -> {
                out[j] = (value shr 10).toByte()
                out[j + 1] = (value shr 2).toByte()
                j += 2
            }
        }
        if (j != maxLen) {
            val trimmed = ByteArray(j)
            System.arraycopy(out, 0, trimmed, 0, j)
            out = trimmed
        }
        return out
    }


    /**
     * Base64 编码核心实现
     * 末尾不足 3 字节用 = 填充。
     */
    @JvmStatic
    fun base64Encode(input: ByteArray): ByteArray {
        var inLen = input.size
        val enc = u0.Base64Tables.encodeTable
        // Each full 3-byte group becomes 4 characters, and any remainder takes one more padded
        // group. For example 5 bytes give 4 + 4 = 8 characters, and 0 bytes give an empty array.
        val blocks = (inLen / 3) * 4
        val outLen = if (inLen % 3 > 0) blocks + 4 else blocks
        val out = ByteArray(outLen)
        // 计数从 -1 开始递减，不会归零，因此实际不会插入换行符
        var count = -1
        var j = 0
        var i = 0
        while (i + 3 <= inLen) {
            val threeBytes = ((input[i].toInt() and 255) shl 16) or
                    ((input[i + 1].toInt() and 255) shl 8) or
                    (input[i + 2].toInt() and 255)
            out[j] = enc[(threeBytes shr 18) and 63]
            out[j + 1] = enc[(threeBytes shr 12) and 63]
            out[j + 2] = enc[(threeBytes shr 6) and 63]
            out[j + 3] = enc[threeBytes and 63]
            j += 4
            count -= 1
            if (count == 0) {
                count = 19
                out[j] = 10.toByte() // 换行符
                j += 1
            }
            i += 3
        }
        if (i == inLen - 1) {
            // With one byte left, its 8 bits are shifted left by 4 to fill two 6-bit characters,
            // followed by "==".
            val tail = (input[i].toInt() and 255) shl 4
            out[j] = enc[(tail shr 6) and 63]
            out[j + 1] = enc[tail and 63]
            out[j + 2] = 61.toByte() // '='
            out[j + 3] = 61.toByte()
        } else if (i == inLen - 2) {
            // With two bytes left, 16 bits are shifted left by 2 to fill three 6-bit characters,
            // followed by one "=".
            val tail = ((input[i].toInt() and 255) shl 10) or ((input[i + 1].toInt() and 255) shl 2)
            out[j] = enc[(tail shr 12) and 63]
            out[j + 1] = enc[(tail shr 6) and 63]
            out[j + 2] = enc[tail and 63]
            out[j + 3] = 61.toByte()
        }
        return out
    }


    /**
     * 将 Source 包装为带缓冲的 Source
     */
    @JvmStatic
    fun asBufferedSource(delegate: DateConverter): BufferedSourceWrapper {
        return BufferedSourceWrapper(delegate)
    }

    /**
     * 将 Sink 包装为带缓冲的 Sink
     */
    @JvmStatic
    fun asBufferedSink(delegate: Sink): BufferedSinkWrapper {
        return BufferedSinkWrapper(delegate)
    }

    /**
     * 基于 byteArray 生成 base64 字符串。
     * 调用 [base64Encode] 获取编码后 byte 数组，再用 US-ASCII 解码，
     * UnsupportedEncodingException 包装为 AssertionError。
     */
    @JvmStatic
    fun base64EncodeToString(input: ByteArray): String {
        // US-ASCII is a standard charset on every Java platform, so the AssertionError branch is
        // not expected to run. Base64 output is all ASCII, so each byte maps to one character.
        return try {
            // String(bytes, encoding) 接收字 bytes，转换成字符编码
            // 一个字符对应一个字节，即 1 个 byte 的范围在字符范围内
            // bytes 的取值范围为 -128 ~ 127
            val output = base64Encode(input)
            // base64 编码后的 byte 数组全部为美语字符（英文字母加几个符号）对应的 ACSII 码，小于 127
            String(output, charset("US-ASCII"))
        } catch (e: UnsupportedEncodingException) {
            throw AssertionError(e)
        }
    }

    /**
     * 关闭 Closeable 资源，并正确处理多异常时的 addSuppressed
     */
    @JvmStatic
    fun closeAndAddSuppressed(closeable: Closeable?, throwable: Throwable?) {
        if (closeable == null) return
        // With no primary error, a failure in close propagates to the caller. Otherwise it is
        // attached as suppressed, so the original error is not masked.
        if (throwable == null) {
            closeable.close()
            return
        }
        try {
            closeable.close()
        } catch (closeError: Throwable) {
            PayResultUtils.addSuppressedSafe(throwable, closeError)
        }
    }

    /**
     * 根据字段类型创建对应的 FieldAdapter。
     * 基本类型/BigInteger/String 等优先走专用路径，
     * 枚举、List 泛型、final 类、普通对象依次降级处理。
     */
    @JvmStatic
    fun createFieldAdapter(name: String, type: Class<*>, config: ReaderConfig): FieldAdapter {
        val adapter: FieldAdapter
        // Only the boxed classes match these checks. Primitive classes fall through to the general
        // branches at the end.
        if (type == Byte::class.javaObjectType) {
            adapter = DismissAction(name, config)
        } else if (type == Short::class.javaObjectType) {
            adapter = DeviceInfo(name, config)
        } else if (type == Integer::class.java) {
            adapter = MenuComposables(name, config)
        } else if (type == java.lang.Long::class.java) {
            adapter = ButtonClickHandler(name, config)
        } else if (type == BigInteger::class.java) {
            adapter = SearchHistoryInsert(name, config, 1)
        } else if (type == BigDecimal::class.java) {
            adapter = SearchHistoryInsert(name, config, 0)
        } else if (type == String::class.java) {
            adapter = LazyPlaceholder(name, config)
        } else if (type == Date::class.java) {
            adapter = DescendingOrder(name, config, 1)
        } else if (type == UUID::class.java) {
            adapter = HistoryConverter(
                name, type, type, config,
                1
            )
        } else if (Calendar::class.java.isAssignableFrom(type)) {
            adapter = DescendingOrder(name, config, 0)
        } else {
            if (type.isEnum) {
                val info = TypeInfoCollector()
                val typeConfig: TypeConfig = g_2.s
                typeConfig.fillTypeInfo(info, type)
                var customized = info.customized
                // An enum counts as customized either from its collected type info or from a
                // registered handler that is not the default enum handler.
                if (!customized) {
                    // 已登记的处理器不是默认枚举处理器时，视为自定义处理
                    val handler = typeConfig.cache[type]
                    if (handler != null && handler !is EnumHandler) {
                        customized = true
                    }
                }
                // Only plain enums get the dedicated adapter here. Customized ones, or those with
                // a builder or creator, continue to the final/non-final choice below.
                if (!customized && TypeUtils.findBuilder(type, typeConfig) == null &&
                    TypeUtils.findCreator(type) == null
                ) {
                    return ChineseCharDbHolder(config, type, type, name)
                }
            }
            if ((type as Any) is ParameterizedType) {
                val p = (type as Any) as ParameterizedType
                val rawType = p.rawType
                val actualTypeArguments = p.actualTypeArguments
                if ((rawType == List::class.java || rawType == ArrayList::class.java) && actualTypeArguments.size == 1) {
                    val arg = actualTypeArguments[0]
                    return if (arg == String::class.java) SearchHistoryInsert(
                        config,
                        type,
                        type,
                        name
                    ) else CollectionAdapter(
                        name,
                        arg,
                        config,
                        type,
                        type
                    )
                }
            }
            adapter = if (Modifier.isFinal(type.modifiers)) {
                HistoryConverter(
                    name, type, type, config,
                    0
                )
            } else {
                NoOpAction(config, type, type, name)
            }
        }
        return adapter
    }

    /**
     * 解析 Content-Type 字符串，拆分出 type/subtype 和可选参数列表。
     */
    @JvmStatic
    fun parseMediaType(input: String): MediaType {
        val matcherT = MediaType.TYPE_SUBTYPE.matcher(input)
        // lookingAt anchors the match at the start but does not need to consume the whole string.
        // The rest is handled as parameters.
        if (!matcherT.lookingAt()) {
            throw IllegalArgumentException("No subtype found for: \"$input\"")
        }
        // Locale.US keeps lowercasing independent of the device locale.
        val type = matcherT.group(1).lowercase(Locale.US)
        matcherT.group(2).lowercase(Locale.US)
        var parameterNamesAndValues: MutableList<String?> = ArrayList()
        val parameter = MediaType.PARAMETER.matcher(input)
        var region = matcherT.end()

        while (region < input.length) {
            // Each parameter must begin exactly where the previous match ended. Any gap or garbage
            // in between raises the exception below.
            parameter.region(region, input.length)

            if (!parameter.lookingAt()) {
                throw IllegalArgumentException(
                    "Parameter is not formatted correctly: \"" + input.substring(region) + "\" for: \"" + input + "\""
                )
            }
            val key = parameter.group(1)
            // A match with no name group consumes separator text only and adds nothing.
            if (key == null) {
                region = parameter.end()
                continue
            }

            var value = parameter.group(2)
            if (value == null) {
                value = parameter.group(3)
            } else if (value.startsWith("'") && value.endsWith("'") && value.length > 2) {
                value = value.substring(1, value.length - 1) // Strip the single quotes.
            }

            // Names and values are stored flat, so names sit at even indices and each value
            // follows its name.
            parameterNamesAndValues.add(key)
            parameterNamesAndValues.add(value)
            region = parameter.end()
        }

        return MediaType(
            input, type,
            parameterNamesAndValues.toTypedArray<String?>()
        )
    }

    /**
     * 拼接应用、系统、设备及登录用户信息
     */
    @JvmStatic
    fun buildDeviceInfo(): String {
        var deviceInfo: String = "From: == " + localizeText("app_name") + " ==, ";
        deviceInfo += "App Version: 1.28";
        deviceInfo += ", Android: " + Build.VERSION.RELEASE;
        deviceInfo += ", Device: " + (App.deviceInfo.name as String);
        deviceInfo += ", Model/Product: " + Build.MODEL + " (" + Build.PRODUCT + ")";
        // User details are added only for a logged-in session.
        if (UserSession.isLoggedIn()) deviceInfo += ",User: " + UserSession.getUserName() + '(' + UserSession.getLoginSource()
            .label() + ')';
        return deviceInfo
    }

    @JvmStatic
    fun isGetsocknameError(assertionError: AssertionError): Boolean {
        // All three conditions must hold: a cause, a message, and the "getsockname failed" text.
        return (assertionError.cause != null
                && assertionError.message != null
                && assertionError.message!!.contains("getsockname failed"))
    }

    @JvmStatic
    @Throws(IOException::class)
    fun openSink(socket: Socket): OkioSink {
        // The same timeout object is passed to both the inner and the outer sink, so both work
        // against one deadline for this socket.
        val timeout = Timeout(socket)
        val sink = OkioSink(1, socket.getOutputStream(), timeout)
        return OkioSink(0, timeout, sink)
    }

    @JvmStatic
    fun openSource(source: InputStream): BeitieSingleDao {
        // A plain stream gets a no-op timeout, so reads carry no deadline.
        return BeitieSingleDao(source, NoopTimeout())
    }

    @JvmStatic
    @Throws(IOException::class)
    fun openSource(socket: Socket): BeitieSingleDao {
        // As with openSink, one timeout instance is shared by both source layers.
        val timeout = Timeout(socket)
        val source = BeitieSingleDao(socket.getInputStream(), timeout)
        return BeitieSingleDao(timeout, source)
    }

}
