/*
 * Draws a full-width strip on the theme's surface colour that holds a horizontally scrolling list.
 * The list's items come entirely from RowContentLambda, which is built from the activity, the row
 * index, the current context and the shared analyze key state.
 */
package app.ui.lanrotia

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import com.galterel.shufa.ui.lanrotia.SingleActivity

class AnimatedPhotoRow(
    private val activity: SingleActivity,
    private val index: Int,
    private val visibleState: MutableState<Boolean>,
) {
    /**
     * Declared as an AnimatedVisibilityScope extension, so it can only be called inside an
     * AnimatedVisibility content block, where that receiver is in scope.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The background is applied before the padding, so it fills the padded area too. The 50dp
        // height is set after both paddings, so the strip is 50 + 8 + 8 = 66dp tall overall.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(ThemeColors.surface.value)
                    .padding(vertical = 8.dp)
                    .padding(horizontal = 10.dp)
                    .height(50.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top,
        ) {
            val context = LocalContext.current

            // No items are declared here. The LazyRow's whole item list comes from the lambda.
            LazyRow(
                content = RowContentLambda(activity, index, context, analyze.AnalyzeState.analyzeKeyState),
            )
        }
    }
}
