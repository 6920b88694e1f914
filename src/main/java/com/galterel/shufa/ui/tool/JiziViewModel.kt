/*
 * Builds the per-character candidate lists for a collected-character puzzle and tracks the
 * screen's selection state. buildPuzzle takes each Hanzi in the input and gathers candidate
 * singles from several sources: catalogue singles, recent history picks, glyph components the
 * default font can draw, and component-like searches. It turns these into JiziItem entries with a
 * default list and titled groups. updateCounts then filters each item by the current font and
 * work, and rebuilds the per-font and per-work totals. saveHistory writes the chosen singles to a
 * log and to per-character history rows. Until buildPuzzle publishes items, the other methods work
 * on an empty list.
 */
package com.galterel.shufa.ui.tool

import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.lanrotia.dao.AuthenticityLevel as Attribution
import app.lanrotia.dao.WorkRepository as LanrotiaRepository
import app.lanrotia.dao.Dynasty
import app.lanrotia.dao.FilterKey as FontStyle
import app.lanrotia.dao.HistoryLogManager as HistoryStore
import app.lanrotia.dao.JiziHistory
import app.lanrotia.dao.JiziHistoryStore
import app.lanrotia.dao.AppSettings as Preferences
import app.lanrotia.dao.ShuType as WorkLength
import app.lanrotia.dao.WorkType as WorkMedium
import app.lanrotia.dao.isFree
import app.util3.AppUtils.singleUrl as orgUrlOf
import app.lanrotia.dao.querySinglesByChar as singlesByChar
import app.lanrotia.dao.keepUnbrokenInList
import app.lanrotia.dao.workOfSingle
import lanrotia.search.LanrotiaOrderSettings as CatalogMode
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.data.HistorySource
import com.galterel.shufa.data.JiziHistoryDatabase
import com.galterel.shufa.model.BaseViewModel
import app.ui.compose2.ChineseVersionDetectorHolder as Feature
import app.download.ShapeHolder
import glyph.componentsOf
import app.download.ChineseNumerals.isInCjkRange as isHanzi
import app.garranex.compose.JiziSearchState as JiziItem
import app.util.JsonCodec as JsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util3.AppUtils2.chartCacheFile as fontImageFile
import app.util3.AppUtils2.createCharSingle as fontSingle
import app.util3.AppUtils2.isSpecialWork as isFontSingle
import app.util3.AppUtils.singleThumbnailPath as thumbnailUrlOf
import app.actions.FallbackWorks
import app.actions.LanrotiaDataSupplier
import app.actions.ConfirmDialogState
import kotlin.random.Random

class JiziViewModel : BaseViewModel() {
    val pageIndex: MutableIntState = mutableIntStateOf(0)

    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    /** The text the puzzle was built from; saveHistory logs it. */
    val inputText: MutableState<String> = mutableStateOf("")
    val pendingSelection: MutableState<Any?> = mutableStateOf(null)
    val isSaving: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Created on first access from the supplier and cast to the state type. updateCounts passes it
     * to each item's filter, and saveHistory and savePreferences record it.
     */
    val currentFont: MutableState<FontStyle?> by lazy(LanrotiaDataSupplier(26)) as Lazy<MutableState<FontStyle?>>
    val currentWork: MutableState<LanrotiaWork?> by lazy(LanrotiaDataSupplier(27)) as Lazy<MutableState<LanrotiaWork?>>
    val isDirty: MutableState<Boolean> = mutableStateOf(false)
    /** The priority-work sheet is open. */
    val showWorkSheet: MutableState<Boolean> = mutableStateOf(false)

    val sequence: MutableIntState = mutableIntStateOf(0)

    /**
     * When false, savePreferences still recounts but stores nothing.
     */
    var persistSelection: Boolean = true

    /**
     * One JiziItem per kept Hanzi, in input order; buildPuzzle replaces the whole list.
     */
    val puzzleItems: MutableState<List<JiziItem>> = mutableStateOf(emptyList())

    /**
     * Counts of shown singles per work; the null key holds the total over all items.
     */
    val workCounts: MutableState<Map<LanrotiaWork?, Int>> = mutableStateOf(LinkedHashMap())
    /**
     * Same counts per font, but cleared and refilled in place rather than held in a state value.
     */
    val fontCounts = LinkedHashMap<FontStyle?, Int>()

