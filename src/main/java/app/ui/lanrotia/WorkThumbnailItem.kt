/*
 * Renders one cell of a lazy list of work thumbnails: a bordered, clickable image loaded through
 * Coil, plus a numbered badge on the selected cell. Selection lives in the shared selectedIndex
 * state. A click writes both clickedIndex and selectedIndex, and recomposition reads selectedIndex
 * to choose the border and badge. While a thumbnail has not finished loading and showSingleType is
 * true, the cell also scrolls the shared listState to the selected item.
 */
package app.ui.lanrotia


import app.dialog.requestForSource
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.galterel.shufa.data.LanrotiaImage
import com.galterel.shufa.ui.lanrotia.WorkActivity
import app.util3.AppUtils
import app.lanrotia.dao.StorageDir
import app.theme.ThemeColors
import app.theme.ThemeDefaults
import coil.compose.AsyncImagePainter
import kotlinx.coroutines.CoroutineScope

/**
 * The two index states are the shared outputs of this item, and showSingleType only gates
 * scrolling here.
 */
internal class WorkThumbnailItem(
    val images: List<LanrotiaImage>,
    val maxItemWidth: Dp,
    val selectedIndex: MutableIntState,
    val activity: WorkActivity,
    val listState: LazyListState,
    val showSingleType: MutableState<Boolean>,
    val clickedIndex: MutableIntState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // i must be a valid index into images, or this throws.
        val image = images[i]
        val shape = RoundedCornerShape(5.dp)
        // The scope receiver is needed because fillParentMaxHeight is defined on LazyItemScope.
        val imageModifier = with(scope) {
            Modifier
                .wrapContentWidth()
                .widthIn(max = maxItemWidth)
                .fillParentMaxHeight()
        }
        Column(
            modifier = imageModifier
                .padding(vertical = 10.dp)
                .padding(horizontal = 2.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives the thumbnail box all column height left after padding. The
            // selected cell gets a 3dp error-colored border, and every other cell gets a 0.5dp
            // faint outline.
            val boxModifier = Modifier
                .weight(1f)
                .wrapContentWidth()
                .widthIn(max = maxItemWidth)
                .let { if (i == selectedIndex.intValue) it.border(3.dp, MaterialTheme.colorScheme.error, shape) else it.border(0.5f.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f), shape) }
            Box(modifier = boxModifier, contentAlignment = Alignment.Center) {
                // Thumbnails load from the compressed JPG thumbnail location for this image.
                val request = requestForSource(AppUtils.imageUrl(image, StorageDir.JpgCompressedThumbnail))
                // Crossfade is switched off on the builder before it is built.
                request.crossfade(false)
                val p = rememberAsyncImagePainter(request.build())
                Image(
                    painter = p,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxHeight()
                        .let {
                            // After a successful load, the width is capped at 40dp and a tinted
                            // rounded background is drawn. Until then, the width wraps content and
                            // the scroll branch below may run.
                            if (p.state is AsyncImagePainter.State.Success) it.widthIn(max = 40.dp).background(ThemeColors.outlineVariant.value, shape) else {
                                // The scroll runs once when this branch enters composition, not
                                // on every recomposition before Success. The block is remembered
                                // per listState and reads selectedIndex when it runs, not when it
                                // was created.
                                if (showSingleType.value) {
                                    val scrollToSelected = remember<suspend CoroutineScope.() -> Unit>(listState) {
                                        { listState.scrollToItem(selectedIndex.intValue) }
                                    }
                                    LaunchedEffect(listState) { scrollToSelected() }
                                }
                                it.wrapContentWidth()
                            }
                        }
                        .clickable(onClick = { clickedIndex.intValue = i; selectedIndex.intValue = i })
                        .clip(shape),
                    contentScale = ContentScale.FillHeight
                )
                // Only the selected cell shows the circular badge.
                if (i == selectedIndex.intValue) {
                    Box(
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.error.copy(alpha = 0.75f), CircleShape)
                            .wrapContentSize()
                            .defaultMinSize(24.dp, 24.dp)
                            .padding(horizontal = 5.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = (activity.images.lastIndex - selectedIndex.intValue + 1).toString(),
                            color = MaterialTheme.colorScheme.surface,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            style = ThemeDefaults.defaultTextStyle
                        )
                    }
                }
            }
        }
    }
}
