package lanrotia.search

/** One recorded point of a handwriting stroke: the pointer that drew it, its position and touch size. */
data class TouchPoint(val pointerId: Int, val x: Float, val y: Float, val size: Float)
