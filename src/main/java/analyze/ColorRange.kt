package analyze

/** A slider's range [min]..[max] starting at [default]; [offset] is added to the level to get the value used. */
data class ColorRange(val min: Int, val default: Int, val max: Int, val offset: Int)
