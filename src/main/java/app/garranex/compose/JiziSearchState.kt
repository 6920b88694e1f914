package app.garranex.compose

import androidx.compose.runtime.mutableStateOf
import app.lanrotia.dao.FilterKey
import app.lanrotia.dao.BackClickHandler as SortComparator
import app.lanrotia.dao.workOfSingle
import app.ui2.SwitchAction
import app.ui.compose2.isWorkVisible
import app.util3.AppUtils2.chartCacheFile
import app.util3.AppUtils2.isSpecialWork
import app.util3.AppUtils.singleUrl
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.LanrotiaWork

/**
 * allWorks flattens allMap in its insertion order. displayList is pre, or allWorks when pre is
 * empty.
 */
class JiziSearchState(val key: Char, pre: ArrayList<LanrotiaSingle>, allMap: LinkedHashMap<String, List<LanrotiaSingle>>) {
    val allWorks: ArrayList<LanrotiaSingle>
    val displayList: List<LanrotiaSingle>

    init {
        var workHolder = ArrayList<LanrotiaSingle>()
        for (cl in allMap.values) {
            workHolder.addAll(cl)
        }
        allWorks = workHolder

        workHolder = pre.ifEmpty { allWorks }
        displayList = workHolder
    }

    var changed = false
    var pendingSingle: LanrotiaSingle? = null
    var loading = false

    val singleState = mutableStateOf(LanrotiaSingle.EMPTY_SINGLE)
    val singlePath: String
        get() {
            val s = singleState.value
            // Special works show a cached chart file keyed by the single's chars. Others use
            // orgUrl, falling back to singleUrl when it is null.
            return if (isSpecialWork(s)) {
                chartCacheFile(
                        s.chars.first()
                ).absolutePath
            } else s.orgUrl ?: singleUrl(s)
        }

    /** True when no default candidate passed the filters and allWorks was filtered instead (JiziViewModel.updateCounts). */
    var usingFallback = false
    /** A note on the current pick; updateCounts clears it before each selection. */
    val selectionNote = mutableStateOf<String?>(null)

    var selectedWorks: List<LanrotiaSingle>? = emptyList()

    val groupsState = mutableStateOf<Map<String, List<LanrotiaSingle>>?>(null)

    /**
     * Returns false when no entries remain. selectedWorks is still set to the empty list, while
     * the single and groups keep their old values.
     */
    fun applyFilter(pre_: List<LanrotiaSingle>, filterKey: FilterKey?, work: LanrotiaWork?): Boolean {
        val l = pre_
        // Entries of work 123510 are kept apart from the per-work ordering
        val l2 = l.filter { it.workOfSingle().id != 123510 }
        val singlesToMove = l.filterNot { it in l2 }

        // Distinct works of the remaining entries
        val works = l2.map { it.workOfSingle() }.distinct()
        // Split the works by visibility; partitioning keeps the relative order in each group
        var part_sub = works.partition{ it.isWorkVisible() }

        val pattern = mutableListOf<LanrotiaSingle>()
        // The separated entries come first
        pattern.addAll(singlesToMove)
        // If the selected work is among the entries and passes the filter, only its singles follow
        // the separated ones. Otherwise all works are ordered by SortComparator, visible before
        // hidden. For example, visible A, hidden B and visible C give A, C, B.
        run search@{
            if (work != null) {
                val li = works.filter { it.id == work.id }
                val li_f = if (filterKey != null) {
                    li.filter { it.font.matches(filterKey) }
                } else li
                if (li_f.isNotEmpty()) {
                    li_f.forEach { mi ->
                        val workSingles = l2.filter { it.workId == mi.id }
                        pattern.addAll(workSingles)
                    }
                    return@search
                }

                // not found, order the works with the comparator for the selected work
                val priorityWorks = works.sortedWith(SortComparator(work, 1))
                val part_sub_prioritized = priorityWorks.partition {
                    it.isWorkVisible()
                }
                part_sub = part_sub_prioritized
            }
            if (filterKey != null) {
                // filter both parts
                val filtered_t = part_sub.first.filter { it.font.matches(filterKey) }
                val filtered_f = part_sub.second.filter { it.font.matches(filterKey) }
                // use filtered sub-parts
                part_sub = Pair(filtered_t, filtered_f)
            }
            // fill pattern with work list from both partitions
            part_sub.first.forEach { mi ->
                val workSingles = l2.filter { it.workId == mi.id }
                pattern.addAll(workSingles)
            }
            part_sub.second.forEach { mi ->
                val workSingles = l2.filter { it.workId == mi.id }
                pattern.addAll(workSingles)
            }
        }

        selectedWorks = pattern
        if (selectedWorks!!.isNotEmpty()) {
            // Groups singles by folder name. A later work with the same chineseFolder is appended to
            // the earlier group.
            val m = LinkedHashMap<String, List<LanrotiaSingle>>()
            selectedWorks!!.map { it.workOfSingle() }.distinct()
                .forEach { work: LanrotiaWork ->
                    val p = work.chineseFolder()
                    val l = selectedWorks!!.filter { it.workId == work.id }
                    m[p] = m[p].orEmpty() + l
                }
            // selectedWorks becomes the flattened groups, so its order matches the running counts
            // in indexOfGroup.
            val k = m.values.flatten()
            val ini = m.entries.first().value
            val fi = ini.first()
            // A pending single is shown only if it survived filtering, otherwise the first single
            // of the first group is shown. The pending single is cleared either way.
            if (pendingSingle != null) {
                if (selectedWorks!!.contains(pendingSingle)) {
                    setSingle(pendingSingle!!)
                } else {
                    setSingle(fi)
                }
                pendingSingle = null
            } else {
                setSingle(fi)
            }
            this.selectedWorks = k
            // 更新准确的分组状态
            groupsState.value = m
            return true
        } else {
            return false
        }
    }

    /**
     * Maps a flat index to its group. With group sizes 3 and 2, indexes 0–2 give 0 and 3–4 give 1.
     * An index past the end, or no groups at all, gives 0.
     */
    fun indexOfGroup(index: Int): Int {
        var sum = 0
        groupsState.value?.let {// 使用真实的分组信息
            for ((idx, e) in it.entries.withIndex()) {
                sum += e.value.size
                if (index < sum) {
                    println("$index -> $idx")
                    return idx
                }
            }
        }
        return 0
    }

    fun setSingle(single: LanrotiaSingle) {
        singleState.value = single
    }

    companion object {
        /**
         * Appends singles grouped in the order of works. Singles whose work is not listed are
         * skipped.
         */
        fun collectWorkSingles(
            list: ArrayList<LanrotiaSingle>,
            single_: ArrayList<LanrotiaSingle>,
            works: ArrayList<LanrotiaWork>
        ) {
            for (work in works) {
                list.addAll(single_.filter { it.workId == work.id })
            }
        }
    }

    /** The character as the font draws it (SwitchAction kind 9): the single updateCounts falls back to. */
    val lazyTitle by lazy(SwitchAction(this, 9))
}
