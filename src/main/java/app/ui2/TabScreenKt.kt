/*
 * Builds a Compose screen with a header, three tabs, a scrollable bordered panel of HTML text for
 * the selected tab, and two buttons that call functions supplied by the caller. One remembered
 * integer holds the selected tab index. TabItem writes that index when a tab is clicked, and the
 * sliding indicator and the text panel both read it, so changing it recomposes both. ProgressBar
 * stands on its own: it animates a filled bar toward the value of a float State passed in from
 * outside.
 */
package app.ui2


import app.ui.lanrotia.HorizontalSpace
import app.ui.lanrotia.VerticalSpace
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.download.ComposeUtils
import app.download.localizeText
import app.theme.AppTheme
import com.galterel.shufa.R

@Composable
fun TabScreen(onFirstClick: () -> Unit = {}, onSecondClick: () -> Unit = {}) {
    val context = LocalContext.current
    // These strings come from resources through the context, while the tab labels come from
    // localizeText. Their order matches tab indices 0, 1 and 2, because the panel below looks up
    // titles[state.intValue].
    val titles = arrayOf(context.getString(R.string.inter_ad), context.getString(R.string.reward_video), context.getString(R.string.reward_inter))

    // Holds the selected tab index and starts at the first tab. It is remembered only with
    // remember, so it survives recomposition but resets when the composition is recreated.
    val state = remember { mutableIntStateOf(0) }

    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)

            .padding(horizontal = 20.dp, vertical = 15.dp),
        Arrangement.Top,
        Alignment.Start,
    ) {
        Row(modifier = Modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterVertically) {
            Image(
                ComposeUtils.painterResource(R.drawable.ic_launcher),
                null,
                modifier = Modifier.size(34.dp),
            )
            HorizontalSpace(10.dp)

            Text(
                localizeText("app_name"),
                fontSize = 18.sp,
            )
        }
        VerticalSpace(10.dp)


        ComposeUtils.ThinDivider()

        // The TabRow gets its own indicator and an empty divider, so no default underline or
        // bottom line is drawn.
        TabRow(
            selectedTabIndex = state.intValue,
            modifier = Modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(5.dp)),
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = AppTheme.getSelectionColor(MaterialTheme.colorScheme),
            indicator = { tabPositions ->
                var indicatorWidth by remember { mutableStateOf(0.dp) }
                val targetOffset = if (tabPositions.isNotEmpty() && state.intValue in tabPositions.indices) tabPositions[state.intValue].left else 0.dp
                val leftDp by animateDpAsState(targetValue = targetOffset)

                if (tabPositions.isNotEmpty() && state.intValue in tabPositions.indices) {
                    // Only the indicator's horizontal offset is animated, through
                    // animateDpAsState, so the width switches at once to the new tab's width while
                    // the highlight slides. When the index is out of range, the offset targets
                    // 0.dp and the width keeps its last value, which starts at 0.dp and so draws
                    // nothing.
                    indicatorWidth = tabPositions[state.intValue].width
                }

                Box(
                    modifier = Modifier
                        .padding(horizontal = 5.dp, vertical = 0.dp)
                        .fillMaxHeight()
                        .wrapContentHeight(align = Alignment.CenterVertically)
                        .offset(x = leftDp)
                        .width(indicatorWidth)
                        .height(36.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppTheme.getHighlightColor(MaterialTheme.colorScheme), RoundedCornerShape(8.dp)),
                )
            },
            divider = {},
        ) {
            // Each index must match an entry in titles. A fourth tab without a fourth title would
            // make titles[state.intValue] throw once that tab is selected.
            TabItem(state, 0, localizeText("inter_ad"))
            TabItem(state, 1, localizeText("reward_video"))
            TabItem(state, 2, localizeText("reward_inter"))
        }

        VerticalSpace(6.dp)

        // weight(1f) gives this panel all the height left over, which pushes the buttons to the
        // bottom. verticalScroll lets long text scroll inside the panel. The border comes before
        // the padding in the chain, so it is drawn outside the 10.dp inset.
        Column(
            modifier = Modifier
                .border(1.dp, AppTheme.getDividerColor(MaterialTheme.colorScheme), RoundedCornerShape(10.dp))
                .padding(horizontal = 10.dp, vertical = 10.dp)
                .verticalScroll(scrollState)
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Reading state.intValue here recomposes the panel whenever a tab is clicked. For
            // example, index 1 shows the second resource string.
            val htmlText = titles[state.intValue]

            Text(
                ComposeUtils.htmlToAnnotatedString(14.sp, htmlText),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }

        VerticalSpace(5.dp)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .wrapContentHeight(),
            Arrangement.SpaceAround,
            Alignment.CenterVertically,
        ) {
            // The first button is tinted with the scheme's error color. Both buttons only forward
            // the click, and the callbacks default to doing nothing.
            androidx.compose.material3.Button(
                {
                    onFirstClick()
                },
                colors = ButtonDefaults.buttonColors(MaterialTheme.colorScheme.error),
            ) {
                Text(
                    localizeText("inter_ad"),
                )
            }

            HorizontalSpace(20.dp)

            androidx.compose.material3.Button(
                {
                    onSecondClick()
                },
            ) {
                Text(
                    localizeText("reward_video"),
                )
            }
        }

        VerticalSpace(10.dp)
    }
}

@Composable
fun ProgressBar(progress: State<Float>, height: Dp, width: Dp, colorStart: Color, trackColor: Color, cornerRadius: Dp) {
    // Reading progress.value subscribes this composable to the external State. Each new value
    // starts an animation from the current animated value toward it.
    val animatedProgress by animateFloatAsState(
        targetValue = progress.value,
        label = "",
    )

    Box(
        modifier = Modifier
            .background(trackColor, RoundedCornerShape(cornerRadius))
            .width(width)
            .height(height),
        contentAlignment = Alignment.TopStart,
    ) {
        // fillMaxWidth with a fraction fills that share of the track's width. For example, a width
        // of 200.dp with progress 0.25 fills 50.dp, with the same corner radius as the track.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(animatedProgress)
                .background(colorStart, RoundedCornerShape(cornerRadius)),
        )
    }
}

// A single tab that selects the given index in the shared state when clicked.
@Composable
fun TabItem(state: MutableIntState, index: Int, title: String) {
    val isSelected = state.intValue == index
    // The click lambda is remembered without keys, so it keeps the state and index from the first
    // composition of each call site. The call sites above pass fixed indices.
    val onClick = remember { { state.intValue = index } }

    Tab(
        selected = isSelected,
        onClick = onClick,
    ) {
        // This repeats the isSelected test. The selected label uses the selection color and the
        // others use the divider color, while Tab itself receives isSelected.
        val textColor = if (state.intValue == index) AppTheme.getSelectionColor(MaterialTheme.colorScheme) else AppTheme.getDividerColor(MaterialTheme.colorScheme)

        Row(Modifier, Arrangement.Center, Alignment.CenterVertically) {
            Text(
                title,
                color = textColor,
                fontSize = 11.sp,
            )
        }
    }
}
