package app.lanrotia.dao

import com.galterel.shufa.data.LanrotiaImage
import com.galterel.shufa.data.LanrotiaWork

/**
 * The orders picked by kind: 0 works by year, 1 works by id, 2 Jizi history newest first,
 * 3 (OrderType.SingleCount) images with the most singles first, any other kind primary works
 * first. All keep the order of equal items.
 */
class WorkComparator(private val kind: Int) : Comparator<Any?> {
    constructor(order: OrderType) : this(order.kind)

    enum class OrderType(val kind: Int) { SingleCount(3) }

    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0 -> compareValues((a as LanrotiaWork).ceYear, (b as LanrotiaWork).ceYear)
        1 -> compareValues((a as LanrotiaWork).id, (b as LanrotiaWork).id)
        2 -> compareValues((b as JiziHistory).time, (a as JiziHistory).time)
        3 -> compareValues((b as LanrotiaImage).singleCount, (a as LanrotiaImage).singleCount)
        else -> compareValues(!(a as LanrotiaWork).primary, !(b as LanrotiaWork).primary)
    }
}
