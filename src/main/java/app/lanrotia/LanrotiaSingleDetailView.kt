/*
 * Shows one single's full image as a tappable overlay: the painter loads the single's original
 * image, and a tap writes false into the shared state given by the caller.
 */
package app.lanrotia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.download.ComposeUtils.clickable
import app.download.ComposeUtils.remoteImagePainter
import app.util3.AppUtils
import com.galterel.shufa.data.LanrotiaSingle

/** The single's image over the whole overlay; a tap closes the overlay through [state]. */
@Composable
fun LanrotiaSingleDetailView(single: LanrotiaSingle, state: MutableState<Boolean>) {
    // When orgUrl is null the address comes from AppUtils.singleUrl; ContentScale.Fit keeps the
    // whole image visible at its own aspect ratio inside the 20 dp inset.
    Image(
        painter = remoteImagePainter(single.orgUrl ?: AppUtils.singleUrl(single)),
        contentDescription = single.chars,
        modifier = Modifier.fillMaxSize().padding(20.dp).clickable { state.value = false },
        contentScale = ContentScale.Fit
    )
}
