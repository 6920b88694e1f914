/*
 * Shows one bitmap as a tappable, rotatable thumbnail inside a lazy list. Coil loads the image at
 * its original size. The border reflects whether this thumbnail's AnalyzeMode equals the shared
 * selection: 1.5dp red when they are equal, 0.5dp white otherwise. A tap hands the item, activity,
 * context and selection state to ActionLambda2.
 */
package app.ui.lanrotia

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.lanrotia.dao.AnalyzeMode
import com.galterel.shufa.ui.lanrotia.SingleActivity
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

class LanrotiaThumbnailItem(
    private val activity: SingleActivity,
    private val bitmap: Bitmap,
    private val rotation: Int,
    private val item: AnalyzeMode,
    private val context: Context,
    private val selectedState: MutableState<AnalyzeMode?>,
) {
    /**
     * Declared as a LazyItemScope extension, so it must be called from inside a lazy list item
     * block.
     */
    @Composable
    fun LazyItemScope.Content() {
        // The request wraps the in-memory bitmap as its data, so Coil needs no network or file
        // access here.
        val stationPainter =
            rememberAsyncImagePainter(
                ImageRequest
                    .Builder(activity)
                    .apply {
                        data(bitmap)
                        crossfade(true)
                        // ORIGINAL tells Coil to keep the bitmap's own dimensions instead of
                        // scaling it to the layout's size.
                        size(coil.size.Size.ORIGINAL)
                    }.build(),
            )
        Row(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 5.dp)
                    .wrapContentWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The rotate is first in the chain, so the tap area, the border and the clip all turn
            // with the picture. The clip comes after the border, so it shapes the image content
            // drawn after it.
            Image(
                painter = stationPainter,
                contentDescription = null,
                modifier =
                    Modifier
                        .rotate(rotation.toFloat())
                        .clickable {
                            // A new ActionLambda2 is built on every tap and called at once. The
                            // trailing 2 is passed through unchanged.
                            ActionLambda2(item, activity, context, selectedState, 2)()
                        }.border(
                            width = if (selectedState.value == item) 1.5.dp else 0.5.dp,
                            color = if (selectedState.value == item) Color.Red else Color.White,
                            shape = SingleActivity.cornerShape,
                        ).clip(SingleActivity.cornerShape),
            )
        }
    }
}
