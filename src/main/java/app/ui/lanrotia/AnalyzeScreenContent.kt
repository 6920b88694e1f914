/*
 * Composable singleton that syncs the app context and then lays out a top-start column holding an
 * AnalyzeHeader.
 */
package app.ui.lanrotia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import app.util3.AppUtils2.syncAppContext
import com.galterel.shufa.ui.lanrotia.AnalyzeViewModel

object AnalyzeScreenContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Runs on every composition of this content, before the column is laid out.
        syncAppContext()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The AnalyzeViewModel is remembered, so what the header holds survives recomposition.
            AnalyzeHeader(remember { AnalyzeViewModel() })
        }
    }
}
