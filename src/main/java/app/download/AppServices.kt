/*
 * Holds two lazily built UserApi stores and fetches the current user through cloudStore. When the
 * session's login source is Password, it sends the saved phone and last password; otherwise it
 * sends the given itemKey.
 */
package app.download

import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.LoginMode
import app.lanrotia.dao.LoginPrefs
import app.lanrotia.dao.PrefKeys
import app.lanrotia.dao.UserSession
import app.garranex.compose.DataProvider
import com.galterel.shufa.data.GalterelUser

object AppServices {
    /**
     * Each store is created and cast on first access, and a failed cast throws ClassCastException
     * at that point.
     */
    val userStore: UserApi by lazy { DataProvider(22).invoke() as UserApi }
    val cloudStore : UserApi by lazy { DataProvider(20).invoke() as UserApi }

    /**
     * 密码登录时用保存的手机号和密码请求，否则按 itemKey 请求。
     */
    suspend fun fetchUserItem(itemKey: String): GalterelUser? {
        val canLogin = UserSession.getLoginSource() == LoginMode.Password
        return if (canLogin) {
            cloudStore.syncUserPassword(
                AppSettings.getString2(PrefKeys.KEY_PASSWORD_PHONE, "")!!,
                LoginPrefs.lastPassword,
                "米芾 v1.28"
            )
        } else {
            cloudStore.syncUser(itemKey, "米芾 v1.28")
        }
    }
}
