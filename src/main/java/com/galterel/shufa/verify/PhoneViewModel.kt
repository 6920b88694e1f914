package com.galterel.shufa.verify

import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import app.download.localizeText
import app.findback.DashboardItemContent
import app.findback.LoginExceptionToast
import app.findback.LoginFailedToast
import app.findback.asSuspend
import app.findback.requestSmsCode
import app.findback.hideAgreementDialog
import app.findback.passwordLoginRequest
import app.findback.showAlertMessage
import app.findback.showConfirmMessage
import app.findback.smsCodeRequest
import app.lanrotia.dao.LoginPrefs
import app.lanrotia.dao.LoginSource
import app.lanrotia.dao.UserSession
import app.ui2.DispatchLambda
import app.util3.MiscUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhoneViewModel : BasePhoneViewModel() {
    /**
     * Starts true; PhoneVerifyActivity recomputes it in onCreate.
     */
    val needVerify = mutableStateOf(true)
    val verifyCodeFreeState = mutableStateOf(LoginPrefs.verifyCodeFree)
    val verifyPrivacyState = mutableStateOf(LoginPrefs.verifyAgreePrivacy)
    /** Whether the carrier one-tap link is offered; PhoneVerifyActivity hands its taps to [oneTap]. */
    val localLoginEnabled = mutableStateOf(true)
    var oneTap: () -> Unit = {}

    fun loginWithLocalNumber() = oneTap()

    /** Opens password recovery with the phone field's number. */
    fun findPassword(context: Context) {
        DispatchLambda(24, context, this)()
    }

    /** The message for the first rule that the fields of [mode] break, or null. */
    fun loginError(mode: LoginSource): String? = when {
        !verifyPrivacyState.value -> localizeText("agree_privacy_first")
        mode == LoginSource.Password && regionState.value.length < 6 -> MiscUtils.lookupValue("手机号不少于6位", "手機號不少于6位")
        mode == LoginSource.Password && nameState.value.length < 6 -> MiscUtils.lookupValue("密码不少于6位", "密碼不少于6位")
        mode != LoginSource.Password && phoneState.value.length < 6 -> MiscUtils.lookupValue("手机号不少于6位", "手機號不少于6位")
        mode != LoginSource.Password && needVerify.value && inputCode.value.isEmpty() -> localizeText("input_verify_code")
        else -> null
    }

    /** Sends the SMS code; on success the resend countdown starts. */
    suspend fun sendVerifyCode() {
        if (phoneState.value.length < 6) {
            showAlertMessage(this, MiscUtils.lookupValue("手机号不少于6位", "手機號不少于6位"))
            return
        }
        showConfirmMessage(this, localizeText("requesting_sms_code"))
        withContext(Dispatchers.IO) { requestSmsCode(phoneState.value, this@PhoneViewModel) }
    }

    /**
     * Signs in by password (the password tab) or by SMS code (the phone tab, code-free when
     * [needVerify] is off), saves the user and remembers the phone. False after a broken rule or a
     * refused sign-in, whose message is shown.
     */
    suspend fun login(mode: LoginSource): Boolean {
        loginError(mode)?.let { showAlertMessage(this, it); return false }
        showConfirmMessage(this, localizeText("logining"))
        val phone = if (mode == LoginSource.Password) regionState.value else phoneState.value
        return try {
            val user = withContext(Dispatchers.IO) {
                if (mode == LoginSource.Password) {
                    passwordLoginRequest(phone, nameState.value)
                } else {
                    if (needVerify.value) DashboardItemContent.verifyCode(phone, inputCode.value)
                    smsCodeRequest("86", phone)
                }
            }
            UserSession.saveUser(user)
            if (!LoginPrefs.containsLoginPhone(phone)) LoginPrefs.loginPhones = LoginPrefs.loginPhones.ifEmpty { "," } + phone + ","
            hideAgreementDialog(this)
            true
        } catch (e: Exception) {
            Log.e("PhoneViewModel", "Login failed", e)
            val toast: Function2<*, *, *> = if (mode == LoginSource.Password) LoginFailedToast(this, null) else LoginExceptionToast(e, this, null)
            withContext(Dispatchers.Main, asSuspend(toast))
            false
        }
    }
}
