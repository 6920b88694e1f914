/*
 * Checks two sign-in rules under Robolectric. The first is the message that
 * PhoneViewModel.loginError returns for the phone and password sources. The second is when
 * UserSession.isLoginExpired turns true as the stored login time and the remote config's day limit
 * change. Each step keeps the state left by the steps before it.
 */
package app.findback

import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.LoginSource
import app.lanrotia.dao.UserSession
import com.galterel.shufa.data.GalterelUser
import com.galterel.shufa.model.AzureConfig
import com.galterel.shufa.verify.PhoneViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SigninRulesTest {
    @Test
    fun eachLoginNeedsThePrivacyAgreedAndFieldsOfAtLeastSixCharacters() {
        val model = PhoneViewModel()
        model.phoneState.value = "13800138000"
        model.inputCode.value = "123456"
        // Both fields are filled, but with no privacy consent the consent message still comes
        // first.
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", model.loginError(LoginSource.Phone))
        model.verifyPrivacyState.value = true
        assertNull(model.loginError(LoginSource.Phone))
        // Five characters fails the length rule, and the six set next is the shortest that passes.
        model.phoneState.value = "13800"
        assertEquals("手机号不少于6位", model.loginError(LoginSource.Phone))
        model.phoneState.value = "138001"
        model.inputCode.value = ""
        assertEquals("请输入验证码", model.loginError(LoginSource.Phone))
        // Code-free sign-in asks for no code.
        model.needVerify.value = false
        assertNull(model.loginError(LoginSource.Phone))

        // For the password source, regionState drives the phone-length message and nameState the
        // password-length one.
        model.regionState.value = "13800"
        model.nameState.value = "secret"
        assertEquals("手机号不少于6位", model.loginError(LoginSource.Password))
        model.regionState.value = "138001"
        model.nameState.value = "secre"
        assertEquals("密码不少于6位", model.loginError(LoginSource.Password))
        model.nameState.value = "secret"
        assertNull(model.loginError(LoginSource.Password))
    }

    @Test
    fun aLoginExpiresAfterTheRemoteConfigsDays() {
        UserSession.saveUser(GalterelUser())
        assertFalse(UserSession.isLoginExpired())
        fun loggedInDaysAgo(days: Double) =
            AppSettings.putString2("userItem_loginTime", (System.currentTimeMillis() - days * 24 * 3600 * 1000).toLong().toString())
        loggedInDaysAgo(89.9)
        assertFalse(UserSession.isLoginExpired())
        loggedInDaysAgo(90.1)
        assertTrue(UserSession.isLoginExpired())
        // The limit is read on each call, so under 120 days the same 90.1-day-old login counts as
        // valid again.
        AppSettings.azureConfig = AzureConfig().apply { loginExpiredDays = 120 }
        assertFalse(UserSession.isLoginExpired())
        loggedInDaysAgo(2.0)
        // A login two days old against a one-day limit is expired.
        AppSettings.azureConfig = AzureConfig().apply { loginExpiredDays = 1 }
        assertTrue(UserSession.isLoginExpired())
    }
}
