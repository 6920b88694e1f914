/*
 * Decides once, from the app's current locale, whether Chinese Traditional is in use. The lazy
 * result is cached, so later locale changes are not seen.
 */
package app.download

import android.os.Build
import com.galterel.shufa.App as AppContext
import com.galterel.shufa.App
import java.util.Locale

object LocaleUtils {

    val lazyTraditionalFlag = lazy {
        // E.g. "zh_TW" upper-cases to "ZH_TW" and matches. A script suffix containing Hant matches
        // through HANT.
        val tag = getCurrentLocale().toString().uppercase()
        traditionalLocaleTags.any { tag.contains(it) }
    }

    fun getCurrentLocale(): Locale {
        val appContext = App.appContext
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            AppContext.context.resources.configuration.locales[0]
        } else {
            AppContext.context.resources.configuration.locale
        }
    }

    val traditionalLocaleTags = arrayOf("ZH-TW", "ZH-HK", "ZH_TW", "ZH_HK", "HANT")

    fun isChineseTraditional(): Boolean {
        return lazyTraditionalFlag.value as Boolean
    }
}
