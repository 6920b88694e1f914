package com.galterel.shufa.ui.home

import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.actions.CharMapping
import app.actions.CharMode
import app.actions.FilterCategory
import app.actions.SearchFilterState
import app.actions.SearchMode
import app.cache.clear.ActionDispatcher
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.DailyLimit
import app.lanrotia.dao.FilterCountKey
import app.lanrotia.dao.FilterKey
import app.support.PayResultUtils
import app.lanrotia.dao.WorkRepository
import app.ui.home.copyEntries
import app.ui.home.loadRandomWork
import app.lanrotia.dao.workOfSingle
import com.galterel.shufa.data.HistoryLog
import com.galterel.shufa.data.HistorySource
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.model.BaseDrawViewModel
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A history row of the recent-search strip. */
typealias HistoryEntry = HistoryLog

/**
 * The Home tab: the search with its filters and results, the recent searches and the daily
 * single and work.
 */
class HomeViewModel : BaseDrawViewModel() {
    val isDrawerOpen = mutableStateOf(false)
    val selectedTab = mutableIntStateOf(0)
    val hasNews = false
    val searchFocused = mutableStateOf(false)
    val searchEnabled = mutableStateOf(true)
    @JvmField val loading = mutableStateOf(false)
    val keyboardVisible = mutableStateOf(false)
    /** The device's rotation angle, 0, 90, 180 or 270, that MainActivity's rotate listener sets (MainEventHandler kind 4). */
    val currentIndex = mutableIntStateOf(0)
    val charMode = mutableStateOf(CharMode.Single)
    val searchType = charMode
    val searchFilter = SearchFilter()
    val tagFilter = searchFilter
    val filterState = SearchFilterState()
    val searchMode = mutableStateOf(SearchMode.RECENTLY_DISPLAYED)
    /** The order menu's entries (MenuContent's home branch): each order and its title. */
    val options = mutableStateOf(SearchMode.entries.associateWith { app.util3.MiscUtils.lookupValue(it.simplifiedTitle, it.traditionalTitle) })
    @JvmField val loginState = AtomicReference<Any?>(null)
    val adHolder = AdHolder()
    val segmentValues = SegmentValues(filterState)

    /** The singles found, by section title; null until the first search ends. */
    val groups = mutableStateOf<Map<String, List<LanrotiaSingle>>?>(null)
    private val results = MutableLiveData<Map<String, MutableList<LanrotiaSingle>>>()
    val sortResults: LiveData<Map<String, MutableList<LanrotiaSingle>>> = results
    @JvmField val selectedListLive = lazy { MutableLiveData<List<Any?>>(emptyList()) }
    val singlesByOrder = HashMap<SearchMode, List<LanrotiaSingle>>()
    val sectionTitles = mutableStateOf(emptyList<String>())
    val collapsedStates = mutableStateMapOf<String, androidx.compose.runtime.MutableState<Boolean>>()
    val sectionPrefix = mutableStateOf("")
    val currentFilter = mutableStateOf<Any?>(null)
    val sectionIndexMap = HashMap<String, Int>()
    val isExpanded = mutableStateOf(true)

    val sortOrder = mutableStateOf(SortOrder(SearchMode.RECENTLY_DISPLAYED, true))
    val categories = mutableStateOf(listOf("全部"))
    val categoryIndex = mutableIntStateOf(0)
    @JvmField val fontType = mutableStateOf<FilterKey?>(null)
    val fontNames = mutableStateOf(mapOf<FilterKey?, String>(null to "全部"))
    val singlesData = lazy { mutableStateOf(emptyList<LanrotiaSingle>()) }
    var singleList: List<LanrotiaSingle> = emptyList()
    var selectedSingle = LanrotiaSingle.EMPTY_SINGLE

    /** Ids of the daily singles shown last, kept across starts so that the next pick avoids them. */
    val recentIds = ArrayList(AppSettings.getString2(RECENT_IDS, null)?.split(',')?.mapNotNull { it.toIntOrNull() }.orEmpty())
    val randomWork = mutableStateOf<LanrotiaWork?>(null)
    val randomSingle = mutableStateOf<LanrotiaSingle?>(null)

    override fun getHistorySource() = HistorySource.Dict

    fun isCompact() = keyboardVisible.value

    fun onKeyboardVisibilityChanged(visible: Boolean) {
        keyboardVisible.value = visible
        // The recent-search strip shows while the keyboard is up (BaseViewModel.hasPendingResults).
        searching.value = visible
    }

    /** Loads the day's content shown at start: the filter chips, the daily single and work. */
    suspend fun getSentence() {
        loadFilterGroups()
        loadRandomWork()
    }

    fun closeAd() = adHolder.close()

    fun updateRecentIds(ids: List<Int>) {
        recentIds.clear()
        recentIds.addAll(ids)
        AppSettings.putString2(RECENT_IDS, ids.joinToString(","))
    }

    /** Searches the bar's text, through the limit check and the history log (dispatcher kind 10). */
    fun search(context: Context) = ActionDispatcher(this, null, context, 10).invoke(searchText.value)

    fun reset() = filterState.reset()

