package com.galterel.shufa.verify

import androidx.compose.runtime.mutableStateOf
import app.lanrotia.dao.LoginPrefs

class PhoneViewModel : BasePhoneViewModel() {
    /**
     * Starts true; PhoneVerifyActivity recomputes it in onCreate.
     */
    val needVerify = mutableStateOf(true)
    val verifyCodeFreeState = mutableStateOf(LoginPrefs.verifyCodeFree)
    val verifyPrivacyState = mutableStateOf(LoginPrefs.verifyPrivacy)
}
