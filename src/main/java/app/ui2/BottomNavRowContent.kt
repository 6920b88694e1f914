/*
 * Fills a `RowScope` with one `BottomNavigationItem` per tab. A tab is selected when its position
 * equals the activity view model's `pageIndex`. Each tab keeps two animations, a 0-to-1 scale and
 * a rotation toward the tab's `selectedRotation`, and hands both as `State` to
 * `BottomNavIconContent`. The same tint color is passed to both the icon and the
 * `BottomNavLabelContent` label, and clicks go to `ClickDispatchLambda`.
 */
package app.ui2

import app.TabItem
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.galterel.shufa.MainActivity

internal class BottomNavRowContent(
    private val items: List<TabItem>,
    private val activity: MainActivity,
    private val barHeight: Dp,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The animation states are remembered by call position inside this loop, so the order of
        // `items` should stay stable between compositions or the animations follow the position
        // rather than the tab.
        for ((index, item) in items.withIndex()) {
            val selected = index == activity.mainViewModel.pageIndex.intValue

            // Runs 0→1 over 300 ms when the tab becomes selected and 1→0 when it is deselected;
            // the icon reads it only while selected, so the fall back to 0 is not shown.
            val masterScale = animateFloatAsState(
                targetValue = if (selected) 1f else 0f,
                animationSpec = tween(300, easing = FastOutLinearInEasing),
                label = "selectedTab",
                finishedListener = {},
            )

            // Uses the default spring spec, unlike the tween above, so the rotation can overshoot
            // before settling.
            val bounceRotation = animateFloatAsState(
                targetValue = if (selected) item.selectedRotation else 0f,
                label = "jizi",
            )

            val iconTint = Color(0xFF58595C).copy(alpha = 0.75f)
            // The selected tab takes the theme's primary color; all others share a fixed color at
            // 75% alpha.
            val tintColor = if (selected) MaterialTheme.colorScheme.primary else iconTint

            val iconSize = (item.iconSize).dp
            val labelSize = 10.5.sp
            // Both states add 0.5 dp, e.g. a `selectedIconPadding` of 2 gives 2.5 dp of padding.
            val iconPadding = if (selected) (item.selectedIconPadding + 0.5f) else (item.unselectedIconPadding + 0.5f)
            val iconRes = if (selected) item.selectedIcon else item.unselectedIcon

            rowScope.BottomNavigationItem(
                selected = selected,
                onClick = { ClickDispatchLambda(activity, navController, item, index)() },
                icon = {
                    BottomNavIconContent(
                        icon = iconRes,
                        iconSize = iconSize,
                        iconPadding = iconPadding,
                        tint = tintColor,
                        item = item,
                        selected = selected,
                        iconScale = masterScale,
                        iconRotation = bounceRotation,
                    )()
                },
                modifier = Modifier.navigationBarsPadding().height(barHeight),
                label = {
                    BottomNavLabelContent(
                        item = item,
                        color = tintColor,
                        fontSize = labelSize,
                    )()
                },
            )
        }
    }
}
