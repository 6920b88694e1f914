package app.hash

import java.io.InputStream
import java.security.MessageDigest

/** Lower-case hex MD5 of the rest of this stream; the stream is read to its end, not closed. */
fun InputStream.md5(): String {
    val digest = MessageDigest.getInstance("MD5")
    val buf = ByteArray(64 * 1024)
    while (true) {
        val n = read(buf)
        if (n < 0) break
        digest.update(buf, 0, n)
    }
    return digest.digest().joinToString("") { "%02x".format(it) }
}
