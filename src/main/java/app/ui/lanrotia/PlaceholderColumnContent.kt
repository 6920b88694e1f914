/*
 * Composable singleton that syncs the app context and stacks a grid toggle row above an analysis
 * tag in a top-start column, giving both 6 dp and 50 dp.
 */
package app.ui.lanrotia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.actions.ConfirmDialogState
import app.util3.AppUtils2.syncAppContext

object PlaceholderColumnContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        syncAppContext()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The ConfirmDialogState is not remembered, so each recomposition creates a fresh one.
            gridToggleRow(6.dp, 50.dp, ConfirmDialogState())
            drawAnalysisTag(6.dp, 50.dp)
        }
    }
}
