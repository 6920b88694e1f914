/*
 * Builds a search control from an optional thin divider and a rounded button in the primary
 * colour. Tapping the button passes the current query to the given ActionDispatcher. While
 * viewModel.loading is true, the button shows a small white spinner in place of its search icon.
 * The query and the view model values are read as Compose state, so any change to them recomposes
 * the control.
 */
package app.ui.home



import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cache.clear.ActionDispatcher
import app.download.ComposeUtils
import app.download.localizeText
import app.theme.ThemeColors
import com.galterel.shufa.R
import com.galterel.shufa.ui.home.HomeViewModel

@Composable
fun SearchField(viewModel: HomeViewModel, item: ActionDispatcher, query: State<String>) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The divider needs both a non-empty query and search to be enabled. An empty query hides
        // it even when search is on.
        if (query.value.length > 0 && viewModel.searchEnabled.value)
            VerticalDivider(modifier = Modifier
                .padding(horizontal = 3.dp)
                .height(15.dp), thickness = 0.5.dp, color = Color.LightGray)
        // Clip comes before background and clickable, so both the fill and the ripple take the
        // theme's medium shape. The first padding stays outside the button, and the 8dp horizontal
        // padding sits inside it. A tap sends query.value as it is at that moment.
        Row(modifier = Modifier
            .padding(horizontal = 5.dp, vertical = 4.dp)
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.primary)
            .fillMaxHeight()
            .clickable { item(query.value) }
            .padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // Only one of the spinner or the icon is shown, and each has 4dp of end padding before
            // the label.
            if (viewModel.loading.value) CircularProgressIndicator(modifier = Modifier
                .padding(end = 4.dp)
                .size(9.5.dp),
                color = Color.White,
                strokeWidth = 1.5.dp,
                strokeCap = StrokeCap.Round)
            else Image(
                painter = ComposeUtils.painterResource(R.drawable.search), contentDescription = null,
                modifier = Modifier
                    .size(13.5.dp)
                    .padding(end = 4.dp), colorFilter = ColorFilter.tint(Color.White)
            )
            // The label is looked up by key through localizeText and coloured with
            // ThemeColors.onError, not with the white used for the icon and spinner.
            Text(text = localizeText("search"), color = ThemeColors.onError.value, fontSize = 13.sp)
        }
    }
}
