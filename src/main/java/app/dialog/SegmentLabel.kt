package app.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.actions.FilterCategory

/** The icon slot of a filter segment: empty, so no check mark takes room beside the label. */
object Sink {
    val segmentIcon: @Composable () -> Unit = {}
}

/** A filter segment's label: the category's title, then the value chosen for it, once there is one. */
@Composable
fun SegmentLabel(resources: State<String?>, color: Color, item: FilterCategory) {
    val value = resources.value
    Text(if (value.isNullOrEmpty()) item.title else item.title + " " + value, color = color, fontSize = 13.sp)
}
