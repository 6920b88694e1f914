/*
 * Provides shared helpers for the app: SHA-1 hex hashing, an append-only local log file, closing
 * resources while keeping exceptions, a device and user summary line, and a check on one kind of
 * socket assertion error. configureLog stores directory, file name and header in shared fields.
 * log and logThrowable wrap their input in a one-element list and pass it to writeLog, which reads
 * those fields. The logging methods synchronize on this object, so their writes do not interleave.
 */
package app.util2

import android.os.Build
import app.lanrotia.dao.UserSession
import app.download.localizeText
import com.galterel.shufa.App
import app.util.LazyFactory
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
    /**
     * Directory for the log file; writeLog creates it if it does not exist.
     */
    @JvmField
    var logDir = ""
    @JvmField
    var logFileName = ""
    /**
     * Written at the start of every log line; while it is empty, writeLog writes nothing.
     */
    @JvmField
    var logHeader = ""

    /**
     * 对输入字符串计算 SHA-1 散列，返回十六进制字符串。
     * 若输入为空或计算异常，返回 null。
     */
    @JvmStatic
    fun sha1(input: String?): String? {
        try {
            // Null or empty input returns null before any hashing is done.
            if (LazyFactory.isEmpty(input)) return null
            val str = "SHA-1"
            // 创建指定哪个算法的 MessageDigest 实例
            val messageDigest = MessageDigest.getInstance(str)
            // UTF-8 encoding keeps the hash independent of the platform's default charset.
            val bytes = input!!.toByteArray(charset = Charsets.UTF_8)
            // 把输入数据加入内部缓冲区，准备做哈希计算
            messageDigest.update(bytes)
            // 真正执行哈希计算，返回哈希结果
            val digest = messageDigest.digest()
            val sb = StringBuilder()
            // Each byte becomes two lowercase hex digits, so the 20-byte digest gives 40
            // characters; a byte of -1 formats as "ff" and 10 as "0a".
            digest.indices.forEach { i ->
                sb.append(String.format("%02x", digest[i]))
            }
            return sb.toString()
        } catch (e: Exception) {
            // Any failure, such as the algorithm being unavailable, also returns null.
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
        // A null throwable logs an empty entry, so the line holds only the header and ", ".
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
        try {
            val str: String? = logFileName
            // Logging stays off until configureLog has set a non-empty file name and header.
            if (LazyFactory.isEmpty(str) || LazyFactory.isEmpty(logHeader)) {
                return
            }
            val localStringBuffer = StringBuffer()
            localStringBuffer.append(logHeader)
            for (item in contentList) {
                // Entries are joined after the header; header "H" with ["a"] gives "H, a" plus a
                // newline.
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
            val length = localEntityDao.length()
            val dataLength = localStringBuffer.length
            val threshold = 1024 * 50
            // The file's byte length plus the new line's length is compared with 51200. With 51000
            // + 300 the file is overwritten and then holds only this line.
            val append = length + dataLength <= threshold
            val fileWriter = if (append) FileWriter(localEntityDao, true) else FileWriter(localEntityDao)
            try {
                fileWriter.write(localStringBuffer.toString())
                fileWriter.flush()
            } finally {
                // Closing in finally releases the file even when write throws; the outer catch
                // then discards the error.
                fileWriter.close()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 关闭 Closeable 资源，并正确处理多异常时的 addSuppressed
     */
    @JvmStatic
    fun closeAndAddSuppressed(closeable: Closeable?, throwable: Throwable?) {
        if (closeable == null) return
        if (throwable == null) {
            // With no pending throwable, an exception from close reaches the caller.
            closeable.close()
            return
        }
        try {
            // A close failure is attached to the existing throwable, so that throwable stays the
            // primary error.
            closeable.close()
        } catch (closeError: Throwable) {
            throwable.addSuppressed(closeError)
        }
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
        // User name and login-source label are added only for a logged-in session.
        if (UserSession.isLoggedIn()) deviceInfo += ",User: " + UserSession.getUserName() + '(' + UserSession.getLoginSource()
            .label() + ')';
        return deviceInfo
    }

    /**
     * Returns true only when a cause is present and the message contains "getsockname failed"; a
     * null message gives false.
     */
    @JvmStatic
    fun isGetsocknameError(assertionError: AssertionError): Boolean {
        return (assertionError.cause != null
                && assertionError.message != null
                && assertionError.message!!.contains("getsockname failed"))
    }


}
