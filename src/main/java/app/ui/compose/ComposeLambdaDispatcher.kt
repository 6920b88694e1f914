package app.ui.compose



import app.ui.lanrotia.WorkDropdownMenu
import app.ui.lanrotia.LanrotiaScreen
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.lanrotia.AllSingleScreen
import lanrotia.BookmarkSheet
import cards.DailySingleCard
import cards.DailyWorkCard
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.model.BaseDrawViewModel
import com.galterel.shufa.model.BaseViewModel
import com.galterel.shufa.ui.article.ArticleViewModel
import com.galterel.shufa.ui.lanrotia.AllSingleActivity
import com.galterel.shufa.ui.lanrotia.AllSingleViewModel
import com.galterel.shufa.ui.lanrotia.SingleAnalyzeActivity
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import com.galterel.shufa.ui.lanrotia.model.WorkViewModel
import com.galterel.shufa.ui.dashboard.AboutActivity
import com.galterel.shufa.ui.dashboard.CollectionActivity
import com.galterel.shufa.ui.dashboard.DashboardViewModel
import com.galterel.shufa.ui.dashboard.FeedbackActivity
import com.galterel.shufa.ui.dashboard.HtmlActivity
import com.galterel.shufa.ui.dashboard.PayActivity
import com.galterel.shufa.ui.dashboard.PrivacyActivity
import com.galterel.shufa.ui.dashboard.RecommendActivity
import com.galterel.shufa.ui.dashboard.SettingsActivity
import com.galterel.shufa.ui.dashboard.UserActivity
import com.galterel.shufa.ui.dashboard.VipActivity
import com.galterel.shufa.ui.dashboard.VipViewModel
import com.galterel.shufa.ui.tool.JfConvertViewModel
import com.galterel.shufa.ui.tool.JfConverterActivity
import com.galterel.shufa.ui.tool.JiziPageViewModel
import com.galterel.shufa.ui.tool.PuzzleActivity
import com.galterel.shufa.ui.tool.PuzzleViewModel
import com.galterel.shufa.verify.FindbackActivity
import common.FillSpace
import app.ui.compose2.SettingsScreens2
import app.ui.compose2.VipScreens
import icon.showAppIcon
import jizi.JiziScreen
import tool.JfConvertScreen
import tool.PuzzleScreen

/**
 * Re-invokes the composable selected by [kind] for the captured [target],
 * passing the caller's changed flags on with the force bit set.
 */
class ComposeLambdaDispatcher(
    val target: Any,
    val flags: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed argument is never read. Only the flags captured at construction, with
     * bit 0 set, are passed on, so every call passes the same flags whatever the caller supplies.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val additionalFlags = flags or 1
        // Each kind fixes the runtime type that target must have. A mismatched pair fails with
        // ClassCastException at the cast. Any kind outside 0 to 28, including negative values,
        // falls through to the FindbackActivity branch, so new entries need their own number
        // before else.
        when (kind) {
            0 -> ArticleScreen(target as ArticleViewModel, composer, updateChangedFlags(additionalFlags))
            // Here target is any Context, not a specific activity.
            1 -> showAppIcon(target as android.content.Context, composer, updateChangedFlags(additionalFlags))
            // Activity branches call a member of the activity itself. Branches given a view model
            // or data object call a top-level or object function with it.
            2 -> (target as AllSingleActivity).Content(composer, updateChangedFlags(additionalFlags))
            3 -> AllSingleScreen.showScreen(target as AllSingleViewModel, composer, updateChangedFlags(additionalFlags))
            4 -> LanrotiaScreen(target as LanrotiaViewModel, composer, updateChangedFlags(additionalFlags))
            5 -> BookmarkSheet.drawPanel(target as BaseDrawViewModel, composer, updateChangedFlags(additionalFlags))
            6 -> BookmarkSheet.showBottomSheet(target as BaseViewModel, composer, updateChangedFlags(additionalFlags))
            7 -> (target as SingleAnalyzeActivity).ContentPage(composer, updateChangedFlags(additionalFlags))
            8 -> WorkDropdownMenu(target as WorkViewModel, composer, updateChangedFlags(additionalFlags))
            9 -> (target as AboutActivity).Content(composer, updateChangedFlags(additionalFlags))
            10 -> (target as CollectionActivity).Content(composer, updateChangedFlags(additionalFlags))
            11 -> SettingsScreens2.SettingsScreen(target as DashboardViewModel, composer, updateChangedFlags(additionalFlags))
            12 -> (target as FeedbackActivity).onCompose(composer, updateChangedFlags(additionalFlags))
            13 -> (target as HtmlActivity).Content(composer, updateChangedFlags(additionalFlags))
            14 -> (target as PayActivity).onCompose(composer, updateChangedFlags(additionalFlags))
            15 -> (target as PrivacyActivity).Content(composer, updateChangedFlags(additionalFlags))
            16 -> (target as RecommendActivity).onCompose(composer, updateChangedFlags(additionalFlags))
            17 -> (target as SettingsActivity).Content(composer, updateChangedFlags(additionalFlags))
            18 -> (target as UserActivity).Content(composer, updateChangedFlags(additionalFlags))
            19 -> (target as VipActivity).Content(composer, updateChangedFlags(additionalFlags))
            20 -> VipScreens.VipScreen(target as VipViewModel, composer, updateChangedFlags(additionalFlags))
            21 -> DailyWorkCard(target as LanrotiaWork, composer, updateChangedFlags(additionalFlags))
            22 -> DailySingleCard(target as LanrotiaSingle, composer, updateChangedFlags(additionalFlags))
            23 -> (target as JfConverterActivity).Content(composer, updateChangedFlags(additionalFlags))
            24 -> JfConvertScreen(target as JfConvertViewModel, composer, updateChangedFlags(additionalFlags))
            25 -> JiziScreen(target as JiziPageViewModel, composer, updateChangedFlags(additionalFlags))
            26 -> (target as PuzzleActivity).Content(composer, updateChangedFlags(additionalFlags))
            27 -> PuzzleScreen(target as PuzzleViewModel, composer, updateChangedFlags(additionalFlags))
            // FillSpace is an extension on the row scope, so target must be the RowScopeInstance
            // that serves as its receiver.
            28 -> (target as RowScopeInstance).FillSpace(composer, updateChangedFlags(additionalFlags))
            else -> (target as FindbackActivity).Content(composer, updateChangedFlags(additionalFlags))
        }
    }
}
