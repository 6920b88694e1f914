package com.galterel.shufa.ui.lanrotia.model

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableIntStateOf
import app.ui.lanrotia.toDisplayText
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import lanrotia.search.LanrotiaOrderSettings
import lanrotia.search.LanrotiaOrderType
import lanrotia.search.searchLanrotia
import app.ui2.MainEventHandler
import com.galterel.shufa.data.HistorySource
import com.galterel.shufa.model.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.HistoryLogManager
import app.lanrotia.dao.WorkComparator
import app.lanrotia.dao.WorkRepository
import app.actions.LanrotiaDataSupplier
import app.dialog.LanrotiaLoadState
import app.download.ImageDownloader
import com.galterel.shufa.data.LanrotiaWork
import app.ui.lanrotia.LanrotiaViewModelLambda

class LanrotiaViewModel : BaseViewModel() {

    lateinit var onClickWork: MainEventHandler
    lateinit var onSelectionChange: MainEventHandler

    val selectedWork: MutableState<List<Any>> = mutableStateOf(emptyList())
    val itemSelectionStates = HashMap<Any, MutableState<Boolean>>()
    val currentFilter = mutableStateOf(LanrotiaOrderSettings.options.find(LanrotiaOrderType.keys[0]))

    val isLoading = mutableStateOf(false)
    val isRefreshing = mutableStateOf(false)
    val showMultiSelectDialog = mutableStateOf(false)
    val pendingWorks = mutableStateOf<List<Any>>(emptyList())

    val isEnabled = mutableStateOf(true)

    /** Whether the search field has the focus. */
    val inputState = mutableStateOf(false)

    override fun getHistorySource() = HistorySource.SearchLanrotia

    val settings = mutableStateOf(LanrotiaOrderSettings.getOrderType())
    /** Works of one name listed one by one (DispatchLambda kind 4 keeps LanrotiaOrderType's flag equal). */
    val orderBySequence = mutableStateOf(LanrotiaOrderType.orderBySequence)
    /** The VIP prompt of the settings switches (VipSwitchAction). */
    val vipPrompt = VipPrompt()

    inner class VipPrompt {
        fun show(context: Context, message: String) = dialogState.showVipRequired(context, message)
    }
    val groupedItems = mutableStateOf<Map<Any, Any>>(emptyMap())
    val hasChanges = mutableStateOf(false)
    val filterState = mutableStateOf<Map<Any, Any>>(emptyMap())
    val stateCache = HashMap<Any, Any>()

    val fontList = lazy(LanrotiaDataSupplier(17))
    val derivedData = lazy(LanrotiaViewModelLambda(this, 2))
    /** The per-work switch states of derivedData: per work, [0] 搜索 and [1] 集字 (DispatchLambda kind 8 resets them). */
    @Suppress("UNCHECKED_CAST")
    val items get() = derivedData as Lazy<Map<LanrotiaWork, List<MutableState<Boolean>>>>

    /** The works settings' work-type menu (LanrotiaSettingsContent): 全部, then each group of fontList. */
    val workType get() = listOf("全部") + (fontList.value as Map<*, *>).keys.map { toDisplayText(it!!) }
    /** The index in workType picked in that menu; 0 shows every group. */
    val typeFilter = mutableIntStateOf(0)

    fun updateTypeFilter(index: Int) {
        typeFilter.intValue = index
    }

    /**
     * Only keys registered by refreshGroups are stored; any other item gets a fresh, unstored
     * state each call, so changes to it are lost on the next lookup.
     */
    fun getItemState(item: Any): MutableState<Boolean> {
        return itemSelectionStates[item] ?: mutableStateOf(false)
    }

    /**
     * Exactly one work opens directly; zero or several go to the choice dialog, so an empty list
     * opens it with nothing pending.
     */
    fun onWorksClick(works: List<Any>) {
        if (works.size == 1) {
            onClickWork.invoke(works.single())
        } else {
            // 多个碑帖时显示选择对话框
            pendingWorks.value = works.sortedWith(WorkComparator(6))
            showMultiSelectDialog.value = true
        }
    }

    /** Opens the work's intro (WorkIntroActivity, through onSelectionChange). */
    fun onClickWorkIntro(work: LanrotiaWork) {
        onSelectionChange.invoke(work)
    }

    /**
     * Selection states are cleared and rebuilt as one false entry per group key, so no selection
     * survives a rebuild.
     */
    fun refreshGroups() {
        groupedItems.value = WorkRepository.getDefaultGroups(settings.value)
        itemSelectionStates.clear()
        hasChanges.value = false
        groupedItems.value.keys.forEach { group ->
            itemSelectionStates[group] = mutableStateOf(false)
        }
    }

    // The title bar's overflow menu: selection of the folder groups, rebuild and saved order.

    /** Selects the group shown at the given list position. */
    fun creatOcrpos(index: Int) {
        groupedItems.value.keys.elementAtOrNull(index)?.let { getItemState(it).value = true }
    }

    fun flipSelected() {
        itemSelectionStates.values.forEach { it.value = !it.value }
    }

    fun rebuildSelected() = refreshGroups()

    fun resetselectedRegions() {
        itemSelectionStates.values.forEach { it.value = false }
        selectedWork.value = emptyList()
    }

    fun savesettingOcrLanrotia() {
        AppSettings.putString2("lanrotiaOrderType", settings.value.name)
    }

    // The multi-work choice dialog (WorkList): open one, download one, rebuild, or close.

    /** Closes the choice dialog. */
    fun saveNow() {
        showMultiSelectDialog.value = false
    }

    /** Opens the chosen work and closes the dialog. */
    fun selectWork(work: LanrotiaWork) {
        showMultiSelectDialog.value = false
        onClickWork.invoke(work)
    }

    /** Fetches every page of the work into the local image folder. */
    fun download(work: LanrotiaWork) {
        val downloader = ImageDownloader(viewModelScope)
        WorkRepository.getSortedImagesByWorkId(work.id).forEach { downloader.request(LanrotiaLoadState(it, null), false) }
    }

    /** Rebuilds the groups and closes the dialog. */
    fun updateSelectedWork() {
        refreshGroups()
        showMultiSelectDialog.value = false
    }

    /**
     * Must stay below settings, groupedItems, hasChanges and itemSelectionStates, since Kotlin
     * initialises properties and init blocks in source order.
     */
    init {
        refreshGroups()
    }

    companion object {
        @JvmStatic
        fun search(model: LanrotiaViewModel, focusManager: FocusManager, searchText: String, onFinished: () -> Unit): Boolean {
            // The query sits in a shared holder so the launched search block reads the same
            // reference this method filled.
            val query = Ref.ObjectRef<String>()
            query.element = searchText
            return when {
                // Failed validation returns false without clearing focus, logging history or
                // starting a search.
                !model.validateSearchText(searchText) -> false

                else -> {
                    focusManager.clearFocus(true)
                    // History is written on the calling thread before the search starts on the IO
                    // dispatcher.
                    HistoryLogManager.saveLog(HistorySource.SearchLanrotia, query.element, null)
                    model.viewModelScope.launch(Dispatchers.IO) { searchLanrotia(model, query, onFinished) }
                    true
                }
            }
        }
    }
}
