/*
 * Runs one of three privacy-screen actions, picked by an integer code at invoke time: go back, ask
 * to confirm revoking consent, or open an HTML page. The activity's dispatcher, repository and
 * HtmlActivity's static fields carry out the work.
 */
package app.ui.compose2

import android.content.Context
import app.download.localizeText
import android.content.Intent
import com.galterel.shufa.ui.dashboard.HtmlActivity
import app.ui2.UiDispatchLambda
import app.util3.MiscUtils
import com.galterel.shufa.App
import com.galterel.shufa.R
import com.galterel.shufa.ui.dashboard.PrivacyActivity

class PrivacyActionLambda(
    private val activity: PrivacyActivity,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            1 -> {
                // lookupValue picks the simplified or traditional wording. Pressing OK hands
                // control to UiDispatchLambda with code 5.
                val str = MiscUtils.lookupValue("是否确认撤销同意？", "是否確認撤銷同意？")
                activity.repository.show(
                    str,
                    cancelTitle = "取消",
                    okTitle = "确认",
                    onOk = UiDispatchLambda(activity, 5),
                )
            }

            else -> {
                // Any action other than 0 or 1, such as 2 or -1, lands here.
                val title = localizeText("third_party_sdk")
                val appContext: Context = App.appContext
                // HtmlActivity takes its title, body and title visibility from these static
                // pending fields, so all three must be set before startActivity.
                HtmlActivity.pendingTitle = title
                HtmlActivity.pendingHtml = appContext.getString(R.string.introduction)
                HtmlActivity.pendingShowTitle = false
                activity.startActivity(Intent(activity, HtmlActivity::class.java))
            }
        }
    }
}
