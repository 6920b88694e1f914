/*
 * Builds a screen from a LanrotiaViewModel and state objects owned by the caller. invoke stacks
 * three layers in one Box, with later children drawn on top: a column holding the grid content, a
 * search bar that fades in with the scroll flag, and a section overlay that fades in with the view
 * model's multi-select flag while the column blurs. addGroupedItems runs inside a lazy list
 * builder and emits, for each group, a sticky header followed by either the group's items or one
 * fold button. The same MutableState objects are handed to several children, so a write in one
 * child recomposes the others that read it.
 */
package app.ui.lanrotia

import androidx.compose.foundation.ExperimentalFoundationApi
import app.ui2.MultiCaseFunction1
import com.galterel.shufa.data.LanrotiaWork
import app.download.ComposeUtils.ThinDivider
import app.download.ComposeUtils.Divider
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp
import app.dialog.AlertComposables
import app.dialog.autoColumnGrid
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel

class LanrotiaScreenContent(
    private val headerHeight: Float,
    private val footerHeight: Float,
    private val listState: LazyListState,
    private val isScrolledState: MutableState<Boolean>,
    private val focusState: MutableState<Boolean>,
    private val clearState: MutableState<Map<Any, Any>>,
    private val expandedState: MutableState<Boolean>,
    private val viewModel: LanrotiaViewModel
) {
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues
    ) {
        // remember keeps the object fetched on first composition, so a later replacement of that
        // view model property is not picked up here.
        val showSearch = remember { viewModel.showMultiSelectDialog }

        // Blurs the content behind the multi-select overlay
        val blurState = animateFloatAsState(targetValue = if (showSearch.value) 5f else 0f, label = "blur")

        val filterState = remember { viewModel.filterState }

        // Called unconditionally on each composition; whether a dialog appears is left to
        // viewModel.dialogState.
        AlertComposables.showAlertDialog(viewModel.dialogState)

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .padding(top = innerPadding.calculateTopPadding()),
            contentAlignment = Alignment.TopStart
        ) {
            // The blur radius animates between 0 and 5 dp: it rises from 0.dp to 5.dp when the
            // overlay opens and falls back when it closes.
            Column(
                modifier = Modifier.blur(blurState.value.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Divider()
                // BoxWithConstraints hands its scope to the grid content, so the grid receives the
                // measured size limits of the space left under the divider.
                BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                    LanrotiaGridContent(
                        headerHeight,
                        footerHeight,
                        listState,
                        isScrolledState,
                        filterState,
                        focusState,
                        clearState,
                        viewModel
                    ).invoke(this)
                }
                ThinDivider()
            }

            // The bar's visibility follows the flag read from isScrolledState, and the bar is also
            // given that same state object, so it shares the flag that shows and hides it.
            val scrolledState = isScrolledState.readFlag()
            AnimatedVisibility(
                visible = scrolledState,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                LanrotiaSearchBar(
                    height = headerHeight,
                    viewModel = viewModel,
                    query = isScrolledState,
                    listState = listState,
                    expanded = expandedState
                ).invoke(this)
            }

            AnimatedVisibility(
                visible = showSearch.value,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                SectionContent(viewModel, 0).invoke(null)
            }
        }
    }

    companion object {
        /**
         * Must be called from a LazyListScope builder. Group keys must be non-null, because each
         * key is cast with as Any and a null key throws. Reading expanded.value here, while items
         * are being declared, means toggling a group changes which items the list holds: false
         * emits the group's items, and true replaces them with a single fold button item.
         */
        @JvmStatic
        @OptIn(ExperimentalFoundationApi::class)
        fun addGroupedItems(
            scope: LazyListScope,
            isCompactMode: MutableState<Boolean>,
            viewModel: LanrotiaViewModel,
            headerHeightDp: Float,
            cardHeight: Float,
            groupedItems: Map<out Any?, List<Any?>>
        ) {
            val cardWidthDp = ImageSize

            // Compact mode gives every element of a group its own lazy item. Each element is cast
            // to a list of works, so the values here must hold lists of LanrotiaWork.
            if (isCompactMode.value) {
                groupedItems.entries.forEach { entry ->
                    val expanded = viewModel.getItemState(entry.key as Any)
                    scope.stickyHeader {
                        GroupedListContent(0, entry, expanded).invoke(this, 0)
                    }
                    if (!expanded.value) {
                        entry.value.forEachIndexed { itemIndex, item ->
                            scope.item {
                                WorkItemContent2(item as List<LanrotiaWork>, itemIndex, entry as Map.Entry<String, List<LanrotiaWork>>, viewModel).invoke(this)
                            }
                        }
                    } else {
                        scope.item {
                            with(ButtonDefaults) {
                                FoldButton()
                            }
                        }
                    }
                }
            } else {
                // Grid mode lays each group out in rows through autoColumnGrid, with
                // StickyHeaderLambda drawing the header at headerHeightDp.
                groupedItems.entries.forEach { entry ->
                    val itemsInGroup = entry.value
                    val expanded = viewModel.getItemState(entry.key as Any)
                    scope.stickyHeader {
                        StickyHeaderLambda(entry, expanded, headerHeightDp)(this)
                    }
                    if (!expanded.value) {
                        // centerLastRow applies only to groups under 30 items: a group of 29 has
                        // its last row centered, and a group of 30 does not.
                        autoColumnGrid(scope,
                            items = itemsInGroup,
                            itemGap = Gap,
                            centerLastRow = itemsInGroup.size < 30,
                            singleItem = false,
                            minItemWidth = ImageSize,
                            rowSpacing = 12.dp,
                            minColumns = 0,
                            paddingValues = PaddingValues(vertical = 12.dp, horizontal = 0.dp),
                            onItemCount = MultiCaseFunction1(6, viewModel, entry),
                            itemContent = { w, i, item -> ListItemLambda(viewModel, 0)(w, i, item) },
                            maxWidth = cardHeight.dp
                        )
                    } else {
                        scope.item {
                            with(ButtonDefaults) {
                                EnhancedLargeFoldButton()
                            }
                        }
                    }
                }
            }
        }
    }
}
