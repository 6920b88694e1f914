/*
 * Collects app-wide helpers: merging and editing org.json objects, turning a host string into a
 * lowercase name or compressed IPv6 text, packing durations into a long, and producing a cached
 * JPEG tile for one character wrapped in a LanrotiaSingle. canonicalHost sends IPv6 input through
 * parseIpv6, and convertDuration falls back to toRawDuration for out-of-range values.
 * createCharSingle gets its path from chartCacheFile and stamps the workId that isSpecialWork
 * tests. The file helpers read App.appContext, so it must already be set, for example by
 * syncAppContext.
 */
package app.util3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import app.download.ShapeHolder
import app.theme.ThemeColors
import app.util.JsonCodec
import com.galterel.shufa.App
import com.galterel.shufa.R
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.tool.PuzzleItem
import com.galterel.shufa.ui.tool.PuzzleLog
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale
import java.util.regex.Pattern
import kotlin.time.toTimeUnit
import org.json.JSONException
import org.json.JSONObject

object AppUtils2{
    @JvmStatic
    @Composable
    fun syncAppContext() {
        // This runs on every recomposition of the caller; the stored context is the application
        // context of whatever LocalContext the current composition provides.
        val context = LocalContext.current
        App.setAppContext(context)
    }

    /**
     * Copies every key of json1 and then of json2 into a new object, so json2's value wins on a
     * duplicate key. A null argument is skipped, and two nulls give an empty object. A
     * JSONException stops the copy and goes to logThrowable, and the keys copied so far are still
     * returned.
     */
    fun mergeJson(json1: JSONObject?, json2: JSONObject?): JSONObject {
        val json = JSONObject()
        try {
            val jsonArray = arrayOf(json1, json2)
            for (jsonObject in jsonArray) {
                if (jsonObject != null) {
                    for(key in jsonObject.keys()){
                        json.put(key, jsonObject.get(key))
                    }
                }
            }
        } catch (e: JSONException) {
            MiscUtils.logThrowable(e)
        }
        return json
    }

    /**
     * A null value deletes the key instead of storing JSON null, so readers see the field as
     * absent.
     */
    @Throws(JSONException::class)
    fun putNullableBoolean(json: JSONObject, name: String, value: Boolean?) {
        if (value == null) {
            json.remove(name)
        } else {
            json.put(name, value)
        }
    }

