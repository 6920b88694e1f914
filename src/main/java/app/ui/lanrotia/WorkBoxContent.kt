/*
 * Fills a constrained box with a work's image, sized from the box's pixel constraints. For VIP
 * works it stacks a full-size badge view on top. The badge is a classic Android view that is built
 * once and embedded through AndroidView.
 */
package app.ui.lanrotia

import android.graphics.Color
import android.view.ViewGroup
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import app.dialog.VipBadgeBitmap
import app.dialog.VipBadgeView

internal class WorkBoxContent(private val work: LanrotiaWork, private val viewModel: LanrotiaViewModel) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val maxWidth = scope.constraints.maxWidth
        val maxHeight = scope.constraints.maxHeight
        // The box's maximum width and height, in pixels, are passed into the parameters named
        // pageIndex and imageStyle.
        WorkImage(work = work, viewModel = viewModel, pageIndex = maxWidth, imageStyle = maxHeight)
        if (work.vip) {
            val context = LocalContext.current
            // With no keys, the badge view is built once for this composition slot and reused on
            // recomposition. It is not rebuilt when the context changes.
            val vipBadgeView = remember {
                val badgeView = VipBadgeView(context)
                badgeView.setBackgroundColor(Color.TRANSPARENT)
                // Match-parent layout params and the transparent background let the badge cover
                // the whole box without hiding the image below it.
                badgeView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                badgeView.badge = VipBadgeBitmap()
                badgeView.invalidate()
                badgeView
            }
            // The factory returns the remembered view, so AndroidView attaches that same instance.
            AndroidView(factory = VipViewFactory(vipBadgeView, 0)::invoke, modifier = Modifier.fillMaxSize())
        }
    }
}
