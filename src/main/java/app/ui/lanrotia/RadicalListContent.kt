/*
 * Draws the header and strip for the single picked on the current page. It shows the dialog state,
 * then a row with radical or repeat chips and three icon buttons, then a horizontal strip of
 * singles. The selected and target indices come from the view model. The strip's list state is
 * handed to PageScrollEffect, which runs again each time the target page changes. The eye icon
 * toggles a local flag that slides a photo row in or out above the header.
 */
package app.ui.lanrotia


import androidx.compose.ui.graphics.ColorFilter.Companion.tint as fromColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analyze.AnalyzeState
import app.download.ComposeUtils
import app.download.localizeText
import app.download.ComposeUtils.colorClickable
import app.theme.AppTheme
import app.theme.ThemeColors
import app.theme.ThemeDefaults
import app.dialog.AlertComposables
import app.ui2.DispatchLambda
import app.ui.compose.ArticleActionLambda
import app.ui.compose.StateToggleAction
import app.util3.MiscUtils
import com.galterel.shufa.R
import com.galterel.shufa.ui.lanrotia.SingleActivity

class RadicalListContent(
    private val activity: SingleActivity,
    private val position: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The dialog is composed before anything else, so it tracks the view model's dialog state
        // on every recomposition of this screen.
        AlertComposables.showAlertDialog(activity.viewModel.dialogState)
        val listState = rememberLazyListState()
        val singles = activity.viewModel.singles
        // remember keeps the first state object read from the view model, so later recompositions
        // keep using that same instance.
        val selectedIndex = remember { activity.viewModel.selectedIndex }
        val targetIndex = remember { activity.viewModel.currentPage }
        // Expects selectedIndex to point at an existing entry of singles; the chips and the star
        // action both read from this single.
        val currentSingle = singles[selectedIndex.intValue]
        val isPhotoVisible = remember { mutableStateOf(false) }
        val photoIndex = remember { AnalyzeState.analyzeKeyState }
        // Keyed on the target page number, so the effect is cancelled and started again whenever
        // that page changes.
        LaunchedEffect(targetIndex.intValue) {
            PageScrollEffect(listState, targetIndex, selectedIndex, singles, activity, photoIndex)
        }
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The flag starts false and is flipped only by the eye icon's StateToggleAction, so
            // the photo row is hidden until the user asks for it.
            AnimatedVisibility(visible = isPhotoVisible.value) {
                with(AnimatedPhotoRow(activity, position, isPhotoVisible)) { Content() }
            }
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 5.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Repeat singles show one chip with the repeat-symbol label. Other singles show a
                // radical chip and a structure chip, each followed by its value.
                if (currentSingle.repeat) {
                    radicalChip(
                        MiscUtils.lookupValue("重复符号", "重複符號"),
                        AppTheme.getSelectionColor(MaterialTheme.colorScheme)
                    )
                } else {
                    radicalChip(
                        localizeText("radical"),
                        AppTheme.getSelectionColor(MaterialTheme.colorScheme)
                    )
                    bodyText(currentSingle.radical)
                    radicalChip(
                        localizeText("structure"),
                        MaterialTheme.colorScheme.primary
                    )
                    bodyText(currentSingle.toChineseStructure())
                }
                // The weighted spacer takes up all free width, which pushes the three icons to the
                // right end of the row.
                Spacer(Modifier.weight(1f))

                val context = LocalContext.current
                // The same tint state is given to colorClickable, so the click modifier and the
                // icon's color filter share one color state.
                val dynamicColorState = rememberTint(ThemeColors.onSecondary.value, MaterialTheme.colorScheme.onSurfaceVariant)
                val dynamicColor = dynamicColorState.getColor()
                val iconRes = R.drawable.star_normal
                val icon = ComposeUtils.painterResource(iconRes)
                val tint = fromColor(dynamicColor)
                Image(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier.size(26.dp).colorClickable(
                        dynamicColorState,
                        ArticleActionLambda(currentSingle, activity, context, 5)
                    ),
                    colorFilter = tint
                )

                VerticalDivider(modifier = Modifier.padding(8.dp).width(0.3f.dp).height(10.dp))

                val dynamicColorState2 = rememberTint(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.onSurfaceVariant)
                val dynamicColor2 = dynamicColorState2.getColor()
                val iconRes2 = R.drawable.slash_eye_svgrepo_com
                val icon2 = ComposeUtils.painterResource(iconRes2)
                val tint2 = fromColor(dynamicColor2)

                // remember keeps one action object across recompositions. StateToggleAction takes
                // a MutableState<Any?>, so the Boolean state is cast; generics are erased at
                // runtime, so the same object is passed.
                val clickAction = remember { StateToggleAction(17, isPhotoVisible as MutableState<Any?>) }

                Image(
                    painter = icon2,
                    contentDescription = null,
                    modifier = Modifier.size(23.dp).colorClickable(
                        dynamicColorState2,
                        clickAction
                    ),
                    colorFilter = tint2
                )

                VerticalDivider(modifier = Modifier.padding(8.dp).width(0.3f.dp).height(10.dp))

                val dynamicColorState3 = rememberTint(ThemeColors.onSecondary.value, MaterialTheme.colorScheme.onSurfaceVariant)
                val dynamicColor3 = dynamicColorState3.getColor()
                val iconRes3 = R.drawable.article
                val icon3 = ComposeUtils.painterResource(iconRes3)
                val tint3 = fromColor(dynamicColor3)
                Image(
                    painter = icon3,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).padding(3.dp).colorClickable(
                        dynamicColorState3,
                        DispatchLambda(6, activity, context)::invoke
                    ),
                    colorFilter = tint3
                )

                HorizontalSpace(10.dp)
            }

            // The strip shares listState with PageScrollEffect, which is how page changes can move
            // it. RowContentLambda gets selectedIndex to read or update the selection.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeColors.onSurface.value)
                    .padding(vertical = 12.dp),
                state = listState,
                verticalAlignment = Alignment.CenterVertically,
                content = RowContentLambda(position, singles, activity, selectedIndex)
            )
        }
    }

    companion object {
        @Composable
        fun radicalChip(text: String, color: Color) {
            HorizontalSpace(5.dp)
            Text(
                text = text,
                modifier = Modifier
                    .border(0.5f.dp, color, RoundedCornerShape(size = 5.dp))
                    .wrapContentSize()
                    .padding(horizontal = 4.dp, vertical = 1.dp),
                color = color,
                fontSize = 12.sp,
                style = ThemeDefaults.defaultTextStyle
            )
            HorizontalSpace(3.dp)
        }

        @Composable
        fun bodyText(text: String?) {
            Text(
                text = text ?: "未知",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}
