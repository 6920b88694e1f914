package app.download

import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.LoginMode
import app.lanrotia.dao.LoginPrefs
import app.lanrotia.dao.PrefKeys
import app.lanrotia.dao.UserSession
import app.ui2.ResultCallback

object AppServices {
    /**
     * Both stores are created on first access.
     */
    val userStore: ContentApi by lazy { ContentApi() }
    val cloudStore : CloudStore by lazy { CloudStore() }

    /**
     * 密码登录时用保存的手机号和密码请求，否则按 itemKey 请求。
     */
    fun fetchUserItem(itemKey: String, callback: ResultCallback): Any? {
        // The saved phone falls back to an empty string when none is stored.
        val canLogin = UserSession.getLoginSource() == LoginMode.Password
        return if (canLogin) {
            cloudStore.fetchByPassword(
                AppSettings.mmkv.getString(PrefKeys.KEY_PASSWORD_PHONE, "")!!,
                LoginPrefs.lastPasswordStore,
                "米芾 v1.28",
                callback
            )
        } else {
            cloudStore.fetchItem(itemKey, "米芾 v1.28", callback)
        }
    }
}
