/*
 * Lays out a rounded surface card with a tab row above a horizontal pager. selectedTab is shared
 * by the tab row, TabRowContent and every pager page, while the pager's position comes from
 * pagerState alone.
 */
package app.garranex.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.theme.ThemeColors

@Composable
fun TabPagerContent(
    pagerState: PagerState,
    selectedTab: MutableIntState
) {
    // The medium shape is painted as the background, and clip then confines the children to that
    // same shape.
    val modifier = Modifier.fillMaxWidth()
        .wrapContentHeight()
        .background(
            MaterialTheme.colorScheme.surface,
            MaterialTheme.shapes.medium
        ).clip(MaterialTheme.shapes.medium)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The empty divider lambda removes the line under the tabs.
        TabRow(
            containerColor = ThemeColors.secondaryContainer.value,
            selectedTabIndex = selectedTab.intValue,
            contentColor = ThemeColors.contentColor,
            divider = {}
        ) {
            // TabRowContent returns a composable lambda, which is invoked right away with ().
            TabRowContent(
                selectedIndex = selectedTab
            )()
        }
        // Each page is built by PagerPageContent from selectedTab, and the page number is passed
        // along with the pager scope to the returned lambda.
        HorizontalPager(
            pagerState
        ) { page ->
            PagerPageContent(pageIndex = selectedTab)(this, page)
        }
    }
}
