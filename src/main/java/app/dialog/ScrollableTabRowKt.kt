/*
 * Places tabs side by side in a horizontally scrolling Surface, starting after a fixed padding. It
 * records each tab's left edge and width, then draws a divider along the bottom. When the selected
 * index is valid, it also draws an indicator that receives the recorded tab positions. The divider
 * and indicator are subcomposed inside the placement block, so they are measured only after the
 * tab sizes are known.
 */
package app.dialog

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max

val tabAnimationSpec: TweenSpec<Dp> = tween(durationMillis = 250,
        easing = FastOutSlowInEasing)

/**
 * This padding is added before the first tab and after the last, so the row is two paddings wider
 * than its tabs.
 */
val tabPadding = 16.dp

@Composable
fun ScrollableTabRow(
  selectedTabIndex: Int,
  modifier: Modifier,
  backgroundColor: Color,
  contentColor: Color = TabRowDefaults.primaryContentColor,
  minContentHeight: Dp,
  tabRowIndicator: @Composable (List<TabPosition2>) -> Unit,
  tabRowDivider: @Composable () -> Unit,
  scrollState: ScrollState,
  tabs: @Composable () -> Unit
) {
  // The arguments are forwarded unchanged, only reordered to match the TabRowSurface signature.
  TabRowSurface(
    selectedTabIndex, tabRowIndicator, modifier, backgroundColor, contentColor,
    minContentHeight, tabRowDivider, tabs, scrollState
  )
}

@Composable
fun TabRowSurface(
  selectedIndex: Int,
  tabRowIndicator: @Composable (List<TabPosition2>) -> Unit,
  modifier: Modifier,
  backgroundColor: Color,
  contentColor: Color,
  minContentHeight: Dp,
  tabRowDivider: @Composable () -> Unit,
  tabs: @Composable () -> Unit,
  scrollState: ScrollState
) {
  Surface(modifier = modifier, color = backgroundColor, contentColor = contentColor) {
    // Tabs are laid out in a horizontally scrolling row; divider and indicator are drawn over them
    SubcomposeLayout(Modifier.fillMaxWidth().horizontalScroll(scrollState)) { constraints ->
      val padding = tabPadding.roundToPx()
      val minHeight = minContentHeight.roundToPx()
      // Tabs may shrink to zero width but must be at least minHeight tall, so every tab row shares
      // a common floor height.
      val tabPlaceables = subcompose("tabs", tabs).map {
        it.measure(constraints.copy(minWidth = 0, minHeight = minHeight))
      }
      // For example, tabs 100, 120 and 80 px wide with 16 px padding give 300 + 32 = 332 px.
      val layoutWidth = tabPlaceables.sumOf { it.width } + padding * 2
      // With no tabs, maxOfOrNull yields null, so the height falls back to minHeight.
      val layoutHeight = max(minHeight, tabPlaceables.maxOfOrNull { it.height } ?: 0)
      layout(layoutWidth, layoutHeight) {
        val tabPositions = mutableListOf<TabPosition2>()
        var left = padding
        tabPlaceables.forEach {
          it.placeRelative(left, 0)
          // Left and width are stored as dp floats, with the width passed twice; left starts after
          // the padding and advances by each tab's pixel width.
          tabPositions.add(TabPosition2(left.toDp().value, it.width.toDp().value, it.width.toDp().value))
          left += it.width
        }
        subcompose("divider", tabRowDivider).forEach {
          val placeable = it.measure(
            constraints.copy(minWidth = layoutWidth, maxWidth = layoutWidth, minHeight = 0)
          )
          // The divider is stretched to the full row width and bottom-aligned, whatever height it
          // measures to.
          placeable.placeRelative(0, layoutHeight - placeable.height)
        }
        // An out-of-range index, including any index when there are no tabs, skips the indicator
        // entirely.
        if (selectedIndex in tabPositions.indices) {
          subcompose("indicator") { tabRowIndicator(tabPositions) }.forEach {
            // The indicator gets the whole row as fixed constraints, so it positions itself using
            // the tab positions it receives.
            it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
          }
        }
      }
    }
  }
}

/**
 * Animates width and x offset toward the given position's width and left over 250 ms, then pins
 * the result to the bottom-start corner of the full width.
 */
fun Modifier.Companion.tabIndicatorModifier(currentTabPosition: TabPosition2): Modifier =
  composed(inspectorInfo = if (isDebugInspectorInfoEnabled) {
    debugInspectorInfo {
      name = "tabIndicatorModifier"
      value = currentTabPosition
    }
  } else {              NoInspectorInfo             }) {
    val indicatorWidth by animateDpAsState(
      targetValue = currentTabPosition.width.dp,
      animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
    )
    val indicatorOffset by animateDpAsState(
      targetValue = currentTabPosition.left.dp,
      animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
    )
    fillMaxWidth()
      .wrapContentSize(Alignment.BottomStart)
      .offset(x = indicatorOffset, y = 0.dp)
      .width(indicatorWidth)
  }
