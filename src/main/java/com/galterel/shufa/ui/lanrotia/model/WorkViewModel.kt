package com.galterel.shufa.ui.lanrotia.model

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import lanrotia.search.WorkScopeProvider
import com.galterel.shufa.data.LanrotiaImage
import com.galterel.shufa.data.HistorySource
import com.galterel.shufa.model.BaseDrawViewModel
import app.dialog.LanrotiaLoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util3.MiscUtils
import app.download.ImageDownloader
import app.lanrotia.dao.AppSettings
import app.actions.LanrotiaDataSupplier
import app.ui.lanrotia.FullscreenState

/**
 * [單帖詳情頁]的狀態容器。
 */
class WorkViewModel : BaseDrawViewModel() {
    override fun getHistorySource() = HistorySource.BrowseLanrotia

    val terminalService = lazy(WorkScopeProvider(this, 0))

    /**
     * The prefix is set before calling super. With id 12, folder "a" and index 3 it reads
     * "[勘误]12-a-3-页" plus a newline.
     */
    override fun markSearchStarted() {
        val image: LanrotiaImage = getItem(currentIndex.intValue).image
        searchText.value = MiscUtils.lookupValue("[勘误]", "[勘誤]") + image.id + "-" +
                image.workFolder + "-" + image.index + "-" + MiscUtils.lookupValue("页", "頁") + "\n"
        super.markSearchStarted()
    }

    /**
     * States are reset before the list is cleared, so each item is reset while still reachable.
     */
    fun releaseResources() {
        items.forEach { item ->
            // 恢复初始状态
            item.isLoading.value = false
            item.progress.value = 0L
            item.message.value = ""
        }

        val service = downloader
        println("terminate start")
        // Unconfined starts the termination in the calling thread and runs it there until its
        // first suspension.
        service.lifecycleScope.launch(Dispatchers.Unconfined) { service.tasks.values.forEach { it.job.cancel() } }

        items.clear()
    }

    /**
     * Reading this first initialises terminalService; the cast throws if that value is not an
     * ImageDownloader.
     */
    val downloader: ImageDownloader
        get() = terminalService.value as ImageDownloader

    val items = ArrayList<LanrotiaLoadState>()
    val isFullscreen = mutableStateOf(false)
    /**
     * Starts at -1, which matches no index in items.
     */
    val selectedIndex = mutableIntStateOf(-1)
    val currentIndex = mutableIntStateOf(0)

    /**
     * Throws for any index outside items, including every index after releaseResources empties the
     * list.
     */
    fun getItem(i: Int): LanrotiaLoadState = items[i]

    /**
     * Replaces all items, and each new item gets its own WorkScopeProvider.
     */
    fun setImages(images: List<LanrotiaImage>) {
        items.clear()
        images.forEach { image ->
            items.add(LanrotiaLoadState(image, WorkScopeProvider(this, 1)))
        }
    }

    companion object {
        // 是否顯示預覽欄
        val showThumbnailBar = mutableStateOf(AppSettings.getBoolean2("showThumbnailBar", true))
        /** The menu's check row reads the thumbnail bar flag (StateToggleAction 26 writes both). */
        val checkedState get() = showThumbnailBar
    }

    val fullscreenState = MutableLiveData<FullscreenState>(FullscreenState.ExitFullscreen)
    var onPageBack: () -> Any? = LanrotiaDataSupplier(18)
    var onPageForward: () -> Any? = LanrotiaDataSupplier(18)

    // Set by WorkActivity: the menu's save and intro items and closing the screen.
    var saveImageAction: () -> Unit = {}
    var introAction: () -> Unit = {}
    var onClose: () -> Unit = {}
    /** Whether the tracing (描红) panel is on (the draw panel's own flag); the menu item offers the other state. */
    val handwritingOn get() = enabled
    /** Whether the page caption (释文) shows under the image. */
    val showText = mutableStateOf(true)
}
