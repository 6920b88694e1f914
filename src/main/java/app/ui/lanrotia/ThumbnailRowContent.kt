/*
 * Adds one WorkThumbnailItem per entry of showImages to a lazy list. Every entry gets the same
 * page, scroll and auto-scroll state objects, so all thumbnails read and write one shared state.
 */
package app.ui.lanrotia

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.galterel.shufa.ui.lanrotia.WorkActivity
import com.galterel.shufa.data.LanrotiaImage
import androidx.compose.ui.unit.dp

class ThumbnailRowContent(
    private val showImages: List<LanrotiaImage>,
    private val itemSpacing: Float,
    private val currentPage: MutableIntState,
    private val activity: WorkActivity,
    private val listState: LazyListState,
    private val autoScrollAfterLoad: MutableState<Boolean>,
    private val thumbnailCurrentPage: MutableIntState,
) {
    fun LazyListScope.Content() {
        // Here itemSpacing turns from Float into Dp. A new WorkThumbnailItem is built for each row
        // and called straight away with the LazyItemScope and the index.
        items(showImages.size) { index ->
            WorkThumbnailItem(
                showImages,
                itemSpacing.dp,
                currentPage,
                activity,
                listState,
                autoScrollAfterLoad,
                thumbnailCurrentPage,
            )(this, index)
        }
    }
}
