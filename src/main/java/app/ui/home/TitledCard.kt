/*
 * Wraps a caller-supplied composable block in a full-width, surface-coloured column with 10dp side
 * padding, placed under a 14sp title in the theme text colour.
 */
package app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors

class TitledCard(
    private val title: String,
    private val content: @Composable ColumnScope.() -> Unit
) {

    @Composable
    fun Content(scope: ColumnScope) {
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(horizontal = 10.dp)
                .padding(top = 6.dp, bottom = 10.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = ThemeColors.textColor,
                fontSize = 14.sp
            )
            // The block runs as a receiver of the new Column's scope, so whatever it emits stacks
            // under the title and shares the card's padding and start alignment.
            content()
        }
    }
}
