/*
 * Draws the single-analysis screen body for a SingleAnalyzeActivity. It loads the activity's image
 * with Coil, shows the view model's alert dialog, and stacks the analysis background, a divider
 * and the header below the top padding. The image load reports its state through ActivityCallback
 * with index 1, which turns a successful result into an ARGB_8888 bitmap and passes it to
 * viewModel.processImage. Analysis therefore starts from the loaded image.
 */
package app.ui.lanrotia

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.dialog.AlertComposables
import app.dialog.requestForSource
import coil.compose.AsyncImage
import app.download.ComposeUtils.ThinDivider
import com.galterel.shufa.ui.lanrotia.SingleAnalyzeActivity

class SingleAnalyzeContent(
    val activity: SingleAnalyzeActivity
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // ContentScale.Inside only scales the image down to fit and never enlarges it.
        AsyncImage(
            model = requestForSource(
                activity.imagePath
            ).also {
                it.allowHardware(true)
                it.bitmapConfig(Bitmap.Config.ARGB_8888)
                it.crossfade(false)
            }.build(),
            contentDescription = null,
            onState = ActivityCallback(activity, 1),
            contentScale = ContentScale.Inside
        )
        // The dialog reads its content and visibility from the view model's dialogState.
        AlertComposables.showAlertDialog(activity.viewModel.dialogState)
        // Only the top inset is applied, so the column can reach the bottom and side edges.
        val modifier = Modifier
            .padding(top = padding.calculateTopPadding())
            .fillMaxSize()
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AnalyzeBackground(activity.viewModel)
            ThinDivider()
            AnalyzeHeader(activity.viewModel)
        }
    }
}
