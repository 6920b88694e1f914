package app.ui.compose2

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.AppContext
import app.R
import app.lanrotia.dao.AppSettings
import app.common.openMenuPage
import com.galterel.shufa.model.ChineseVersion
import com.galterel.shufa.ui.dashboard.PrivacyActivity
import com.galterel.shufa.ui.tool.JfConverterActivity
import app.ui2.ResultHolder
import app.util.localizeText
import app.util.showCenterToast1

// Compose：菜单条目点击
class SettingsClickHandler(private val context: Context, private val startYn: MutableState<Any?>,
                           private val idx: Int) : Function0<Unit> {
    /**
     * startYn holds a different type per idx: a ChineseVersion for 3 and a Boolean for 4, while
     * other branches write false. A value of the wrong type throws ClassCastException.
     */
    override fun invoke() {
        when(idx) {
            0 -> {
                startYn.value = false
                context.startActivity(Intent(context, PrivacyActivity::class.java))
            }
            1 -> {
                val t = "service_terms".localizeText()
                AppContext.openHtml(context, t, ResultHolder.readText(AppContext.currentContext(),
                    R.string.end_service), true)
                startYn.value = false
            }
            2 -> {
                startYn.value = false
                openMenuPage(context)
            }
            3 -> {
                // Only a changed version is stored, re-detected and broadcast. Picking the current
                // one does nothing and leaves startYn as is.
                if ((startYn.value as ChineseVersion)!= PrefKey.getSavedChineseVersion()) {
                    AppSettings.instance.putString2(PrefKey.Language.key(), (startYn.value as ChineseVersion).toString())
                    AppSettings.detectChineseVersion()
                    // The setting is saved and re-detected before the broadcast, so receivers that
                    // read it get the new version.
                    val intent = Intent("com.mifu.shufa.LOCALE_CHANGE")
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                }
            }
            4 -> {
                startYn.value = !(startYn.value as Boolean)// 切换手写开关
                // This reads the value after the toggle, so the toast names the new state.
                context.showCenterToast1((if (startYn.value as Boolean) "handwriting_on" else "handwriting_off").localizeText(), 1)
            }

            else-> {
                context.startActivity(Intent(context, JfConverterActivity::class.java))
                startYn.value = false
            }
        }
    }

}
