/*
 * Joins the country code and phone into one number and sends it to the shared user store as a
 * "Phone" login with the device id, returning the user.
 */
package app.findback

import android.provider.Settings
import com.galterel.shufa.App as ContextProvider
import app.download.AppServices
import app.util.JsonCodec
import com.galterel.shufa.data.GalterelUser

/**
 * 手机号登录请求：号码为区号与手机号拼接而成
 */
suspend fun smsCodeRequest(countryCode: String, phone: String): GalterelUser {
    // For example, "86" and "5551234" give "865551234"; no separator is added.
    val countryCodeNum = countryCode + phone
    val bodyObject = mapOf("number" to countryCodeNum)
    val jsonObject = JsonCodec.toJsonString(bodyObject)!!
    return AppServices.userStore.userLoginGalterel(jsonObject, "", "Phone", Settings.System.getString(ContextProvider.getContext().contentResolver, Settings.Secure.ANDROID_ID), "米芾 v1.28")
}
