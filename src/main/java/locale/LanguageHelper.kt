/*
 * Sets an override Configuration that carries only the chosen locale; a null base context leaves
 * the activity untouched.
 */
package locale

import android.content.Context
import android.content.res.Configuration
import android.view.ContextThemeWrapper
import app.lanrotia.dao.AppSettings
import com.galterel.shufa.model.ChineseVersion
import java.util.Locale

/** Applies the app's Chinese version (simplified or traditional) as an activity's locale. */
object LanguageHelper {
    fun attach(activity: ContextThemeWrapper, newBase: Context?) {
        if (newBase == null) return
        val config = Configuration()
        config.setLocale(if (AppSettings.chineseVersion == ChineseVersion.Traditional) Locale.TRADITIONAL_CHINESE else Locale.SIMPLIFIED_CHINESE)
        // ContextThemeWrapper throws if overridden after its resources are first read, so this
        // must run before that.
        activity.applyOverrideConfiguration(config)
    }
}
