package app.zoom

import kotlinx.coroutines.CoroutineScope
import net.engawapg.lib.zoomable.ZoomState

/** Puts the zoomable image back to scale 1 and no offset, as the fitting effect asks once it has set a new size. */
class ZoomReset(private val zoomState: ZoomState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        zoomState.reset()
    }
}
