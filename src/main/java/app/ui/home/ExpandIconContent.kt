/*
 * Shows the small arrow inside the expand/collapse button, reading HomeViewModel.isExpanded so the
 * icon follows that state on recomposition.
 */
package app.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardDoubleArrowDown
import androidx.compose.material.icons.rounded.KeyboardDoubleArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galterel.shufa.ui.home.HomeViewModel

/**
 * 展开/收起按钮中的箭头图标
 */
class ExpandIconContent(private val viewModel: HomeViewModel) {
    @Composable
    fun invoke(scope: RowScope) {
        // Up arrow while expanded and down arrow while collapsed.
        val iconRes = if (viewModel.isExpanded.value) Icons.Rounded.KeyboardDoubleArrowUp else Icons.Rounded.KeyboardDoubleArrowDown
        // A null contentDescription marks the icon as decorative for accessibility services.
        Icon(iconRes, contentDescription = null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