    /** The loading dialog and the alert (VIP work prompt) that JiziScreenContent shows. */
    val dataDialog = ConfirmDialogState()
    val alertDialog = ConfirmDialogState()
    /** The single detail overlay: a second tap on a candidate (CandidateTabAction) opens it. */
    val showDetail: MutableState<Boolean> = mutableStateOf(false)
    val selectedLanrotia: MutableState<LanrotiaSingle?> = mutableStateOf(null)

    /** What a load holds open; JiziCleanupLambda clears it once the items are built. */
    inner class LoadStore {
        // Ends a load by dropping the loading flag and hiding the data dialog.
        fun clear() {
            isLoading.value = false
            dataDialog.hide()
        }
    }

    /**
     * Exposed as a plain field for Java callers.
     */
    @JvmField
    val store = LoadStore()

    override fun getHistorySource(): HistorySource = HistorySource.Jizi

    /**
     * 核心集字生成逻辑
     */
    suspend fun buildPuzzle(text: String, includeCharacterParts: Boolean, onCompleted: suspend () -> Unit) {
        // Stored before filtering, so the log keeps the text as typed.
        inputText.value = text
        // 过滤非文字字符
        val cleanedText = text.filter { isHanzi(it) }
        val chars = cleanedText.toList()

        val allItems = ArrayList<JiziItem>()

        // 作品排序：按作品分组中的出现顺序编号
        val workOrder = HashMap<Int, Int>()
        // workOrder gives each work id its position in the catalogue grouping: the first work seen
        // gets 0, the next 1, and so on. A repeated id is reassigned the current map size.
        for ((_, worksInType) in LanrotiaRepository.getGroups(CatalogMode.getOrderType(), false)) {
            for (workGroup in worksInType) {
                for (work in workGroup) {
                    workOrder[work.id] = workOrder.size
                }
            }
        }

        // Official singles are sorted by workOrder. A workId missing from the map compares as
        // null, which compareBy places before any number.
        for (ch in chars) {
            // 1. 官方真迹
            val officialSingle = singlesByChar(ch).keepUnbrokenInList().sortedWith(compareBy<LanrotiaSingle> { workOrder[it.workId] })

            // 2. 集字历史中最近选用的单字（最多 3 个）
            val componentSingles: List<LanrotiaSingle> = if (!includeCharacterParts) {
                emptyList()
            } else {
                var history = JiziHistoryStore.INSTANCE.getByType(ch) as List<JiziHistory>
                // Only the first three entries are kept, so the order getByType returns decides
                // which; saveHistory caches them newest first.
                if (history.size > 3) {
                    history = history.subList(0, 3)
                }
                history.map { entry ->
                    val item = JsonUtil.parseObject(PuzzleItem::class.java, entry.selected)
                    // If the stored id no longer exists, the single is rebuilt from the stored
                    // character. Either way its vip flag, urls and workId are then overwritten
                    // from the history entry.
                    var single = LanrotiaRepository.lanrotiaDao.getSingle(item.id)
                    if (single == null) {
                        single = fontSingle(item.char)
                    }
                    // vip is read before workId is reassigned below.
                    single.vip = single.workOfSingle().vip
                    single.orgUrl = item.url
                    single.orgThumbnailUrl = item.thumbnailUrl
                    // 历史选字所属的特殊作品编号
                    single.workId = 123510
                    single
                }
            }

            // 字库中能实际显示的部件
            val fontNames = componentsOf(ch).filter { component ->
                val typeface = ShapeHolder.defaultShape.value as android.graphics.Typeface
                // A component counts as drawable only when the default shape, used as a Typeface,
                // gives it a bounding box wider than zero. A new Paint and Rect are made for each
                // component.
                val paint = Paint()
                paint.typeface = typeface
                val rect = Rect()
                paint.getTextBounds(component.toString(), 0, 1, rect)
                rect.width() > 0
            }

            // 3. 构建分组
            val siteGroups = LinkedHashMap<String, List<LanrotiaSingle>>()
            // The map keeps insertion order: history picks, then drawable components, then one
            // group per component search.
            if (componentSingles.isNotEmpty()) {
                siteGroups[FallbackWorks.work123510.value.chineseName()] = componentSingles
            }
            if (fontNames.isNotEmpty()) {
                val fontWorkName = FallbackWorks.work123512.value.chineseName()
                siteGroups[fontWorkName] = fontNames.map { fontSingle(it) }
            }

            // The component search runs only while this feature flag is on; an unset flag counts
            // as on.
            if (Preferences.getBoolean2(Feature.Jizi.key(), true)) {
                for (component in componentsOf(ch)) {
                    // The %-wrapped pattern matches any single whose text contains the component.
                    val matching = LanrotiaRepository.lanrotiaDao.searchSinglesLike("%$component%").keepUnbrokenInList()
                    if (matching.isNotEmpty()) {
                        // At most 50 matches are kept, picked in random order, so repeated builds
                        // can show different singles.
                        val picked = matching.asSequence().shuffled(Random).take(50).toList()
                        val title = "部件「$component」"
                        for (single in picked) {
                            single.orgUrl = orgUrlOf(single)
                            single.vip = single.workOfSingle().vip
                            single.orgThumbnailUrl = thumbnailUrlOf(single)
                            // worksById lives in FallbackWorks rather than in this view model, so
                            // a component's work is created once and reused by later characters
                            // and builds. For example, with 2 entries already stored, a new
                            // component gets id 2 + 123522.
                            val componentWorks = FallbackWorks.worksById
                            val work: LanrotiaWork
                            if (!componentWorks.containsKey(component)) {
                                val name = "部件「$component」"
                                // 部件作品编号从 123522 起依次分配
                                work = LanrotiaWork(
                                    componentWorks.size + 123522, name, "", "", "米芾", Dynasty.Unknown, "", "", "", name, "",
                                    "", FontStyle.Others, "", WorkMedium.Unknown, false, 1, 0, "", "", Attribution.GenerallyRecognized, false, name, "", "", "", "",
                                    "米芾", 0, WorkLength.Short
                                )
                                componentWorks[component] = work
                            } else {
                                work = componentWorks[component]!!
                            }
                            // Each picked single takes the component work's id in place of its
                            // own.
                            single.workId = work.id
                        }
                        // Every picked single now has the same workId, so the stable sort keeps
                        // the shuffled order.
                        siteGroups[title] = picked.sortedWith(compareBy<LanrotiaSingle> { workOrder[it.workId] })
                    }
                }
            }

            // Build order: history picks first. When no official single is free, every group's
            // singles come next. The official singles always come last.
            val defaultList = ArrayList<LanrotiaSingle>()
            if (componentSingles.isNotEmpty()) {
                defaultList.addAll(componentSingles)
            }
            // 没有可用的官方真迹时，把所有分组的单字都放进默认列表
            if (officialSingle.count { it.isFree } == 0) {
                for (group in siteGroups.values) {
                    defaultList.addAll(group)
                }
            }
            defaultList.addAll(officialSingle)

            allItems.add(JiziItem(ch, defaultList, siteGroups))
        }

        // Only publishing the list switches to the main dispatcher; the building above runs in the
        // caller's context.
        withContext(Dispatchers.Main) {
            puzzleItems.value = allItems
        }

        // onCompleted runs before updateCounts, so it sees items whose filters have not yet been
        // applied.
        onCompleted()
        updateCounts()
    }

