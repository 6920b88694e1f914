/*
 * Groups a work's singles into titled, collapsible sections by page image, structure or radical.
 * groupSingles persists the chosen order and builds an insertion-ordered map from group title to
 * singles. It gives each title a fresh collapsed expansion state and publishes the map through
 * groupedSingles. It reads only what singles holds at call time, so that list must be filled
 * first.
 */
package com.galterel.shufa.ui.lanrotia

import app.actions.CharMapping
import app.actions.FallbackWorks
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableIntStateOf
import app.ui.lanrotia.SortType as OrderType
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.data.HistorySource
import com.galterel.shufa.model.BaseDrawViewModel
import com.galterel.shufa.model.ChineseVersion
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.UserSession
import app.download.ChineseNumerals
import app.util3.MiscUtils

class AllSingleViewModel : BaseDrawViewModel() {

    override fun getHistorySource() = HistorySource.Dict

    val loadState = mutableStateOf(emptyList<LanrotiaSingle>())
    val selectedSingle = mutableStateOf(LanrotiaSingle.EMPTY_SINGLE)
    val displayMode = mutableStateOf(UserSession.isVipUser)

    val indexMap = hashMapOf<String, Int>()

    @JvmField var work = FallbackWorks.defaultWork.value as LanrotiaWork
    val singles = arrayListOf<LanrotiaSingle>()
    /**
     * The stored text is read back with enumValueOf, which throws if it is not an OrderType
     * constant name.
     */
    val orderType = mutableStateOf(
        enumValueOf<OrderType>(
            AppSettings.getString2(
                "lastAllSingleOrderType", OrderType.Default.name
            )!!
        )
    )

    /** The order whose name starts the indexMap keys ("<orderType><groupKey>"). */
    val indexKeyPrefix get() = orderType
    /** The page of the singles viewer opened from this list. */
    val currentPage = mutableIntStateOf(0)

    val groupedSingles = mutableStateOf<Map<String, List<LanrotiaSingle>>>(linkedMapOf())
    /**
     * Keyed by group title and rebuilt on every groupSingles call, with every group collapsed.
     */
    val expandedStates = hashMapOf<String, MutableState<Boolean>>()

    fun groupSingles(type: OrderType) {
        orderType.value = type
        AppSettings.putString2("lastAllSingleOrderType", type.toString())

        val newGroupedSingles = linkedMapOf<String, List<LanrotiaSingle>>()
        expandedStates.clear()
        // Default ignores this split and lists repeated singles with their pages; the other orders
        // group only non-repeated singles and append all repeated ones as one final group.
        val duplicateList = singles.filter { it.repeat }
        val uniqueSingles = singles.filter { it.repeat.not() }

        when (type) {
            OrderType.Default -> {
                // one group per distinct page image, in order of first appearance
                val imageIds = singles.map { it.imageId }.distinct()
                imageIds.forEachIndexed { index, imageId ->
                    val page = "第" + with(ChineseNumerals) { (index + 1).toChineseNumeral() } +
                        MiscUtils.lookupValue("页", "頁")
                    newGroupedSingles[page] = singles.filter { it.imageId == imageId }
                }
            }

            OrderType.SHOW_BY_STRUCTURE -> {
                val structures = CharMapping.structureGroups.value.values
                structures.forEach { structureList ->
                    val structure = structureList[0]
                    val filtered = uniqueSingles.filter { single ->
                        single.structure == structure
                    }
                    if (filtered.isNotEmpty()) {
                        // When Traditional is chosen, the title is the mapped form of the
                        // structure, falling back to the structure itself when unmapped.
                        val simplifiedStructure =
                            if (AppSettings.chineseVersion == ChineseVersion.Traditional) {
                                CharMapping.simplifiedToTraditional.value[structure] ?: structure
                            } else {
                                structure
                            }
                        newGroupedSingles[simplifiedStructure] = filtered
                    }
                }
                if (duplicateList.isNotEmpty()) {
                    val key = MiscUtils.lookupValue("重复符号", "重複符號")
                    newGroupedSingles[key] = duplicateList
                }
            }

            OrderType.SHOW_BY_RADICAL -> {
                // Every radical name is tried in map order; singles whose radical appears in no
                // list are left out.
                for ((_, radicals) in CharMapping.radicalGroups.value) {
                    radicals.forEach { radicalName ->
                        val filtered = uniqueSingles.filter { single ->
                            single.radical == radicalName
                        }
                        if (filtered.isNotEmpty()) {
                            newGroupedSingles[radicalName] = filtered
                        }
                    }
                }
                if (duplicateList.isNotEmpty()) {
                    val key = MiscUtils.lookupValue("重复符号", "重複符號")
                    newGroupedSingles[key] = duplicateList
                }
            }
        }
        for (group in newGroupedSingles) {
            expandedStates[group.key] = mutableStateOf(false)
        }
        // Assigning a new map is what notifies Compose readers; empty singles give an empty map.
        groupedSingles.value = newGroupedSingles
    }
}
