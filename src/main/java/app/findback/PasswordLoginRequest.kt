/*
 * Encodes the phone and password as a JSON body and sends it to the shared user store as a
 * "Password" login with the device id, returning the user.
 */
package app.findback

import android.provider.Settings
import com.galterel.shufa.App as ContextProvider
import app.download.AppServices
import app.util.JsonCodec
import com.galterel.shufa.data.GalterelUser

/**
 * 手机号加密码登录请求
 */
suspend fun passwordLoginRequest(phone: String, password: String): GalterelUser {
    // The phone is sent twice, once as "phone" and once under "findback".
    val bodyObject = mapOf("phone" to phone, "password" to password, "findback" to phone)
    val jsonObject = JsonCodec.toJsonString(bodyObject)!!
    return AppServices.userStore.userLoginGalterel(jsonObject, "", "Password", Settings.System.getString(ContextProvider.getContext().contentResolver, Settings.Secure.ANDROID_ID), "米芾 v1.28")
}
