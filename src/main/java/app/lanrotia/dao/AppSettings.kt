/*
 * Keeps app-wide settings in MMKV's default store, opened lazily on first use. Typed get/put
 * helpers wrap every store call in try/catch: failed reads return the caller's default and failed
 * writes are dropped silently. The Chinese script variant resolves on first read: the getter runs
 * detection while the value is still Undefined. Detection takes the saved choice if one exists and
 * otherwise falls back to the system locale.
 */
package app.lanrotia.dao

import app.download.LocaleUtils
import app.support2.PreferenceDelegate
import app.ui.compose2.ChineseVersionStore
import com.galterel.shufa.model.AzureConfig
import com.galterel.shufa.model.ChineseVersion
import com.tencent.mmkv.MMKV

/**
 * 应用设置管理类
 * 使用 MMKV 存储应用设置
 */
object AppSettings {
    /** The object itself, under the name callers reach it by. */
    @JvmField
    val instance = this

    var azureConfig: AzureConfig? = null

    // 是否显示广告
    var showAd by BooleanPrefDelegate("showAds", false)
    /**
     * Kotlin's lazy caches nothing when its initializer throws, so a failed defaultMMKV() call is
     * retried on the next access and raised inside the helpers' try blocks.
     */
    private val mmkvLazy = lazy { MMKV.defaultMMKV() }

    private val mmkv: MMKV
        get() = mmkvLazy.value

    @JvmStatic
    fun getInt2(key: String, defaultValue: Int): Int {
        return try {
            mmkv.getInt(key, defaultValue)
        } catch (_: Exception) {
            defaultValue
        }
    }

    @JvmStatic
    fun putInt2(key: String, value: Int) {
        try {
            mmkv.putInt(key, value)
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun getBoolean2(key: String, defaultValue: Boolean): Boolean {
        return try {
            mmkv.getBoolean(key, defaultValue)
        } catch (_: Exception) {
            defaultValue
        }
    }

    @JvmStatic
    fun putBoolean2(key: String, value: Boolean) {
        try {
            mmkv.putBoolean(key, value)
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun getString2(key: String, defaultValue: String?): String? {
        return try {
            mmkv.getString(key, defaultValue)
        } catch (_: Exception) {
            defaultValue
        }
    }

    @JvmStatic
    fun putString2(key: String, value: String?) {
        try {
            mmkv.putString(key, value)
        } catch (_: Exception) {
        }
    }

    // 资源包MD5
    var resourceMd5 by PreferenceDelegate("resourceMd5", "")

    // 用户是否已同意《用户协议和隐私政策》
    var agreePrivacyTerms by BooleanPrefDelegate("agreePrivacyTerms", false)

    /**
     * 中文版本类型（简体/繁体）
     */
    var chineseVersion: ChineseVersion = ChineseVersion.Undefined
        get() {
            // Detection always ends with Simplified or Traditional, so it runs at most once per
            // process and later reads return the cached field.
            if (field == ChineseVersion.Undefined) {
                detectChineseVersion()
            }
            return field
        }
        private set

    /**
     * 检测中文版本类型
     */
    fun detectChineseVersion() {
        // If the store throws, the result is Simplified and the locale check below is skipped.
        var version = try {
            ChineseVersionStore.getSavedChineseVersion()
        } catch (_: Exception) {
            // 读取失败时默认简体
            ChineseVersion.Simplified
        }
        if (version == ChineseVersion.Undefined) {
            // 从system_locale获取语区标识
            val systemRegion = LocaleUtils.getCurrentLocale().toLanguageTag().uppercase()

            // 语区标识包含繁体地区标识时为繁体，其他为简体
            version = if (LocaleUtils.traditionalLocaleTags.any { systemRegion.contains(it) }) {
                ChineseVersion.Traditional
            } else {
                ChineseVersion.Simplified
            }
        }
        // Only the in-memory field is set; nothing here saves the result.
        chineseVersion = version
    }
}
