/*
 * Lays out the activity's main screen below the top bar and hosts the view model's data and alert
 * dialogs. The activity's main content is shown only while the data dialog is hidden. When
 * showDetail is set, a fade-in overlay for the selected item is placed over that content. The same
 * showDetail state object is passed into the overlay, so the overlay shares it with this screen.
 * The filter sheet is composed last, outside the column, whenever showWorkSheet is set.
 */
package app.garranex.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.dialog.DataDialog
import app.dialog.showAlertDialog
import app.download.ComposeUtils.Divider
import com.galterel.shufa.ui.tool.JiziActivity

class JiziScreenContent(private val activity: JiziActivity) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The state objects are captured once and kept across recompositions. Reading their value
        // below makes this screen recompose when they change.
        val showDialog = remember { activity.viewModel.showDetail }
        val loading = remember { activity.viewModel.dataDialog.visible }
        DataDialog(activity.viewModel.dataDialog)
        showAlertDialog(activity.viewModel.alertDialog)
        Column(
            modifier = Modifier
                .padding(top = innerPadding.calculateTopPadding())
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Divider()
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // While the data dialog is visible, the main content is removed from
                    // composition, not just hidden.
                    if (!loading.value) {
                        activity.MainContent()
                    }
                }

                if (showDialog.value && !loading.value) {
                    val bs = activity.viewModel.selectedLanrotia.value
                    // If no item is selected, the overlay is skipped even when showDetail is true.
                    if (bs == null) return@Column
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        AnimatedVisibility(
                            visible = showDialog.value,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            LanrotiaDetailOverlay(bs, showDialog).invoke(this)
                        }
                    }
                }
            }
        }
        if (activity.viewModel.showWorkSheet.value) {
            activity.FilterSheet()
        }
    }
}
