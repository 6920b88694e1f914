package com.galterel.shufa.verify

import androidx.compose.runtime.mutableStateOf

/**
 * State of the password recovery screen: the phone and SMS code (from BasePhoneViewModel), whether
 * the code was verified, and the new password typed twice.
 */
class FindbackViewModel : BasePhoneViewModel() {
    val isVerified = mutableStateOf(false)
    val password = mutableStateOf("")
    val confirmPassword = mutableStateOf("")
}
