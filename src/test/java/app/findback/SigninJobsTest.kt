/*
 * Drives the sign-in, password and recovery screens through their Compose semantics against a
 * local StubServer, then checks what the app stored. Server-side steps that another device or an
 * earlier session would take go through post, a raw form POST; verifiedPhone uses it to pass the
 * SMS check, and signedIn builds on that to create and save an account. idleUntil alternates
 * running the main looper with short sleeps until a condition holds or ten seconds pass, then lets
 * Compose settle.
 */
package app.findback

import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.download.lastToast
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.LoginMode
import app.lanrotia.dao.LoginPrefs
import app.lanrotia.dao.UserSession
import com.galterel.shufa.MainActivity
import com.galterel.shufa.R
import com.galterel.shufa.data.GalterelUser
import com.galterel.shufa.verify.FindbackActivity
import com.galterel.shufa.verify.PhoneVerifyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * A fixed 400x800dp screen gives every screen in these tests one known size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class SigninJobsTest {
    /**
     * An empty rule launches no activity: Robolectric builds each screen, and the rule finds the
     * Compose content that is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @org.junit.After
    fun end() = com.galterel.shufa.idleAtEnd()
    private lateinit var server: StubServer

    @Before
    fun server() {
        server = StubServer.start()
        // The tests of this class share the app's objects, and its store with them.
        UserSession.currentUser = null
        // The SMS test expects the privacy prompt and an empty phone field, which values saved by
        // an earlier test would change.
        LoginPrefs.verifyAgreePrivacy = false
        LoginPrefs.lastPhoneNumber = ""
        LoginPrefs.lastPasswordPhone = ""
    }

    private fun idleUntil(done: () -> Boolean) {
        // The loop gives up after ten seconds without failing; the assert that follows then
        // reports what did not happen.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper, where main-thread callbacks land; the
            // sleep gives background threads time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        compose.waitForIdle()
    }

    /** A form post to the stand-in, as another device or an earlier session would send it. */
    private fun post(path: String, vararg form: Pair<String, String>): String {
        val connection = URL(server.url() + "/" + path).openConnection() as HttpURLConnection
        connection.doOutput = true
        // The body is name=value pairs joined by &; only the values are URL-encoded, and the keys
        // go as written.
        connection.outputStream.write(form.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
        // Reading inputStream sends the request and returns the reply as text; for an error status
        // HttpURLConnection throws instead.
        return connection.inputStream.readBytes().decodeToString()
    }

    private fun verifiedPhone(phone: String) {
        post("NimbusAPI/SendSmsVerifyCode", "phoneNumber" to phone)
        post("NimbusAPI/VerifySmsCode", "phoneNumber" to phone, "code" to server.smsCode(phone))
    }

    /**
     * Matches an editable node by its text: the hint while the field is empty, and its typed
     * content afterwards, which field("wrong999") below relies on.
     */
    private fun field(hint: String) = compose.onNode(hasSetTextAction() and hasText(hint))
    /**
     * With no toast, the result is the string "null" rather than null, because toString runs on
     * the nullable text.
     */
    private fun toast() = lastToast.get()?.contentView?.findViewById<TextView>(R.id.toast_text)?.text.toString()

    @Test
    fun smsCodeSignInSavesTheUserAndRemembersThePhone() {
        val screen = Robolectric.buildActivity(PhoneVerifyActivity::class.java).setup()
        val activity = screen.get()
        compose.onNodeWithText("手机登录").assertExists()
        compose.onNodeWithText("密码登录").assertExists()
        // The carrier one-tap stand-in is unavailable: the link says so and the SMS code stays.
        compose.onNodeWithText("本机登录").performClick()
        idleUntil { lastToast.get() != null }
        assertEquals("本机号码验证不可用，请使用验证码", toast())

        field("请输入手机号").performTextInput("13800138000")
        compose.onNodeWithText("获取验证码").performClick()
        idleUntil { server.smsCode("13800138000") != null }
        // Waits first for the server to hold a code for the phone, then for a label containing
        // 重新发送, the countdown state, before the code is typed.
        idleUntil { compose.onAllNodes(hasText("重新发送", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        field("请输入验证码").performTextInput(server.smsCode("13800138000")!!)
        compose.onNodeWithText("登录").performClick()
        // Without consent ticked, login shows the agreement prompt instead of signing in; 确定 only
        // closes it.
        compose.onNodeWithText("请先阅读并同意《用户协议》和《隐私政策》").assertExists()
        compose.onNodeWithText("确定").performClick()

        // Ticks the first toggleable node, after which the same login click goes through.
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        compose.onNodeWithText("登录").performClick()
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertTrue(UserSession.isLoggedIn())
        assertEquals(LoginMode.Phone, UserSession.getLoginSource())
        assertTrue(AppSettings.getString2("userItem", "")!!.contains("lr13800138000"))
        assertTrue(LoginPrefs.containsLoginPhone("13800138000"))
        assertEquals("13800138000", LoginPrefs.lastPhoneNumber)

        // Next time the phone is filled in and "3 days code-free" signs in without a code; once
        // it is turned off, the code is asked for again.
        screen.pause().stop().destroy()
        val again = Robolectric.buildActivity(PhoneVerifyActivity::class.java).setup()
        compose.onNode(hasSetTextAction() and hasText("13800138000")).assertExists()
        compose.onNodeWithText("登录").performClick()
        idleUntil { again.get().isFinishing }
        assertTrue(again.get().isFinishing)
        again.pause().stop().destroy()
        Robolectric.buildActivity(PhoneVerifyActivity::class.java).setup()
        compose.onNodeWithText("3天内免验证码登录").performClick()
        compose.onNodeWithText("登录").performClick()
        // Once code-free login is switched off, the same click asks for a code in a dialog instead
        // of signing in.
        compose.onNode(hasText("请输入验证码") and hasAnyAncestor(isDialog())).assertExists()
    }

    @Test
    fun passwordSignInShowsTheFailureThenSignsIn() {
        verifiedPhone("13900139000")
        // Sets the account's password on the server, as the recovery flow would, so that only
        // secret99 can sign in.
        post("AcmeAPI/FindbackPasswordAccount", "response" to """{"phone":"13900139000","password":"secret99"}""", "transactionKey" to "k")
        val activity = Robolectric.buildActivity(PhoneVerifyActivity::class.java).setup().get()
        compose.onNodeWithText("密码登录").performClick()
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        field("请输入手机号作为用户名").performTextInput("13900139000")
        field("请输入密码").performTextInput("wrong999")
        compose.onNodeWithText("登录").performClick()
        // The wait matches any text containing 登录失败, and the next line then checks the full
        // message.
        idleUntil { compose.onAllNodes(hasText("登录失败", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("登录失败: 密码错误，或考虑更换用户名").assertExists()
        compose.onNodeWithText("确定").performClick()
        assertFalse(UserSession.isLoggedIn())

        field("wrong999").performTextReplacement("secret99")
        compose.onNodeWithText("登录").performClick()
        idleUntil { activity.isFinishing }
        assertEquals(LoginMode.Password, UserSession.getLoginSource())
    }

    @Test
    fun forgotPasswordRecoversWithTheCodeAndTwoEqualPasswords() {
        val signIn = Robolectric.buildActivity(PhoneVerifyActivity::class.java).setup().get()
        field("请输入手机号").performTextInput("13700137000")
        compose.onNodeWithText("密码登录").performClick()
        compose.onNodeWithText("找回密码").performClick()
        val intent = shadowOf(signIn).nextStartedActivity
        assertEquals(FindbackActivity::class.java.name, intent.component!!.className)
        signIn.finish()

        // The intent from the sign-in screen carries the phone typed there, since no phone is
        // entered on this screen.
        Robolectric.buildActivity(FindbackActivity::class.java, intent).setup()
        compose.onNodeWithText("获取验证码").performClick()
        idleUntil { server.smsCode("13700137000") != null }
        field("请输入验证码").performTextInput(server.smsCode("13700137000")!!)
        // The label ends with a space, and onNodeWithText matches it exactly.
        compose.onNodeWithText("1. 验证手机号 ").performClick()
        idleUntil { compose.onAllNodes(hasText("请输入新密码")).fetchSemanticsNodes().isNotEmpty() }
        field("请输入新密码").performTextInput("abc12")
        field("请确认新密码").performTextInput("abc12")
        compose.onNodeWithText("2. 确认更改").performClick()
        // Five characters are refused: the minimum length is six.
        compose.onNodeWithText("密码不少于6位").assertExists()
        compose.onNodeWithText("确定").performClick()
        // Both fields now hold abc12; only the first becomes abc123, so the next submit sees two
        // different passwords.
        compose.onAllNodes(hasSetTextAction() and hasText("abc12"))[0].performTextReplacement("abc123")
        compose.onNodeWithText("2. 确认更改").performClick()
        compose.onNodeWithText("两次密码不相等").assertExists()
        compose.onNodeWithText("确定").performClick()
        field("abc12").performTextReplacement("abc123")
        compose.onNodeWithText("2. 确认更改").performClick()
        idleUntil { compose.onAllNodes(hasText("密码更改成功")).fetchSemanticsNodes().isNotEmpty() }
        // The server answers this sync with the account only if the new password was stored.
        assertTrue(post("AcmeAPI/SyncUserPassword", "phone" to "13700137000", "password" to "abc123", "appVersion" to "t").contains("lr13700137000"))
    }

    private fun signedIn(phone: String, vip: Boolean = false) {
        verifiedPhone(phone)
        // The login reply is the user JSON; Vip is overwritten before saving, so the session can
        // claim VIP that the server does not grant.
        val json = post("AcmeAPI/UserLoginAcme", "response" to """{"number":"86$phone"}""", "source" to "Phone")
        val user = app.util.JsonCodec.parseObject(GalterelUser::class.java, json) as GalterelUser
        UserSession.saveUser(user.apply { Vip = vip })
    }

    @Test
    fun theLoginStateIsCheckedWhenTheAppStarts() {
        // Older than the remote config's days: logged out, with the prompt that leads to sign-in.
        signedIn("13600136000")
        // 91 days is one day past the 90 that the config sets; 91L keeps the arithmetic in Long,
        // since 7,862,400,000 ms would overflow Int.
        AppSettings.putString2("userItem_loginTime", (System.currentTimeMillis() - 91L * 24 * 3600 * 1000).toString())
        var main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.mainViewModel.store.visible.value }
        assertEquals("登录已过期", main.mainViewModel.store.message)
        assertFalse(UserSession.isLoggedIn())
        main.mainViewModel.store.onOk(main.mainViewModel.store)
        assertEquals(PhoneVerifyActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Signed in since on another device: over the device limit, logged out with its notice.
        signedIn("13500135000")
        // A second login of the same account from another device id makes the server's DeviceID
        // differ from this device's, which the start-up check treats as over the limit.
        post("AcmeAPI/UserLoginAcme", "response" to """{"number":"8613500135000"}""", "source" to "Phone", "deviceId" to "other")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.mainViewModel.store.visible.value }
        assertTrue(main.mainViewModel.store.message!!.startsWith("已超过同一帐号最多允许设备同时登录上限"))
        assertFalse(UserSession.isLoggedIn())

        // A VIP that the server no longer grants is cleared, with its toast.
        signedIn("13400134000", vip = true)
        // The session was saved with VIP while the server's user has none, so the check clears VIP
        // but keeps the login.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { toast() == "VIP已过期" }
        assertEquals("VIP已过期", toast())
        assertFalse(UserSession.isVip)
        assertTrue(UserSession.isLoggedIn())
    }
}
