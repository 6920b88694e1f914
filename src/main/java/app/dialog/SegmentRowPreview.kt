/*
 * Composes the segment row with a freshly built HomeViewModel. The row sits in a white,
 * full-width, 200dp-high strip, so it can be viewed outside its usual screen.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.actions.FilterCategory
import app.util3.AppUtils2
import com.galterel.shufa.ui.home.HomeViewModel

object SegmentRowPreview {
    @Composable
    operator fun invoke() {
        // Called first, before the HomeViewModel below is constructed.
        AppUtils2.syncAppContext()
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .background(Color.White)
                .height(200.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            val viewModel = HomeViewModel()
            // Only the Structure segment gets a stored value. The other segments show whatever
            // their LiveData yields without one.
            viewModel.segmentValues.put(FilterCategory.Structure, "左右")
            SegmentRowHost.showSegmentRow(
                viewModel, 0.0f, 0.0f
            )
        }

    }
}