    /**
     * For each item the display list is tried first. If nothing matches, usingFallback is set and
     * allWorks is tried. If that also fails, the item's single becomes its lazyTitle cast to a
     * single. Counts then sum whichever list each item shows.
     */
    fun updateCounts() {
        val items = puzzleItems.value
        for (item in items) {
            val font = currentFont.value
            val work = currentWork.value
            // Clears any earlier note before refiltering.
            item.selectionNote.value = null
            val found = item.applyFilter(item.displayList, font, work)
            item.usingFallback = !found
            if (!found && !item.applyFilter(item.allWorks, font, work)) {
                item.setSingle(item.lazyTitle as LanrotiaSingle)
            }
        }
        puzzleItems.value = items

        val shownLists = items.map { if (it.usingFallback) it.allWorks else it.displayList }

        val newWorkCounts = LinkedHashMap<LanrotiaWork?, Int>()
        fontCounts.clear()
        // The null key of both maps holds the grand total; for example, two items showing 3 and 4
        // singles give 7.
        newWorkCounts[null] = items.sumOf { (if (it.usingFallback) it.allWorks else it.displayList)?.size ?: 0 }
        fontCounts[null] = items.sumOf { (if (it.usingFallback) it.allWorks else it.displayList)?.size ?: 0 }

        // Fonts with no matching single are left out of fontCounts.
        for (font in FontStyle.entries) {
            val count = shownLists.sumOf { list ->
                list?.filter { it.workOfSingle().font.matches(font) }?.size ?: 0
            }
            if (count > 0) {
                fontCounts[font] = count
            }
        }

        // Only the first work of each catalogue group is counted, matched against the work id of
        // each shown single.
        for (wg in LanrotiaRepository.getGroups(CatalogMode.getOrderType(), true).values) {
            val workSeries = wg.map { it.first() }
            for (work in workSeries) {
                val count = shownLists.sumOf { list ->
                    list?.filter { it.workOfSingle().id == work.id }?.size ?: 0
                }
                if (count > 0) {
                    newWorkCounts[work] = count
                }
            }
        }
        // A fresh map is assigned so the state holder receives a new value.
        workCounts.value = newWorkCounts
    }

