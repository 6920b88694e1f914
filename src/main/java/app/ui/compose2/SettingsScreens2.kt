package app.ui.compose2

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.download.CacheUtils
import app.download.localizeText
import app.lanrotia.dao.AppPreferences
import app.theme.ThemeColors
import app.ui.compose.ArticleActionLambda
import app.ui.lanrotia.ActionCallback2
import app.ui2.RouteActionLambda
import com.galterel.shufa.R
import com.galterel.shufa.ui.dashboard.DashboardViewModel
import com.galterel.shufa.ui.dashboard.FeedbackActivity

/** The Me tab (route of the fifth bottom tab) and the parts of its list. */
object SettingsScreens2 {

    /**
     * The user header and VIP row come from UserCenterContent; the items open the favourites,
     * settings, the cache clear, privacy, feedback, rating, recommended apps, the update check
     * and about. The rate prompt is checked once each time the tab is entered.
     */
    @Composable
    fun SettingsScreen(viewModel: DashboardViewModel) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val dialogState = remember { mutableStateOf(viewModel.repository) }
        val cacheText = remember { mutableStateOf(CacheUtils.formatCacheSize()) }
        LaunchedEffect(true) { installTimeCheckCoroutine(context, viewModel) }
        val items = arrayListOf(
            DashboardItem(localizeText("settings"), R.drawable.baseline_settings_24, onClick = RouteActionLambda(21)),
            DashboardItem(localizeText("clear_cache"), R.drawable.me_cache, value = { cacheText.value },
                onClick = { ArticleActionLambda(dialogState, scope, cacheText, 10)() }),
            DashboardItem(localizeText("privacy"), R.drawable.me_privacy, onClick = { ActionCallback2(it as Context, 9)() }),
            DashboardItem(localizeText("feedback"), R.drawable.me_feedback, onClick = RouteActionLambda(19)),
            DashboardItem(localizeText("rate_app"), R.drawable.me_rate, onClick = DashboardClickHandler(viewModel, 0)),
            DashboardItem(localizeText("app_recommend"), R.drawable.me_recommend, onClick = RouteActionLambda(20)),
            DashboardItem(localizeText("check_update"), R.drawable.me_update, onClick = DashboardClickHandler(viewModel, 1)),
        )
        UserCenterContent(
            viewModel,
            DashboardItem(localizeText("collection"), R.drawable.ic_selected2, onClick = RouteActionLambda(17)),
            DashboardItem(localizeText("about_Mifu"), R.drawable.baseline_info_24, onClick = RouteActionLambda(18)),
            context,
            items
        )
    }

    @JvmStatic
    @Composable
    fun ArrowIcon() {
        Image(
            painter = painterResource(R.drawable.me_arrow),
            contentDescription = null,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
            modifier = Modifier.size(16.dp)
        )
    }

    @Composable
    fun SettingsItem(item: DashboardItem) {
        DashboardItemContent(item, item.value(), ThemeColors.errorContainer(item.icon))
    }

    @Composable
    fun SettingsDivider(startPadding: Dp = 53.dp) {
        SettingsScreens.SettingsDivider(startPadding)
    }

    /**
     * The rate prompt. From the list item ([sholdDisplayDialog] false) the app market opens at
     * once; the timed prompt asks first and offers feedback instead. Either way of rating is
     * remembered, so the timed prompt stops.
     */
    fun showFeedbackDialog(viewModel: DashboardViewModel, context: Context, sholdDisplayDialog: Boolean) {
        val rate = {
            AppPreferences.rateClicked = true
            ActionCallback2(context, 7)()
        }
        if (!sholdDisplayDialog) {
            rate()
            return
        }
        viewModel.repository.show(
            localizeText("rate_app_message"),
            localizeText("rate_app"),
            localizeText("feedback"),
            localizeText("goto_app_market"),
            onCancel = {
                viewModel.repository.hide()
                context.startActivity(Intent(context, FeedbackActivity::class.java))
            },
            onOk = {
                viewModel.repository.hide()
                rate()
            }
        )
    }
}
