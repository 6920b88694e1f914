/*
 * Loads the saved Chinese version, passing Undefined's name as the fallback argument for the
 * stored setting.
 */
package app.ui.compose2

import app.lanrotia.dao.AppSettings
import com.galterel.shufa.model.ChineseVersion

object ChineseVersionStore {
    @JvmStatic
    fun getSavedChineseVersion(): ChineseVersion {
        val key = ChineseVersionDetectorHolder.Language.key()
        val savedVersion = AppSettings.getString2(key,
            ChineseVersion.Undefined.toString()
        )
        // valueOf throws if the stored text names no ChineseVersion constant.
        return ChineseVersion.valueOf(savedVersion!!)
    }
}
