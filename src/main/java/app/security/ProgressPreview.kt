package app.security

import android.content.Context
import android.content.Intent
import app.download.localizeText
import com.galterel.shufa.R
import com.galterel.shufa.ui.dashboard.HtmlActivity

/** The 《用户协议》 links (ActionCallback2 ids 3 and 6): the app's agreement text in HtmlActivity. */
object ProgressPreview {
    /** The preview the compose2 preview runner draws (case 0): a bare divider, as the home page's. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun Preview() = androidx.compose.material3.HorizontalDivider(thickness = androidx.compose.ui.unit.Dp(0f))

    /** The same divider, drawn by SettingsComposables kinds 4 and 5. */
    @JvmStatic @androidx.compose.runtime.Composable fun Content() = Preview()

    fun show(context: Context) {
        HtmlActivity.pendingTitle = localizeText("user_terms")
        HtmlActivity.pendingHtml = context.getString(R.string.end_service)
        HtmlActivity.pendingShowTitle = true
        context.startActivity(Intent(context, HtmlActivity::class.java))
    }
}