    /** Finds every single of the characters in [text] that passes the filters. */
    suspend fun lookupDict(text: String) {
        loading.value = true
        val found = LinkedHashMap<String, List<LanrotiaSingle>>()
        val chars = text.filter { !it.isWhitespace() }.map { it.toString() }.distinct()
        // Without a character (a search of the filters alone) every single is a candidate.
        val ids = if (chars.isEmpty()) singleIdsWhere(null, "") else chars.flatMap { c -> singleIdsWhere("chars", c) }
        val singles = ids.mapNotNull { WorkRepository.lanrotiaDao.getSingle(it) }.filter { filterState.matches(it) }
        for (c in chars.ifEmpty { singles.map { it.chars }.distinct() }) found[c] = singles.filter { it.chars == c }
        SearchMode.entries.forEach { singlesByOrder[it] = singles }
        // The category and font menus offer what the results hold.
        categories.value = listOf("全部") + singles.map { it.workOfSingle().type.label() }.distinct()
        categoryIndex.intValue = 0
        fontNames.value = mapOf<FilterKey?, String>(null to "全部") + singles.mapNotNull { it.font }.distinct().associateWith { it.label() }
        fontType.value = null
        copyEntries(found)
        // Each character searched counts toward today's free searches (kind 10 checks the limit).
        repeat(PayResultUtils.countMatchingChars(text)) { DailyLimit.incrementDailyCount(FilterCountKey.SearchZiCount.key()) }
        filterGroups(buildGroupMap(), skipCompletionCheck = false)
    }

    /** The current singles by section under the chosen order. */
    fun buildGroupMap(): LinkedHashMap<String, MutableList<LanrotiaSingle>> {
        val map = LinkedHashMap<String, MutableList<LanrotiaSingle>>()
        val mode = searchMode.value
        sortOrder.value = SortOrder(mode, mode != SearchMode.FREQUENCY)
        for (single in groups.value?.values?.flatten() ?: emptyList()) {
            map.getOrPut(mode.labelOf(single) ?: "") { ArrayList() }.add(single)
        }
        singlesByOrder[mode] = map.values.flatten()
        // Frequency puts the most found first, stroke count the fewest strokes first.
        val entries = when (mode) {
            SearchMode.FREQUENCY -> map.entries.sortedByDescending { it.value.size }
            SearchMode.STROKE_COUNT -> map.entries.sortedBy { it.key.toIntOrNull() ?: Int.MAX_VALUE }
            else -> return map
        }
        return entries.associateTo(LinkedHashMap()) { it.key to it.value }
    }

    /** Keeps the sections whose singles match the chosen font and publishes them. */
    fun filterGroups(map: LinkedHashMap<String, MutableList<LanrotiaSingle>>, skipCompletionCheck: Boolean) {
        val font = fontType.value
        val category = categories.value.getOrNull(categoryIndex.intValue)?.takeIf { categoryIndex.intValue > 0 }
        val shown = LinkedHashMap<String, MutableList<LanrotiaSingle>>()
        for ((title, list) in map) {
            val kept = list.filterTo(ArrayList()) { (font == null || it.font == font) && (category == null || it.workOfSingle().type.label() == category) }
            if (kept.isNotEmpty() || skipCompletionCheck) shown[title] = kept
        }
        shown.keys.forEach { collapsedStates.getOrPut(it) { mutableStateOf(false) } }
        sectionTitles.value = shown.keys.toList()
        singlesData.value.value = shown.values.flatten()
        results.postValue(shown)
    }

    /** Filter chip values of the drawer, from the singles of the app. */
    fun loadFilterGroups() {
        CharMapping.categoryGroups.value = FilterCategory.entries.map { category ->
            distinct("select distinct ${category.column} from LanrotiaSingle where ${category.column} is not null order by 1")
        }
    }

    /** Ids of the singles whose [column] holds [value]; a null column gives every single. */
    internal fun singleIdsWhere(column: String?, value: Any): List<Int> =
        WorkRepository.database.query("select id from LanrotiaSingle" + (column?.let { " where $it = ?" } ?: ""), column?.let { arrayOf(value) }).use { c ->
            List(c.count) { c.moveToNext(); c.getInt(0) }
        }

    private fun distinct(sql: String): List<String> =
        WorkRepository.database.query(sql, null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    private val FilterCategory.column
        get() = when (this) {
            FilterCategory.Radical -> "radical"
            FilterCategory.Stroke -> "strokeCount"
            FilterCategory.Structure -> "structure"
        }

    /** The order of the sort menu: the field and whether it ascends. */
    data class SortOrder(val field: SearchMode, val order: Boolean)

    /** The search bar's filter label: the font key and the filter text. */
    inner class SearchFilter {
        val txt = mutableStateOf("")
        val sortAsc = mutableStateOf(true)
        val key = mutableStateOf<FilterKey?>(null)

        fun label(): String = filterState.name.ifEmpty { listOfNotNull(key.value?.label(), txt.value.ifEmpty { null }).joinToString(" ") }
    }

    companion object {
        private const val RECENT_IDS = "homeRecentSingleIds"

        /** Entry point of the compiled continuation of copyEntries. */
        @JvmStatic
        fun loadData(viewModel: HomeViewModel, map: LinkedHashMap<String, List<LanrotiaSingle>>?, cont: Continuation<Any?>): Any? =
            suspend { map?.let { viewModel.copyEntries(it) } }.startCoroutineUninterceptedOrReturn(cont)
    }
}

/** The chosen values of each filter category, as the filter segments show them. */
class SegmentValues(private val filters: SearchFilterState) {
    fun liveData(category: FilterCategory): LiveData<String?> = filters.segmentValues.getValue(category)

    fun put(category: FilterCategory, value: String) = filters.update(category, value)
}

/**
 * Stand-in for the ad service, which is not rebuilt: it shows no ad and only keeps the close
 * callback that MainActivity hands it.
 */
class AdHolder {
    private var onClose: () -> Unit = {}
    val visible = mutableStateOf(false)

    fun setCloseAdCallback(callback: () -> Unit) {
        onClose = callback
    }

    fun close() {
        visible.value = false
    }
}
