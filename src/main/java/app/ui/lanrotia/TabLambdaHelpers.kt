package app.ui.lanrotia

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * One tab of the analysis screen's tab row, for TabLambda (Java): material3's Tab whose content is
 * TabItemContent. The colours come packed, as Color.value.
 */
@Composable
fun LanrotiaTab(index: Int, selected: Boolean, onClick: () -> Unit, selectedColor: Long, unselectedColor: Long, text: String) =
    Tab(selected, onClick) { TabItemContent(index, selected, Color(selectedColor.toULong()), Color(unselectedColor.toULong()), text)(this) }
