/*
 * Picks one of the app's screen-level composables by an integer kind and runs it for the captured
 * target, after casting the target to the type that screen needs. An instance is itself a
 * (Composer, Int) -> Unit, so it can go wherever a composable function value of that shape is
 * expected. Most branches wrap the call in callComposable. Kinds 9, 10, 13 and 15 instead call the
 * activity's Content directly with the composer and flags. The target must match the kind, or the
 * cast throws ClassCastException when invoke runs.
 */
package app.ui.compose



import app.ui.lanrotia.WorkDropdownMenu
import app.ui.lanrotia.LanrotiaScreen
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.ui2.callComposable
import app.ui.lanrotia.showScreen
import app.ui.lanrotia.drawPanel
import app.ui.lanrotia.showBottomSheet
import app.ui.home.DailySingleCard
import app.ui.home.DailyWorkCard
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
import app.support.AppUtils.showAppIcon
import app.garranex.compose.JiziComposables.JiziScreen
import app.util3.AppUtils.JfConvertScreen
import app.util3.MiscUtils.PuzzleScreen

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
     * The changed parameter is never read. The value passed on is built only from the flags given
     * at construction.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // OR with 1 sets bit 0 whatever it was before, so flags 0 becomes 1, flags 6 becomes 7,
        // and flags 1 stays 1.
        val additionalFlags = flags or 1
        // Each kind pairs one target type with one screen. Adding a screen needs a new kind value
        // here and constructor calls that use that same value.
        when (kind) {
            // The cast happens inside the lambda, so a wrongly typed target fails only when
            // callComposable runs the body, not when the instance is built.
            0 -> callComposable(composer, additionalFlags) { ArticleScreen(target as ArticleViewModel) }
            1 -> callComposable(composer, additionalFlags) { showAppIcon(target as android.content.Context) }
            2 -> callComposable(composer, additionalFlags) { (target as AllSingleActivity).Content() }
            3 -> callComposable(composer, additionalFlags) { showScreen(target as AllSingleViewModel) }
            4 -> callComposable(composer, additionalFlags) { LanrotiaScreen(target as LanrotiaViewModel) }
            5 -> callComposable(composer, additionalFlags) { drawPanel(target as BaseDrawViewModel) }
            6 -> callComposable(composer, additionalFlags) { showBottomSheet(target as BaseViewModel) }
            7 -> callComposable(composer, additionalFlags) { (target as SingleAnalyzeActivity).ContentPage() }
            8 -> callComposable(composer, additionalFlags) { WorkDropdownMenu(target as WorkViewModel) }
            // Here the activity's Content is called with the composer and flags as plain
            // arguments, with no callComposable wrapper around it.
            9 -> (target as AboutActivity).Content(composer, additionalFlags)
            10 -> (target as CollectionActivity).Content(composer, additionalFlags)
            11 -> callComposable(composer, additionalFlags) { SettingsScreens2.SettingsScreen(target as DashboardViewModel) }
            12 -> callComposable(composer, additionalFlags) { (target as FeedbackActivity).Content() }
            13 -> (target as HtmlActivity).Content(composer, additionalFlags)
            14 -> callComposable(composer, additionalFlags) { (target as PayActivity).Content() }
            15 -> (target as PrivacyActivity).Content(composer, additionalFlags)
            16 -> callComposable(composer, additionalFlags) { (target as RecommendActivity).Content() }
            17 -> callComposable(composer, additionalFlags) { (target as SettingsActivity).Content() }
            18 -> callComposable(composer, additionalFlags) { (target as UserActivity).Content() }
            19 -> callComposable(composer, additionalFlags) { (target as VipActivity).Content() }
            20 -> callComposable(composer, additionalFlags) { VipScreens.VipScreen(target as VipViewModel) }
            // The card kinds take data items rather than activities or view models, so the target
            // here is a single LanrotiaWork or LanrotiaSingle.
            21 -> callComposable(composer, additionalFlags) { DailyWorkCard(target as LanrotiaWork) }
            22 -> callComposable(composer, additionalFlags) { DailySingleCard(target as LanrotiaSingle) }
            23 -> callComposable(composer, additionalFlags) { (target as JfConverterActivity).Content() }
            24 -> callComposable(composer, additionalFlags) { JfConvertScreen(target as JfConvertViewModel) }
            25 -> callComposable(composer, additionalFlags) { JiziScreen(target as JiziPageViewModel) }
            26 -> callComposable(composer, additionalFlags) { (target as PuzzleActivity).Content() }
            // Kind 27 is the last named screen. Kind 28 composes FillSpace on a RowScope target,
            // and every other value, including negative ones, reaches the FindbackActivity branch.
            27 -> callComposable(composer, additionalFlags) { PuzzleScreen(target as PuzzleViewModel) }
            // FillSpace is an extension on the row scope, so target must be the RowScope
            // that serves as its receiver.
            28 -> callComposable(composer, additionalFlags) { (target as RowScope).FillSpace() }
            else -> callComposable(composer, additionalFlags) { (target as FindbackActivity).Content() }
        }
    }
}