    /**
     * Parses input[pos, limit) as IPv6 text into 16 bytes and returns null on any syntax error;
     * filled counts the bytes written so far. Each group of one to four hex digits is stored
     * big-endian in two bytes. A "::" is accepted only once; it reserves one zero group and then
     * sets compress. Example "1::2": group 1 fills bytes 0-1, "::" moves filled to 4 with compress
     * 4, and group 2 fills bytes 4-5. Bytes 4-5 are then moved to 14-15 and bytes 4-13 are zeroed.
     */
    fun parseIpv6(pos: Int, limit: Int, input: String): InetAddress? {
        var i = pos
        val address = ByteArray(16)
        var filled = 0
        var compress = -1
        var groupOffset = -1
        while (i < limit) {
            if (filled == 16) return null
            if (i + 2 <= limit && input.startsWith("::", i)) {
                if (compress != -1) return null
                i += 2
                filled += 2
                compress = filled
                if (i == limit) break
            } else if (filled != 0) {
                if (input.startsWith(":", i)) {
                    i++
                } else if (input.startsWith(".", i)) {
                    // Trailing dotted IPv4 part replaces the last parsed group and fills four bytes
                    val addressStart = filled - 2
                    var addressOffset = addressStart
                    var ipv4Pos = groupOffset
                    while (ipv4Pos < limit) {
                        if (addressOffset == 16) return null
                        if (addressOffset != addressStart) {
                            if (input[ipv4Pos] != '.') return null
                            ipv4Pos++
                        }
                        var octet = 0
                        val octetStart = ipv4Pos
                        while (ipv4Pos < limit) {
                            val c = input[ipv4Pos]
                            if (c < '0' || c > '9') break
                            // Rejects a leading zero followed by more digits, such as "01"; a lone
                            // 0 is allowed.
                            if (octet == 0 && octetStart != ipv4Pos) return null
                            octet = octet * 10 + c.code - '0'.code
                            if (octet > 255) return null
                            ipv4Pos++
                        }
                        if (ipv4Pos - octetStart == 0) return null
                        address[addressOffset] = octet.toByte()
                        addressOffset++
                    }
                    // Exactly four octets must be read: they start two bytes before filled and
                    // must end two bytes after it.
                    if (addressOffset != filled + 2) return null
                    filled += 2
                    break
                } else {
                    return null
                }
            }
            groupOffset = i
            var groupValue = 0
            while (i < limit) {
                val digit = Character.digit(input[i], 16)
                if (digit == -1) break

                groupValue = (groupValue shl 4) + digit
                i++
            }
            val groupLength = i - groupOffset
            // An empty group (a stray colon) or one longer than four digits makes the text
            // invalid.
            if (groupLength == 0 || groupLength > 4) return null

            address[filled] = (groupValue.ushr(8) and 0xff).toByte()
            address[filled + 1] = (groupValue and 0xff).toByte()
            filled += 2
        }
        // A short address is valid only with "::": the bytes written after compress move to the
        // end and the gap is zero-filled.
        if (filled != 16) {
            if (compress == -1) return null

            System.arraycopy(address, compress, address, 16 - (filled - compress), filled - compress)
            Arrays.fill(address, compress, compress + (16 - filled), 0.toByte())
        }
        return InetAddress.getByAddress(address)
    }

    /**
     * Packs a value as (number shl 1) + 1, so the low bit is 1; for example 5 becomes 11.
     */
    fun toRawDuration(number: Long): Long {
        return (number shl 1) + 1
    }

    /**
     * Builds filesDir/chars/new_<c>.jpg and creates the folder if needed, but not the file itself;
     * createCharSingle checks exists() to decide whether to draw.
     */
    fun chartCacheFile(c: Char): File {
        val outputDir = App.appContext.filesDir.absolutePath + "/chars/new_$c.jpg"
        val file = File(outputDir)
        val parentFolder = file.parentFile
        if (parentFolder != null) {
            parentFolder.mkdirs()
        }
        return file
    }

    /**
     * Turns each T into a space, then removes a trailing dot, digits and optional Z, so
     * "10:15:30.250Z" becomes "10:15:30". A Z with no fraction before it, as in "10:15:30Z",
     * stays.
     */
    fun stripFraction(str: String): String {
        val formattedStr = str.replace("T", " ")
        val pattern = Pattern.compile("\\.[0-9]+[Z]?$")
        val matcher = pattern.matcher(formattedStr)
        return matcher.replaceAll("")
    }

    /**
     * Matches entries built by createCharSingle, which assigns this same workId.
     */
    fun isSpecialWork(lanrotiaWork: LanrotiaSingle): Boolean {
        return lanrotiaWork.workId == 123512
    }

    fun singletonList2(element: Any?): MutableList<Any?> {
        return java.util.Collections.singletonList(element)
    }

