package app.lanrotia.dao

import app.support2.PreferenceDelegate

object LoginPrefs {
    /** The object itself, under the name callers reach it by. */
    @JvmField
    val instance = this

    // Persisted login phones, stored comma-delimited.
    var loginPhones by PreferenceDelegate("loginPhones", "")

    // Last entered phone/password.
    var lastPhoneNumber by PreferenceDelegate("lastPhoneNumber", "")
    var lastPassword by PreferenceDelegate("lastPassword", "")
    var lastPasswordPhone by PreferenceDelegate("lastPasswordPhone", "")

    // Code-free verification switch.
    var verifyCodeFree by BooleanPrefDelegate("keyCodeFree", true)
    var verifyAgreePrivacy by BooleanPrefDelegate("verifyPrivacy", false)

    fun containsLoginPhone(phone: String): Boolean {
        // An empty phone returns false, so a ",," in the stored list can never count as a match.
        if (phone.isEmpty()) return false
        // The surrounding commas match whole entries only, so "138" won't hit "13800"; this needs
        // loginPhones to start and end with a comma.
        return loginPhones.contains(",$phone,")
    }
}
