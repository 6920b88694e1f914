/*
 * Lays out one works card inside the cell's BoxWithConstraints. A column stacks an image area over
 * a one-line name. The inner BoxWithConstraints gives WorkBoxContent the image area's own
 * constraints. The stamp is composed after the image, so it draws on top.
 */
package app.ui.lanrotia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galterel.shufa.R
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel

/**
 * A works card: the thumbnail (cropped to the card's size, see WorkImage) with the VIP badge and the
 * authenticity stamp over it, and the name below, with the number of versions when there are several.
 */
@Composable
fun BoxWithConstraintsScope.WorkCardContent(works: List<LanrotiaWork>, work: LanrotiaWork, viewModel: LanrotiaViewModel) {
    // The column fills the cell handed down by the outer BoxWithConstraintsScope.
    Column(Modifier.fillMaxSize()) {
        // The name is measured first, then weight(1f) gives the image area all the height that is
        // left.
        BoxWithConstraints(Modifier.fillMaxWidth().weight(1f)) {
            // The returned lambda is invoked with the inner scope, so it sees the image area's
            // size rather than the whole card's.
            WorkBoxContent(work, viewModel)(this)
            // The stamp is shown only when isTrue() is false. It sits in the top-left corner,
            // inset by 2dp.
            if (!work.isTrue()) WorkStamp(work, Modifier.align(Alignment.TopStart).padding(2.dp))
        }
        // The count is added only for several versions, for example three give "name(3)". A single
        // version shows the bare name, clipped to one line with an ellipsis.
        Text(
            work.chineseName() + if (works.size > 1) "(${works.size})" else "",
            Modifier.fillMaxWidth().padding(top = 2.dp), color = MaterialTheme.colorScheme.onSurface, fontSize = 12.sp,
            maxLines = 1, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center
        )
    }
}