    /**
     * Draws the tile only when its cached file is missing and otherwise reuses the stored image.
     * The returned item's original and thumbnail paths both point at that file. A
     * FileNotFoundException from opening the output stream reaches the caller.
     */
    @Throws(FileNotFoundException::class)
    fun createCharSingle(chartParam: Char): LanrotiaSingle {
        val chartFile = chartCacheFile(chartParam)
        if (!chartFile.exists()) {
            val bounds = RectF()
            bounds.top = 0.0f
            bounds.bottom = 200.0f
            bounds.left = 0.0f
            bounds.right = 200.0f
            val imageBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(imageBitmap)
            val paint = Paint()
            paint.style = Paint.Style.FILL
            // One paint fills the 200x200 tile and then strokes its border at width 3, both in the
            // default background color.
            paint.color = ContextCompat.getColor(App.appContext, R.color.default_hz_bg_color)
            canvas.drawRoundRect(bounds, 3f, 3f, paint)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 3f
            canvas.drawRoundRect(bounds, 3f, 3f, paint)
            val paint2 = Paint()
            paint2.color = androidx.compose.ui.graphics.Color(ThemeColors.getBackground().toULong()).toArgb()
            paint2.isAntiAlias = true
            paint2.strokeCap = Paint.Cap.ROUND
            paint2.textAlign = Paint.Align.CENTER
            paint2.textSize = 150f
            paint2.typeface = ShapeHolder.defaultShape.value as android.graphics.Typeface
            val x = canvas.width/2
            val rect = Rect()
            var fontMetrics = paint2.fontMetrics
            paint2.getTextBounds(chartParam.toString(), 0, 1, rect)
            val textBaseline = fontMetrics.bottom
            // Centers the font's top-to-bottom box vertically: with top -140 and bottom 30,
            // center1 = 170/2 - 30 = 55, so y = 100 + 55 = 155. textAlign CENTER centers the glyph
            // on x = 100.
            val center1 = (textBaseline - fontMetrics.top)/ 2 - textBaseline
            val y = (canvas.height / 2) + center1 + 0.0f
            canvas.drawText(chartParam.toString(), x.toFloat(), y, paint2)
            // use closes the stream even if compress throws, and the bitmap is recycled only after
            // it has been written.
            FileOutputStream(chartFile).use { fs ->
                imageBitmap.compress(
                    Bitmap.CompressFormat.JPEG, 100, fs)
            }
            imageBitmap.recycle()
        }
        val lanrotiaSingle = LanrotiaSingle()
        lanrotiaSingle.chars = chartParam.toString()
        lanrotiaSingle.workId = 123512
        lanrotiaSingle.orgUrl = chartFile.absolutePath
        lanrotiaSingle.orgThumbnailUrl = chartFile.absolutePath
        return lanrotiaSingle
    }

    /**
     * Only an index below the array size is cleared; a larger one is ignored.
     */
    fun clearSlot(index: Int, array: Array<Any?>) {
        if (index < array.size) {
            array[index] = null
        }
    }

