/*
 * Orders a list around a target chosen by mode. Modes 0 and 1 put the target work first, matching
 * by equality or by id. Any other mode orders singles by the Int their workId maps to.
 */
package app.lanrotia.dao

import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.LanrotiaWork

import java.util.Comparator
import java.util.LinkedHashMap

class BackClickHandler(val target: Any, val mode: Int) : Comparator<Any?> {

    // 0、1：目标碑帖排在前面；其他：按 map 中 workId 对应的值排序
    override fun compare(x: Any?, y: Any?): Int {
        return when (mode) {
            0 -> {
                val work = target as LanrotiaWork
                // compareValues puts false before true, so an element equal to target gets false
                // here and sorts ahead of the others.
                compareValues(x as LanrotiaWork != work, y as LanrotiaWork != work)
            }
            1 -> {
                val work = target as LanrotiaWork
                compareValues((y as LanrotiaWork).id == work.id, (x as LanrotiaWork).id == work.id)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val order = target as LinkedHashMap<Int, Int>
                // A workId missing from the map yields null, which compareValues places before
                // every number.
                compareValues(order[(x as LanrotiaSingle).workId], order[(y as LanrotiaSingle).workId])
            }
        }
    }
}
