package app.lanrotia.dao

import com.alibaba.fastjson2.JSON
import com.galterel.shufa.data.GalterelUser

/**
 * The signed-in user, kept in AppSettings: the user as JSON under PrefKeys.defaultKey, the login
 * flag under "userItem_login", the id under "userItem_id" and the VIP flag under PrefKeys.IsVip.
 * Signing in itself is done by the login screens, which hand the user to [saveUser].
 */
object UserSession {
    private const val KEY_LOGIN = "userItem_login"
    private const val KEY_ID = "userItem_id"
    private const val KEY_LOGIN_TIME = "userItem_loginTime"

    @JvmField
    var currentUser: GalterelUser? = loadUser()

    @JvmField
    var isVipUser: Boolean = AppSettings.getBoolean2(PrefKeys.IsVip.key, false)

    @JvmStatic
    val isVip: Boolean
        get() = isVipUser

    /** Whether the user accepted the user agreement and privacy policy. */
    var agreePrivacy: Boolean
        get() = AppSettings.agreePrivacyTerms
        set(value) {
            AppSettings.agreePrivacyTerms = value
        }

    private fun loadUser(): GalterelUser? = try {
        AppSettings.getString2(PrefKeys.defaultKey.key, null)?.let { JSON.parseObject(it, GalterelUser::class.java) }
    } catch (_: Exception) {
        null
    }

    @JvmStatic
    fun isLoggedIn(): Boolean = AppSettings.getBoolean2(KEY_LOGIN, false) && currentUser != null

    @JvmStatic
    fun getUserId(): String = AppSettings.getString2(KEY_ID, "") ?: ""

    @JvmStatic
    fun getUserName(): String = currentUser?.Username ?: ""

    @JvmStatic
    fun getLoginSource(): LoginMode = currentUser?.loginSource ?: LoginMode.Unknown

    /** Whether the last sign-in is older than the configured number of days (90 by default). */
    @JvmStatic
    fun isLoginExpired(): Boolean {
        val days = AppSettings.azureConfig?.loginExpiredDays ?: 90
        val time = AppSettings.getString2(KEY_LOGIN_TIME, null)?.toLongOrNull() ?: return true
        return System.currentTimeMillis() - time > days * 24L * 3600 * 1000
    }

    /** Stores [user] as the signed-in user and refreshes the login state. */
    @JvmStatic
    fun saveUser(user: GalterelUser) {
        currentUser = user
        isVipUser = user.Vip
        AppSettings.putString2(PrefKeys.defaultKey.key, JSON.toJSONString(user))
        AppSettings.putBoolean2(KEY_LOGIN, true)
        AppSettings.putString2(KEY_ID, user.ID ?: "")
        AppSettings.putBoolean2(PrefKeys.IsVip.key, user.Vip)
        AppSettings.putString2(KEY_LOGIN_TIME, System.currentTimeMillis().toString())
        refreshLoginState()
    }

    /** Copies the stored user into the observable LoginState. */
    @JvmStatic
    fun refreshLoginState() {
        val loggedIn = isLoggedIn()
        LoginState.loggedInState.value = loggedIn
        LoginState.userNameState.value = if (loggedIn) getUserName() else ""
        LoginState.vipState.value = loggedIn && isVipUser
        LoginState.phoneState.value = if (loggedIn) currentUser?.VipExpired ?: "" else ""
    }
}