    /**
     * Returns a normalized host, or null if the text is unusable. Text containing a colon is
     * parsed as IPv6, with or without square brackets, and rewritten in compressed form. Any other
     * text goes through IDN.toASCII and is lowercased with Locale.US. It is then rejected if it
     * holds control characters, non-ASCII characters or any character of unsafePattern.
     */
    fun canonicalHost(socketHost: String): String? {
        val unsafePattern = " #%/:?@[\\]"
        return if (socketHost.contains(":")) {
            val address = if (socketHost.startsWith("[") && socketHost.endsWith("]")) {
                parseIpv6(1, socketHost.length - 1, socketHost)
            } else {
                parseIpv6(0, socketHost.length, socketHost)
            }
            if (address == null) {
                null
            } else {
                // getByAddress gives 16 bytes for ordinary IPv6 and a 4-byte address for
                // IPv4-mapped input, which the else branch returns as dotted text.
                val byteCount = address.address
                if (byteCount.size == 16) {
                    // The first pass finds the longest run of zero groups that covers at least two
                    // groups (4 bytes). The comparison is strict, so on a tie the earlier run is
                    // kept.
                    var bestRunOffset = -1
                    var bestRunLength = 0
                    var index = 0
                    while (index < byteCount.size) {
                        var currentRunOffset = index
                        while (currentRunOffset < 16 && byteCount[currentRunOffset].toInt() == 0 && byteCount[currentRunOffset.plus(1)].toInt() == 0) {
                            currentRunOffset += 2
                        }
                        val currentRunLength = currentRunOffset - index
                        if (currentRunLength > bestRunLength && currentRunLength >= 4) {
                            bestRunOffset = index
                            bestRunLength = currentRunLength
                        }
                        index = currentRunOffset + 2
                    }
                    // The second pass writes each group in hex without leading zeros, separated by
                    // colons, and puts "::" in place of the chosen run. For example,
                    // 1:0:0:0:0:0:0:1 becomes "1::1". A run at the very end gets its second colon
                    // from the branch below.
                    val out = okio.Buffer()
                    var currentRunOffset = 0
                    while (currentRunOffset < byteCount.size) {
                        if (currentRunOffset == bestRunOffset) {
                            out.writeByte(58)
                            currentRunOffset += bestRunLength
                            if (currentRunOffset == 16) {
                                out.writeByte(58)
                            }
                        } else {
                            if (currentRunOffset > 0) {
                                out.writeByte(58)
                            }
                            val group = ((byteCount[currentRunOffset].toInt() and 0xff) shl 8) or (byteCount[currentRunOffset.plus(1)].toInt() and 0xff)
                            out.writeHexadecimalUnsignedLong(group.toLong())
                            currentRunOffset += 2
                        }
                    }
                    out.readUtf8()
                } else {
                    if (byteCount.size != 4) {
                        throw AssertionError("Invalid IPv6 address: '$socketHost'")
                    }
                    address.hostAddress
                }
            }
        } else {
            try {
                // IDN.toASCII throws IllegalArgumentException on names it cannot convert, which
                // the catch turns into null.
                val host = IDN.toASCII(socketHost).lowercase(Locale.US)
                if (host.isEmpty()) {
                    null
                } else {
                    for (index in 0 until host.length) {
                        if (host[index].code <= 31 || host[index].code >= 127 || unsafePattern.indexOf(host[index]) != -1) {
                            return null
                        }
                    }
                    host
                }
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    /**
     * Packs sourceDuration, given in targetUnit, into one long. A value within the bound constant,
     * converted to targetUnit, becomes nanoseconds shifted left one bit, so its low bit is 0. A
     * larger value becomes milliseconds, is clamped to the symmetric bound and goes through
     * toRawDuration, so its low bit is 1.
     */
    fun convertDuration(sourceDuration: Long, targetUnit: kotlin.time.DurationUnit): Long {
        val nanosUnit = kotlin.time.DurationUnit.NANOSECONDS.toTimeUnit()
        val targetTimeUnit = targetUnit.toTimeUnit()
        var conversionConstant = targetTimeUnit.convert(4611686018426999999L, nanosUnit)
        return if (-conversionConstant <= sourceDuration && sourceDuration <= conversionConstant) {
            nanosUnit.convert(sourceDuration, targetTimeUnit) shl 1
        } else {
            val millisUnit = kotlin.time.DurationUnit.MILLISECONDS
            val millis = millisUnit.toTimeUnit().convert(sourceDuration, targetTimeUnit)
            val coerceder = millis.coerceIn(-4611686018427387903L, 4611686018427387903L)
            toRawDuration(coerceder)
        }
    }

    /**
     * Reads the text as a whole PuzzleLog first. If that throws for any reason, it reads the text
     * as a bare PuzzleItem array and wraps it in a new PuzzleLog. An exception from the array
     * parse reaches the caller.
     */
    fun loadPuzzleLog(jsonStr:String): PuzzleLog {
        var puzzleLog: PuzzleLog
        try {
            puzzleLog = JsonCodec.parseObject(PuzzleLog::class.java, jsonStr)
        } catch (e: Exception) {
            val list = JsonCodec.parseArray(PuzzleItem::class.java, jsonStr)
            puzzleLog = PuzzleLog()
            puzzleLog.items = list
        }
        return puzzleLog
    }
}
