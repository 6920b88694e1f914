package hpack

class Http2Settings {
    /** Bitfield of which flags that values contains.  */
    var presentFlags = 0
    val values = IntArray(10)

    operator fun set(id: Int, value: Int) {
        if (id in values.indices) {
            presentFlags = presentFlags or (1 shl id)
            values[id] = value
        }
    }

    /** Setting 7 holds the initial window size; 65535 when it is not set. */
    val initialWindowSize: Int
        get() = if ((presentFlags and 0x80) != 0) values[7] else 65535

    fun merge(other: Http2Settings) {
        for (i in 0..9) {
            if (1 shl i and other.presentFlags != 0) {
                this[i] = other.values[i]
            }
        }
    }
}
