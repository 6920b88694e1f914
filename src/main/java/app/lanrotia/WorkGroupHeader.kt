package app.lanrotia

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The sticky header of one group of works in the lanrotia settings list: the group's name and
 * its count. A tap folds the group (folded = true) or unfolds it.
 */
@Composable
fun WorkGroupHeader(key: Any?, works: List<*>, folded: MutableState<Boolean>) {
    Row(
        Modifier.background(MaterialTheme.colorScheme.surfaceContainer).fillMaxWidth().height(40.dp)
            .clickable { folded.value = !folded.value },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(12.dp))
        Text("$key (${works.size})", fontSize = 14.sp, fontWeight = FontWeight.Medium)
        Spacer(Modifier.weight(1f))
        Icon(if (folded.value) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowUp, null)
        Spacer(Modifier.width(10.dp))
    }
}
