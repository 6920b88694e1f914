/*
 * Draws the top bar of the single-character detail screen from state held by the activity's
 * viewModel. Render uses the current page index to pick a single from viewModel.singles and shows
 * its character with a position such as 3/10. It wires the bar's icons to back navigation,
 * SingleActivityAction, SingleClickAction and a dropdown built by MenuContent. The bookmark icon
 * is derived from the observed collections and from a loading flag that SingleActivityAction
 * receives. A sheet from showSingleSheet is added below the bar while showEmptyDialog is set.
 */
package app.ui.lanrotia



import androidx.compose.ui.graphics.ColorFilter
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lanrotia.dao.CollectionRepository
import app.lanrotia.dao.CollectionType
import app.lanrotia.dao.displayChar
import app.util3.StorageUtils.containsItem
import app.download.ComposeUtils.htmlToAnnotatedString
import app.compose.noRippleClickable
import app.theme.ThemeColors
import app.theme.ThemeDefaults
import app.ui.compose.MenuContent
import com.galterel.shufa.R
import com.galterel.shufa.ui.lanrotia.SingleActivity

/**
 * 单字详情页内容组件。
 *
 * 提供功能：
 * - 返回按钮
 * - 显示当前结果汉字及翻页位置
 * - 收藏按钮：已收藏显示实心图标，未收藏显示空心图标
 * - 操作按钮
 * - 更多操作的下拉菜单
 *
 * @param activity 所在的单字详情页 Activity
 */
class SingleDetailContent(
    private val activity: SingleActivity,
) {
    /** 单字详情页主体内容渲染逻辑 */
    @Composable
    fun Render() {
        // remember keeps the viewModel's currentPage state object itself, so reading intValue
        // below still recomposes this bar when the page changes.
        val currentIndex = remember { activity.viewModel.currentPage }
        // There is no bounds check: currentPage must stay within 0 until singles.size, or this
        // indexing throws.
        val result = activity.viewModel.singles[currentIndex.intValue]
        val menuState = remember { mutableStateOf(false) }
        val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        // collectionsLazy.value is a LiveData observed as Compose state; its value may be null
        // before the LiveData holds data, and containsItem receives that value as is.
        val scope = CollectionRepository.collectionsLazy.value.observeAsState()
        // Computed from the collection snapshot once per single. After that it changes only through the
        // effect below, which also reruns whenever the collections change.
        val bookmarked = remember(result.id) {
            mutableStateOf(containsItem(scope.value, CollectionType.Single, result.id))
        }
        // Passed to SingleActivityAction below; any flip of this flag reruns the effect, so
        // bookmarked is refreshed even when scope.value has not changed.
        val loading = remember { mutableStateOf(false) }

        // loading 变化时重新计算收藏状态
        LaunchedEffect(loading.value, result.id, scope.value) {
            bookmarked.value = containsItem(scope.value, CollectionType.Single, result.id)
        }

        // The bar height comes from ThemeDefaults.largeSpacing, and the title gets weight 1f, so
        // it fills the width the fixed 30dp and 28dp icon slots leave.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(horizontal = 5.dp)
                .fillMaxWidth()
                .height(ThemeDefaults.largeSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 返回按钮
            Image(
                painter = painterResource(R.drawable.ic_history),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(30.dp)
                    .padding(horizontal = 5.dp)
                    .noRippleClickable { backDispatcher?.onBackPressed() },
                alignment = Alignment.CenterStart,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.tertiary),
            )
            // 当前结果汉字 + 翻页位置
            val titleText = result.displayChar + " <small>" +
                    (currentIndex.intValue + 1) + "/" + activity.viewModel.singles.size + "</small>"
            // titleText is HTML converted by htmlToAnnotatedString with ThemeDefaults.htmlStyle;
            // with currentIndex 2 and 10 singles the markup ends in <small>3/10</small>, since the
            // position is shown 1-based.
            Text(
                text = htmlToAnnotatedString(ThemeDefaults.htmlStyle, titleText),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 18.sp,
                fontWeight = ThemeDefaults.mediumFontWeight,
                textAlign = TextAlign.Center,
            )
            // Read once and shared by the favourite, volume and overflow icons, while the back
            // icon is tinted from MaterialTheme instead.
            val iconColor = ThemeColors.tertiary.value
            // 收藏按钮：已收藏显示实心图标，未收藏显示空心图标
            Image(
                painter = painterResource(
                    if (bookmarked.value) R.drawable.ic_action_favorite else R.drawable.ic_action_favorite_border
                ),
                contentDescription = null,
                modifier = Modifier
                    .width(30.dp)
                    .padding(horizontal = 4.2.dp)
                    .noRippleClickable(SingleActivityAction(activity, result, loading, 0)),
                colorFilter = ColorFilter.tint(iconColor),
            )
            HorizontalSpace(3.dp)
            Image(
                painter = painterResource(R.drawable.ic_action_volume),
                contentDescription = null,
                modifier = Modifier
                    .width(30.dp)
                    .padding(horizontal = 5.dp)
                    .noRippleClickable(SingleClickAction(result, activity)),
                colorFilter = ColorFilter.tint(iconColor),
            )
            // 更多操作：下拉菜单触发按钮
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(28.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_action_overflow),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp)
                        .padding(horizontal = 4.dp)
                        .noRippleClickable { menuState.value = !menuState.value },
                    colorFilter = ColorFilter.tint(iconColor),
                )
                // Anchored inside the 28dp Row holding the overflow icon; MenuContent receives
                // menuState, the same flag that expanded reads, and what it returns is called with
                // the menu's ColumnScope as its receiver.
                DropdownMenu(
                    expanded = menuState.value,
                    onDismissRequest = { menuState.value = !menuState.value },
                    modifier = Modifier.crop(ThemeDefaults.smallSpacing)
                        .background(MaterialTheme.colorScheme.surface),
                    content = { MenuContent(result, activity, menuState)(this) },
                )
            }
        }
        // 条件渲染对话框
        if (activity.viewModel.showEmptyDialog.value) {
            // Called during composition on each recomposition while showEmptyDialog.value is true,
            // with the same single the bar shows, and dropped from composition once the flag turns
            // false.
            showSingleSheet(activity.viewModel, result)
        }
    }
}
