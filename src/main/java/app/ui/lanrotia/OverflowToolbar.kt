/*
 * Builds a toolbar from two tinted icons. The first icon toggles the caller's menuState. The
 * second opens a dropdown with five entries, and each entry closes the dropdown before calling one
 * LanrotiaViewModel operation. Below the entries sits the section list from
 * SectionDropdownContent. The dropdown's open flag is a remembered local state shared by the icon,
 * the dismiss handler, the entries and the section list, so any of them can close it. The
 * OCR-position entry reads the shared listState at tap time, which ties that action to the current
 * scroll position.
 */
package app.ui.lanrotia



import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.download.ComposeUtils
import app.theme.ThemeColors
import app.theme.ThemeDefaults
import app.theme.applyStyle
import app.ui.compose.StateToggleAction
import com.galterel.shufa.R
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel

/**
 * Toolbar row with a toggle for `menuState` and an overflow dropdown that triggers
 * `LanrotiaViewModel` actions.
 */
class OverflowToolbar(
    private val menuState: MutableState<Boolean>,
    private val lanrotiaViewModel: LanrotiaViewModel,
    private val listState: LazyListState,
) {
    /**
     * Must run inside composition. The tint colour is read from ThemeColors.tertiary each time
     * this recomposes.
     */
    @Composable
    fun Content() {
        // One filter is reused for all seven icons so they share a single tint.
        val imageFilter = ColorFilter.tint(ThemeColors.tertiary.value)
        Row(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .wrapContentWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The clickable is appended after the 8.6dp side padding, so the tap region is the
            // inner 32 − 17.2 = 14.8dp strip at full height, not the whole 32dp width.
            Image(
                painter = painterResource(R.drawable.open),
                contentDescription = null,
                alignment = Alignment.CenterStart,
                colorFilter = imageFilter,
                modifier =
                    clickModifier(
                        Modifier
                            .fillMaxHeight()
                            .width(32.dp)
                            .padding(horizontal = 8.6.dp),
                        remember {
                            // remember keeps one action instance across recompositions, so the
                            // same callback is handed on each time. The state is cast to
                            // MutableState<Any?> to fit StateToggleAction's parameter, and the
                            // number is passed through as it stands.
                            StateToggleAction(12, menuState as MutableState<Any?>)
                        },
                    ),
            )

            // The flag is local and remembered, so open or closed survives recomposition. It
            // starts closed and resets to closed if the toolbar leaves composition.
            val showOverflowMenuState =
                remember { mutableStateOf(false) }

            Row(
                modifier =
                    Modifier
                        .wrapContentHeight()
                        .padding(end = 0.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Here too the clickable follows the padding, so the 30dp box leaves a 30 − 10 =
                // 20dp wide tap region.
                Image(
                    painter = painterResource(R.drawable.more_vert),
                    contentDescription = null,
                    colorFilter = imageFilter,
                    modifier =
                        clickModifier(
                            Modifier
                                .size(30.dp)
                                .padding(horizontal = 5.dp),
                            remember {
                                // This icon and the dismiss handler below act on the same flag,
                                // which makes the icon the dropdown's only opener.
                                StateToggleAction(13, showOverflowMenuState as MutableState<Any?>)
                            },
                        ),
                )

                // expanded reads the shared flag, so the menu appears as soon as the icon's action
                // sets it. The height is capped at two thirds of the screen height: on a
                // 900dp-tall screen, 900 × 2 = 1800, then 1800dp / 3 gives a 600dp limit.
                DropdownMenu(
                    expanded = showOverflowMenuState.value,
                    onDismissRequest =
                        remember {
                            // This handler runs for outside taps and back presses. It goes through
                            // its own remembered StateToggleAction so the same instance is reused.
                            StateToggleAction(14, showOverflowMenuState as MutableState<Any?>)
                        },
                    modifier =
                        Modifier
                            .applyStyle(ThemeDefaults.menuStyle)
                            .background(MaterialTheme.colorScheme.surface)
                            .wrapContentSize()
                            .heightIn(max = (ComposeUtils.screenHeightDp().value * 2).dp / 3),
                ) {
                    // Every entry sets the flag to false before its view-model call, so the menu
                    // closes even if the call is slow.
                    DropdownMenuItem(
                        text = {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Image(
                                    painter = painterResource(R.drawable.places),
                                    contentDescription = null,
                                    colorFilter = imageFilter,
                                )
                                Text(
                                    text = stringResource(R.string.menu_ocrpos),
                                    modifier = Modifier.padding(start = 8.dp),
                                )
                            }
                        },
                        onClick = {
                            showOverflowMenuState.value = false
                            lanrotiaViewModel.creatOcrpos(listState.firstVisibleItemIndex)
                        },
                    )

                    // No argument is passed. flipSelected works on whatever the view model
                    // currently holds as selected.
                    DropdownMenuItem(
                        text = {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Image(
                                    painter = painterResource(R.drawable.flip_to_back),
                                    contentDescription = null,
                                    colorFilter = imageFilter,
                                )
                                Text(
                                    text = stringResource(R.string.menu_Flip),
                                    modifier = Modifier.padding(start = 8.dp),
                                )
                            }
                        },
                        onClick = {
                            showOverflowMenuState.value = false
                            lanrotiaViewModel.flipSelected()
                        },
                    )

                    // Like the flip entry, this acts only on the view model's current selection.
                    DropdownMenuItem(
                        text = {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Image(
                                    painter = painterResource(R.drawable.screen_rotation_alt),
                                    contentDescription = null,
                                    colorFilter = imageFilter,
                                )
                                Text(
                                    text = stringResource(R.string.menu_rebuild),
                                    modifier = Modifier.padding(start = 8.dp),
                                )
                            }
                        },
                        onClick = {
                            showOverflowMenuState.value = false
                            lanrotiaViewModel.rebuildSelected()
                        },
                    )

                    // Resets the selected regions in the view model. The only work done here is
                    // closing the menu first.
                    DropdownMenuItem(
                        text = {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Image(
                                    painter = painterResource(R.drawable.target),
                                    contentDescription = null,
                                    colorFilter = imageFilter,
                                )
                                Text(
                                    text = stringResource(R.string.menu_resetocr),
                                    modifier = Modifier.padding(start = 8.dp),
                                )
                            }
                        },
                        onClick = {
                            showOverflowMenuState.value = false

                            lanrotiaViewModel.resetselectedRegions()
                        },
                    )

                    // Last of the five entries. The divider and the section list follow it in the
                    // same dropdown.
                    DropdownMenuItem(
                        text = {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Image(
                                    painter = painterResource(R.drawable.lots),
                                    contentDescription = null,
                                    colorFilter = imageFilter,
                                )
                                Text(
                                    text = stringResource(R.string.menu_settingOcrLanrotia),
                                    modifier = Modifier.padding(start = 8.dp),
                                )
                            }
                        },
                        onClick = {
                            showOverflowMenuState.value = false
                            lanrotiaViewModel.savesettingOcrLanrotia()
                        },
                    )
                    // Below the entries: the sections of the list; a tap scrolls to one (jump to section).
                    ComposeUtils.ThinDivider()
                    // SectionDropdownContent is handed the view model, both menu flags and the
                    // list state. with(...) { invoke() } calls its invoke with that object as the
                    // receiver.
                    with(SectionDropdownContent(lanrotiaViewModel, menuState, listState, showOverflowMenuState)) { invoke() }
                }
            }
        }
    }
}

/** The icon's tap target: the modifier made clickable with the action. */
private fun clickModifier(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