    /**
     * Writes one log for the whole puzzle, then one history row per character. Each item's current
     * single becomes a PuzzleItem holding its character, id, thumbnail and path.
     */
    fun saveHistory() {
        val items = puzzleItems.value
        // 分开保存单字
        val puzzleItemList = items.map { item ->
            val single = item.singleState.value
            val puzzleItem = PuzzleItem()
            puzzleItem.char = item.key
            puzzleItem.id = single.id
            val shown = item.singleState.value
            val thumbnailUrl = run {
                if (isFontSingle(shown)) {
                    // Font singles use a local image file for their first character; other singles
                    // use the stored original thumbnail or one derived from the single.
                    fontImageFile(shown.chars.first()).absolutePath
                } else {
                    shown.orgThumbnailUrl ?: thumbnailUrlOf(shown)
                }
            }
            puzzleItem.thumbnailUrl = thumbnailUrl
            puzzleItem.url = item.singlePath
            puzzleItem
        }
        val puzzleLog = PuzzleLog()
        puzzleLog.items = puzzleItemList
        puzzleLog.selectedFont = currentFont.value
        puzzleLog.selectedWork = currentWork.value?.id
        val content = JsonUtil.toJsonString(puzzleLog)
        // logId ties every history row written below to this log.
        val logId = HistoryStore.saveLog(HistorySource.Jizi, inputText.value, content)
        for (puzzle in puzzleItemList) {
            val json = JsonUtil.toJsonString(puzzle)
            val kept = ArrayList<JiziHistory>()
            val history = JiziHistoryStore.INSTANCE.getByType(puzzle.char) as List<JiziHistory>
            if (history.isNotEmpty()) {
                // Matching is on the exact JSON string, so any change in id, url or thumbnail
                // counts as a new pick.
                val existing = history.firstOrNull { it.selected == json }
                if (existing != null) {
                    // 已有相同记录，只更新时间
                    existing.time = System.currentTimeMillis()
                    (JiziHistoryStore.INSTANCE.database as JiziHistoryDatabase).historyDao().update(existing)
                    // The cache is re-sorted newest first from the same list, whose entry was
                    // changed in place.
                    JiziHistoryStore.cache[puzzle.char] = history.sortedWith(compareByDescending<JiziHistory> { it.time })
                    continue
                }
                // 同一次集字留下的旧记录先删除
                val sameLog = history.filter { it.logId == logId }
                // Rows already tied to this logId are deleted from the database and left out of
                // the kept list.
                for (entry in sameLog) {
                    (JiziHistoryStore.INSTANCE.database as JiziHistoryDatabase).historyDao().delete(entry)
                }
                kept.addAll(history.filter { !sameLog.contains(it) })
            }
            val entry = JiziHistory(0L, System.currentTimeMillis(), puzzle.char, json, logId)
            // The new row goes into the cached list before it is inserted in the database.
            kept.add(entry)
            JiziHistoryStore.cache[puzzle.char] = kept.sortedWith(compareByDescending<JiziHistory> { it.time })
            (JiziHistoryStore.INSTANCE.database as JiziHistoryDatabase).historyDao().insert(entry)
        }
    }

    /** Closes the detail overlay and the work sheet and selects the first character (UiDispatchLambda kind 11, before a back press). */
    fun reset() {
        showDetail.value = false
        showWorkSheet.value = false
        pageIndex.intValue = 0
    }

    /**
     * Recounts first. Then, when persistSelection is true, stores the work id (or 0) and the
     * font's string form under lastJiziWork and lastJiziFont.
     */
    fun savePreferences() {
        updateCounts()
        if (persistSelection) {
            Preferences.putInt2("lastJiziWork", currentWork.value?.id ?: 0)
            Preferences.putString2("lastJiziFont", currentFont.value?.toString() ?: "")
        }
    }
}
