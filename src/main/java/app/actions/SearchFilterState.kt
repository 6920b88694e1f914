package app.actions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import app.ui2.LanrotiaDataProvider
import com.galterel.shufa.data.LanrotiaSingle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The drawer's radical, stroke and structure filters. Values chosen in one category widen it (any
 * of them passes); categories combine, so a single must pass every category that has a choice.
 */
class SearchFilterState {
    val filterValues: Map<FilterCategory, MutableState<List<String>>> =
        FilterCategory.entries.associateWith { mutableStateOf(emptyList<String>()) }
    val selectedTab = mutableIntStateOf(0)
    /** Per chip group, the values left out by the current choice (the chips shown unchecked). */
    val listSelection = MutableLiveData<List<List<String>>>(emptyList())
    val pagerSelection = MutableLiveData<List<List<String>>>(emptyList())
    val results = MutableLiveData<List<String>>(emptyList())
    /** Per category, its chosen values joined by commas, or null when none is chosen. */
    val segmentValues = FilterCategory.entries.associateWith { MutableLiveData<String?>(null) }

    fun isEmpty() = filterValues.values.all { it.value.isEmpty() }

    /** The filters as text, e.g. "部首:氵,木;笔画:5"; [pattern] reads it back. */
    val name: String
        get() = filterValues.filter { it.value.value.isNotEmpty() }
            .entries.joinToString(";") { "${it.key.title}:${it.value.value.joinToString(",")}" }

    /** Adds the value to its category, or takes it out when it is already there. */
    fun update(category: FilterCategory, value: String) {
        val state = filterValues[category]!!
        state.value = if (value in state.value) state.value - value else state.value + value
        publish()
    }

    fun setFilter(category: FilterCategory, value: String) = update(category, value)

    fun whenItemSelected(scope: CoroutineScope, key: String, category: String, files: List<String>) {
        scope.launch(Dispatchers.Main) {
            update(FilterCategory.valueOf(key), category)
            results.value = files
        }
    }

    fun matches(single: LanrotiaSingle): Boolean = filterValues.all { (category, state) ->
        state.value.isEmpty() || category.valueOf(single) in state.value
    }

    fun reset() {
        filterValues.values.forEach { it.value = emptyList() }
        publish()
    }

    private fun publish() {
        val groups = CharMapping.categoryGroups.value
        val left = CharMapping.groupKeys.mapIndexed { i, key ->
            val chosen = filterValues[FilterCategory.valueOf(key)]!!.value
            if (chosen.isEmpty()) emptyList() else groups.getOrElse(i) { emptyList() } - chosen.toSet()
        }
        listSelection.value = left
        filterValues.forEach { (category, state) -> segmentValues.getValue(category).value = state.value.joinToString(",").ifEmpty { null } }
        pagerSelection.value = left
    }

    companion object {
        val pattern = Regex("([^:;]+):([^;]*)")
    }
}

/** The chip groups of the filter panel, filled from the singles the app holds. */
object CharMapping {
    val categoryGroups = mutableStateOf(FilterCategory.entries.map { emptyList<String>() })
    val groupTitles = FilterCategory.entries.map { it.title }
    val groupKeys = FilterCategory.entries.map { it.name }
    /** Stroke names whose traditional form differs, applied in turn. */
    val traditionalMap = listOf("钩" to "鉤", "弯" to "彎", "竖" to "豎", "点" to "點")
    /** Radicals by stroke count, then 254 (hard to find) and 255 (others): LanrotiaDataSupplier 0. */
    val radicalGroups = lazy(LanrotiaDataSupplier(0)) as Lazy<Map<Int, List<String>>>
    /** The structure table, mark to simplified and traditional name: LanrotiaDataProvider 27. */
    val structureGroups = lazy(LanrotiaDataProvider(27)) as Lazy<Map<String, Array<String>>>
    val translationMap get() = structureGroups
    val mapping: Map<String, Array<String>> get() = structureGroups.value
    /** Simplified structure names to traditional ones, built from [mapping]: LanrotiaDataProvider 28. */
    val simplifiedToTraditional = lazy(LanrotiaDataProvider(28)) as Lazy<Map<String, String>>
    /** The map that LanrotiaDataProvider's last branch turns around, traditional to simplified. */
    val inverse: Map<String, String> get() = simplifiedToTraditional.value
}
