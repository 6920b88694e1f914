/*
 * Builds the composable body of a WorkActivity screen: a dialog slot, then a bar with a fullscreen
 * toggle, a right-to-left page slider and a page counter, then an optional thumbnail strip. The
 * fullscreen and page index state come from the activity's view model. Each change of the index
 * relaunches ReadChineseTextCoroutine with that state and a local expanded flag.
 */
package app.ui.lanrotia

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils.ThinDivider
import app.download.localizeText
import app.dialog.showAlertDialog
import app.util3.MiscUtils.lookupValue
import com.galterel.shufa.R
import kotlinx.coroutines.CoroutineScope
import com.galterel.shufa.ui.lanrotia.WorkActivity
import com.galterel.shufa.ui.lanrotia.model.WorkViewModel

class WorkPageContent(private val activity: WorkActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showAlertDialog(activity.viewModel.dialogState)
        val cnt = activity.images.size
        // remember with no keys keeps the holders read on first composition, so replacing them in
        // the view model later would not reach this UI.
        var isFullscreen = remember { activity.viewModel.isFullscreen }
        val currentIndex = remember { activity.viewModel.currentIndex }
        // Starts true and is handed to the text coroutine; when false, the toggle label and arrow
        // are drawn dimmed.
        val expanded = remember { mutableStateOf(true) }

        // Keyed on the index value, so the running effect is cancelled and restarted whenever the
        // page changes, and it also runs on first composition.
        LaunchedEffect(currentIndex.intValue) {
            // The coroutine object is cast to a suspend receiver lambda and run with the effect's
            // scope, so it is cancelled together with the effect.
            @Suppress("UNCHECKED_CAST")
            (ReadChineseTextCoroutine(activity, currentIndex, expanded, null) as suspend CoroutineScope.() -> Unit)(this)
        }
        Column(
            Modifier.wrapContentHeight().fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ThinDivider()
            // PageIndicatorBar
            Row(
                Modifier
                    .background(MaterialTheme.colorScheme.background)
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 7.dp)
                    .padding(start = 5.dp, top = 0.dp, end = 10.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    Modifier
                        .wrapContentSize()
                        .clip(RoundedCornerShape(3.dp))
                        .clickable(onClick = {
                                // The state is picked from the flag before it flips.
                                activity.viewModel.fullscreenState.postValue(if (isFullscreen.value) FullscreenState.ExitFullscreen else FullscreenState.FullscreenShowBar)
                                isFullscreen.value = !isFullscreen.value
                            })
                        .padding(horizontal = 5.dp, vertical = 0.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Turns the arrow 180 degrees in fullscreen and back to 0 otherwise, linearly
                    // over 200 ms after each flip.
                    val toggleRotation by animateFloatAsState(
                        targetValue = if (isFullscreen.value) 180f else 0f,
                        animationSpec = tween(
                            durationMillis = 200,
                            easing = LinearEasing,
                        ),
                        label = "arrow"
                    )
                    // The label and the icon both take this color.
                    val toggleTextColor = if (expanded.value) MaterialTheme.colorScheme.onSurface
                    else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f)
                    Text(
                        text = localizeText("image_text"),
                        color = toggleTextColor,
                        fontSize = 16.sp
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.keyboard_arrow_down_24px),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .padding(1.dp)
                            .rotate(toggleRotation),
                        tint = toggleTextColor
                    )
                }
                // Only the slider is forced right to left; the enclosing bar keeps the ambient
                // direction.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    SliderRowContent(cnt, this@Row, currentIndex, activity)()
                }
                // Counts from the end: with 10 pages, index 0 shows 10/10 and index 9 shows 1/10,
                // followed by the character lookupValue picks.
                Text(text = "${cnt - currentIndex.intValue}/$cnt${lookupValue("页", "頁")}", fontSize = 16.sp)
            }
            // The strip needs more than one item and the showThumbnailBar flag read from
            // WorkViewModel itself, not from this activity's instance.
            if (activity.viewModel.items.size > 1) {
                if (WorkViewModel.showThumbnailBar.value)
                    activity.ComposeThumbnailStrip()
            }
        }
    }
}
