package hpack

import app.util2.AppUtil
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.Source

class HpackReader
    (upstream: Source) {
    val headerList: ArrayList<Header> = ArrayList()
    val source: BufferedSource = AppUtil.asBufferedSource(upstream)

    /**
     * Set to the maximum size of the dynamic table. This is the absolute maximum size that the
     * dynamic table can be. In practice, it is likely to be much smaller as elements are evicted by
     * new insertions.
     */
    var maxDynamicTableByteCount = 4096

    /**
     * The decoded header table. Entries are stored from the end of the array backwards. The dynamic
     * table can grow or shrink in length, though its size is capped by [maxDynamicTableByteCount].
     */
    var dynamicTable = arrayOfNulls<Header>(8)

    /** Next available index of `dynamicTable`. Values are stored from the end of the array backwards.  */
    var nextHeaderIndex = dynamicTable.size - 1

    /** Number of occupied entries in `dynamicTable`.  */
    var dynamicTableCount = 0

    /** Total number of bytes in `dynamicTable`.  */
    var dynamicTableByteCount = 0
    fun evictToRecoverBytes(bytesToRecover: Int): Int {
        var bytesToEvict = bytesToRecover
        var entriesToEvict = 0
        if (bytesToEvict > 0) {
            // determine how many headers need to be evicted.
            for (j in dynamicTable.size - 1 downTo nextHeaderIndex) {
                if (bytesToEvict <= 0) break
                val evicted = dynamicTable[j]!!
                bytesToEvict -= evicted.hpackSize
                dynamicTableByteCount -= evicted.hpackSize
                dynamicTableCount--
                entriesToEvict++
            }
            System.arraycopy(dynamicTable, nextHeaderIndex + 1, dynamicTable,
                    nextHeaderIndex + 1 + entriesToEvict, dynamicTableCount)
            nextHeaderIndex += entriesToEvict
        }
        return entriesToEvict
    }

    /** Reads a byte string header name or value, optionally using Huffman encoding.  */
    fun readByteString(): ByteString {
        val firstByte = source.readByte().toInt()
        val huffmanDecode = firstByte and 0x80 == 0x80 // 1NNNNNNN
        val length = readInt(firstByte and 0xff, 0x7f).toLong() // .NNNNNNN
        if (huffmanDecode) {
            val decoded = Buffer()
            val root = Huffman.root
            var node = root
            var accumulator = 0
            var accumulatorBitCount = 0
            var i = 0L
            while (i < length) {
                val byteIn = source.readByte().toInt() and 0xff
                accumulator = (accumulator shl 8) or byteIn
                accumulatorBitCount += 8
                // Walk the Huffman tree eight bits at a time, emitting a symbol at each leaf.
                while (accumulatorBitCount >= 8) {
                    val children = node.children!!
                    node = children[(accumulator ushr (accumulatorBitCount - 8)) and 0xff]!!
                    if (node.children == null) {
                        decoded.writeByte(node.symbol)
                        accumulatorBitCount -= node.terminalBitCount
                        node = root
                        continue
                    }
                    accumulatorBitCount -= 8
                }
                i++
            }
            // Drain the remaining bits; leftover padding that does not complete a symbol is ignored.
            while (accumulatorBitCount > 0) {
                val children = node.children!!
                val next = children[(accumulator shl (8 - accumulatorBitCount)) and 0xff]!!
                if (next.children != null) {
                    break
                }
                val bitCount = next.terminalBitCount
                if (bitCount > accumulatorBitCount) {
                    break
                }
                decoded.writeByte(next.symbol)
                accumulatorBitCount -= bitCount
                node = root
            }
            return decoded.readByteString(decoded.size)
        }
        return source.readByteString(length)
    }

    fun getHeaderName(index: Int): ByteString {
        return if (index in 0..ConvertStrings.staticTable.size - 1) ConvertStrings.staticTable[index].name else {
            val dynamicTableOffset = index - ConvertStrings.staticTable.size
            val dynamicTableIndex = nextHeaderIndex + 1 + dynamicTableOffset
            if (dynamicTableIndex in 0..dynamicTable.size - 1) {
                dynamicTable[dynamicTableIndex]!!.name
            } else throw IOException("Header index too large " + (index + 1))

        }
    }

    fun insertIntoDynamicTable(entry: Header) {
        headerList.add(entry)
        val delta = entry.hpackSize

        // if the new header is too big, drop all entries.
        if (delta > maxDynamicTableByteCount) {
            dynamicTable.fill(null)
            nextHeaderIndex = dynamicTable.size - 1
            dynamicTableCount = 0
            dynamicTableByteCount = 0
            return
        }

        // Evict headers to the required length.
        val bytesToRecover = dynamicTableByteCount + delta - maxDynamicTableByteCount
        evictToRecoverBytes(bytesToRecover)
        // Adding a value to the dynamic table.
        if (dynamicTableCount + 1 > dynamicTable.size) { // Need to grow the dynamic table.
            val doubled = arrayOfNulls<Header>(dynamicTable.size * 2)
            System.arraycopy(dynamicTable, 0, doubled, dynamicTable.size, dynamicTable.size)
            nextHeaderIndex = dynamicTable.size - 1
            dynamicTable = doubled
        }
        val dIndex = nextHeaderIndex--
        dynamicTable[dIndex] = entry
        dynamicTableCount++
        dynamicTableByteCount += delta
    }

    /**
     * Reads a prefix-coded integer: the bits of [firstByte] under [prefixMask] hold the value unless
     * they are all set, in which case it continues in 7-bit groups from the source.
     */
    fun readInt(firstByte: Int, prefixMask: Int): Int {
        val prefix = firstByte and prefixMask
        if (prefix < prefixMask) return prefix // This was a single byte value.

        // This is a multibyte value. Read 7 bits at a time.
        var result = prefixMask.toLong()
        var shift = 0
        while (true) {
            val b = source.readByte().toInt() and 0xff
            if (shift > 28) throw IOException("HPACK integer too large")
            if (b and 0x80 != 0) { // Equivalent to (b >= 128) since b is unsigned.
                result += (b and 0x7f).toLong() shl shift
                shift += 7
            } else {
                result += b.toLong() shl shift // Last byte.
                if (result > Int.MAX_VALUE) throw IOException("HPACK integer too large")
                break
            }
            if (result > Int.MAX_VALUE) throw IOException("HPACK integer too large")
        }
        return result.toInt()
    }

}
