/*
 * Draws a rounded back arrow inside a row, 22 dp with 1 dp padding and no content description,
 * whose tint reads isSelected during composition.
 */
package app.ui.lanrotia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

class BackIconContent(
    private val isSelected: MutableState<Boolean>,
) {
    @androidx.compose.runtime.Composable
    fun RowScope.invoke() {
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
            contentDescription = null,
            modifier = Modifier.size(22.dp).padding(1.dp),
            tint = if (isSelected.value) {
                // The selection color comes from AppTheme for the current scheme; otherwise
                // onTertiaryContainer is used.
                AppTheme.getSelectionColor(MaterialTheme.colorScheme)
            } else {
                MaterialTheme.colorScheme.onTertiaryContainer
            },
        )
    }
}
