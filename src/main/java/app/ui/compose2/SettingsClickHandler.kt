/*
 * Handles a settings menu click chosen by idx, using one shared MutableState whose meaning depends
 * on the item. For 0, 1, 2 and the default case it is set to false as another page opens. For 3 it
 * holds the selected ChineseVersion, and for 4 it is the handwriting flag, which is toggled.
 * Because the state is typed Any?, branches 3 and 4 cast it, so passing the wrong type for those
 * indexes throws ClassCastException.
 */
package app.ui.compose2

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galterel.shufa.R
import app.lanrotia.dao.AppSettings
import app.security.ProgressPreview.show as openMenuPage
import com.galterel.shufa.model.ChineseVersion
import com.galterel.shufa.ui.dashboard.PrivacyActivity
import com.galterel.shufa.ui.tool.JfConverterActivity
import app.download.localizeText
import com.galterel.shufa.ui.dashboard.HtmlActivity
import app.download.showCenterToast

// Compose：菜单条目点击
class SettingsClickHandler(private val context: Context, private val startYn: MutableState<Any?>,
                           private val idx: Int) : Function0<Unit> {
    override fun invoke() {
        when(idx) {
            0 -> {
                startYn.value = false
                context.startActivity(Intent(context, PrivacyActivity::class.java))
            }
            1 -> {
                val t = localizeText("service_terms")
                // These shared HtmlActivity fields are filled before startActivity, so they
                // already hold this page's title and HTML when the activity starts.
                HtmlActivity.pendingTitle = t
                HtmlActivity.pendingHtml = context.getString(R.string.end_service)
                HtmlActivity.pendingShowTitle = true
                context.startActivity(Intent(context, HtmlActivity::class.java))
                startYn.value = false
            }
            2 -> {
                startYn.value = false
                openMenuPage(context)
            }
            3 -> {
                // Nothing is saved or broadcast unless the chosen version differs from the saved
                // one. Picking the current version again is a no-op.
                if ((startYn.value as ChineseVersion)!= ChineseVersionStore.getSavedChineseVersion()) {
                    AppSettings.putString2(ChineseVersionDetectorHolder.Language.key(), (startYn.value as ChineseVersion).toString())
                    AppSettings.detectChineseVersion()
                    val intent = Intent("com.mifu.shufa.LOCALE_CHANGE")
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                }
            }
            4 -> {
                startYn.value = !(startYn.value as Boolean)// 切换手写开关
                // The toast reads the state after the flip, so going from false to true shows the
                // "handwriting_on" text.
                showCenterToast(context, localizeText(if (startYn.value as Boolean) "handwriting_on" else "handwriting_off"), 1)
            }

            else-> {
                // Covers idx 5 and any other value not matched above.
                context.startActivity(Intent(context, JfConverterActivity::class.java))
                startYn.value = false
            }
        }
    }

}
