package com.galterel.shufa.verify

import android.content.Context
import android.provider.Settings
import app.download.AppServices
import app.findback.asSuspend
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.PrefKeys
import app.lanrotia.dao.UserSession
import app.ui2.ShowDeviceLimitJob
import app.ui2.ShowLoginExpiredJob
import app.ui2.ShowVipExpiredToast
import com.galterel.shufa.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The login state checked when MainActivity starts. A login older than the remote config's
 * loginExpiredDays is logged out with the login-expired prompt. Otherwise the user is synced with
 * the server: an account signed in since on another device (over the device limit) is logged out
 * with its notice, and a VIP that the server no longer grants is cleared and told so.
 */
suspend fun checkLoginState(activity: MainActivity) {
    if (!UserSession.isLoggedIn()) return
    val job: Function2<*, *, *>? = if (UserSession.isLoginExpired()) {
        ShowLoginExpiredJob(activity, null)
    } else {
        val user = try {
            AppServices.fetchUserItem(UserSession.currentUser?.ID ?: UserSession.getUserId())
        } catch (e: Exception) {
            null
        } ?: return
        when {
            !user.DeviceID.isNullOrEmpty() && user.DeviceID != deviceId(activity) -> ShowDeviceLimitJob(activity, null)
            UserSession.isVip && !user.Vip -> {
                UserSession.isVipUser = false
                AppSettings.putBoolean2(PrefKeys.IsVip.key, false)
                withContext(Dispatchers.Main) { UserSession.refreshLoginState() }
                ShowVipExpiredToast(activity, null)
            }
            else -> null
        }
    }
    if (job != null) withContext(Dispatchers.Main, asSuspend(job))
}

/** The device id that the sign-in requests send. */
fun deviceId(context: Context): String? =
    Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
