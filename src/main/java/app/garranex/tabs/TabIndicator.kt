package app.garranex.tabs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dialog.TabPosition2

/** Places a tab indicator under the tab at [position] (left and width in dp). */
fun Modifier.tabIndicatorModifier(position: TabPosition2): Modifier =
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = position.left.dp)
        .width(position.width.dp)
