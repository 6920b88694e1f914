/*
 * Robolectric tests drive the dashboard's screens through Compose semantics and check where each
 * tap leads: the intent the app started, a server post, a saved setting or a broadcast. The
 * top-level helpers are shared by the package. start records each activity it builds so that
 * endActivities can end them all after the test. nextStarted takes the last started intent from
 * the application's shadow, which the tests compare with the target class or URI they expect.
 * Before each test a fresh StubServer runs and the session is signed out; tests that need the
 * databases first call installDataPack, and signIn verifies a phone with the server before the
 * app's own sign-in request.
 */
package app.ui.compose2

import com.galterel.shufa.idleUntil
import com.galterel.shufa.idleAtEnd
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import app.findback.smsCodeRequest
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.LoginState
import app.lanrotia.dao.UserSession
import com.galterel.shufa.MainActivity
import com.galterel.shufa.SplashActivity
import com.galterel.shufa.data.VipPackage
import com.galterel.shufa.ui.dashboard.AboutActivity
import com.galterel.shufa.ui.dashboard.CollectionActivity
import com.galterel.shufa.ui.dashboard.FeedbackActivity
import com.galterel.shufa.ui.dashboard.HtmlActivity
import com.galterel.shufa.ui.dashboard.PayActivity
import com.galterel.shufa.ui.dashboard.PrivacyActivity
import com.galterel.shufa.ui.dashboard.RecommendActivity
import com.galterel.shufa.ui.dashboard.SettingsActivity
import com.galterel.shufa.ui.dashboard.UserActivity
import com.galterel.shufa.ui.dashboard.VipActivity
import com.galterel.shufa.verify.PhoneVerifyActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.lanrotia.dao.CollectionRepository
import app.lanrotia.dao.CollectionType
import app.lanrotia.dao.WorkRepository
import app.ui2.CrashHandler
import com.galterel.shufa.ui.lanrotia.SingleActivity
import com.galterel.shufa.ui.lanrotia.WorkActivity
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.robolectric.android.controller.ActivityController
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL

/** Starts the app as a user does: the splash installs the data pack (the databases) first. */
fun installDataPack() {
    // Consent is set before the splash is built, so its setup sees the terms already agreed.
    AppSettings.agreePrivacyTerms = true
    val splash = start(SplashActivity::class.java)
    idleUntil { splash.loadFinished }
    // Taking the splash's own start intent here leaves the queue empty, so a later nextStarted
    // returns only what the test's taps started.
    nextStarted()
}

/** The activity the app started last (from any of its screens), or null. */
fun nextStarted(): Intent? = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity

/** The activities a test started: they end with it, so that none animates on into the next test. */
val started = mutableListOf<ActivityController<*>>()

/**
 * setup() takes the activity through create, start and resume. The controller goes into started so
 * that endActivities can destroy it, and the activity itself is returned.
 */
fun <T : Activity> start(type: Class<T>, intent: Intent = Intent()): T = Robolectric.buildActivity(type, intent).setup().also { started += it }.get()

/**
 * Each controller is paused, stopped and destroyed. runCatching keeps an exception from one
 * controller from leaving the rest running.
 */
fun endActivities() {
    started.forEach { runCatching { it.pause().stop().destroy() } }
    // Cleared so that the next test does not end these controllers a second time.
    started.clear()
    idleAtEnd()
}

/** Actions broadcast inside the app while the test runs. */
fun broadcasts(vararg actions: String): MutableList<String> {
    // The list is returned while it is still being filled: the receiver appends each matching
    // action when it arrives, so callers poll it with idleUntil.
    val seen = mutableListOf<String>()
    LocalBroadcastManager.getInstance(ApplicationProvider.getApplicationContext()).registerReceiver(object : BroadcastReceiver() {
        // The filter admits only the listed actions, so every intent delivered here has an action.
        override fun onReceive(context: Context, intent: Intent) { seen += intent.action!! }
    }, IntentFilter().apply { actions.forEach(::addAction) })
    return seen
}

/**
 * The opt-in covers the GlobalScope.launch in the favourites test.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {
    /**
     * The empty rule starts no activity of its own; it finds the Compose content of the activities
     * that the tests start.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var server: StubServer

    companion object {
        /** The shared server's files: a copy, so that a test may change the remote config. */
        val data: File = Files.createTempDirectory("server").toFile().also {
            File("stubs/server-data").copyRecursively(it, true)
            System.setProperty("shufa.server.data", it.path)
        }
    }

    @Before
    fun server() {
        server = data.let { StubServer.start() }
        UserSession.currentUser = null // signed out, as the account page's log-out does (the settings outlive a test)
        // Refreshing after clearing the user lets the login state reflect the signed-out session.
        UserSession.refreshLoginState()
    }

    @After
    fun end() = endActivities()

    private fun text(t: String) = compose.onNodeWithText(t)
    /**
     * Polls until at least one node matches. With substring set, the text may be part of a longer
     * label.
     */
    private fun waitText(t: String, substring: Boolean = false) =
        idleUntil { compose.onAllNodes(hasText(t, substring)).fetchSemanticsNodes().isNotEmpty() }

    /** Signs in through the app's own SMS sign-in with a phone the server has verified. */
    private fun signIn(phone: String) {
        // Two posts in order: the first asks for a code, and the second sends it back. A form that
        // ends in "=" gets the code the stub server issued for that phone, e.g.
        // "phoneNumber=13700137000&code=" followed by the code.
        for ((path, form) in listOf("NimbusAPI/SendSmsVerifyCode" to "phoneNumber=$phone", "NimbusAPI/VerifySmsCode" to "phoneNumber=$phone&code=")) {
            val connection = URL(server.url() + "/" + path).openConnection() as HttpURLConnection
            connection.doOutput = true
            connection.outputStream.write((form + if (form.endsWith("=")) server.smsCode(phone) else "").toByteArray())
            // Reading the response completes each request before the next one is sent.
            connection.inputStream.readBytes()
        }
        // The phone is now verified on the server, so the app's request (country code "86")
        // returns the user. That user is saved as the signed-in session.
        UserSession.saveUser(runBlocking { smsCodeRequest("86", phone) })
    }

    @Test
    fun theMeTabOpensSignInThenEachPage() {
        installDataPack()
        start(MainActivity::class.java)
        Thread.sleep(500) // the tabs take taps from 500 ms after the screen is made
        text("我的").performClick()
        text("用户中心").assertExists()
        // Each row label is paired with the activity its tap must start.
        val pages = listOf(
            "点击登录" to PhoneVerifyActivity::class, "VIP服务" to VipActivity::class, "收藏" to CollectionActivity::class,
            "设置" to SettingsActivity::class, "隐私政策" to PrivacyActivity::class, "意见反馈" to FeedbackActivity::class,
            "应用推荐" to RecommendActivity::class, "关于米芾" to AboutActivity::class,
        )
        for ((label, page) in pages) {
            // The lower rows may sit below the visible area, so each one is scrolled into view
            // before the tap.
            text(label).performScrollTo().performClick()
            // The label is the assertion message, so a failure names the row.
            assertEquals(label, page.java.name, nextStarted()?.component?.className)
        }
        text("给个好评").performScrollTo().performClick()
        assertEquals("market://details?id=com.galterel.shufa", nextStarted()?.dataString)
        text("检查更新").performScrollTo().performClick()
        // Tapping the update row opens a dialog, and that dialog's button starts a VIEW intent.
        text("前往").performClick()
        assertEquals(Intent.ACTION_VIEW, nextStarted()?.action)

        // Signing in while the tab is shown: once the session changes, the sign-in row must
        // disappear.
        signIn("13700137000")
        compose.waitForIdle()
        text("点击登录").assertDoesNotExist()
        // More than one node may contain the text, so the first is taken.
        compose.onAllNodes(hasText("账号", substring = true)).onFirst().performScrollTo().performClick()
        assertEquals(UserActivity::class.java.name, nextStarted()?.component?.className)
    }

    private fun text(t: String, substring: Boolean) = compose.onNode(hasText(t, substring))

    @Test
    fun settingsListOpensItsPagesAndSavesTheSwitches() {
        // The extra chooses which settings page is shown; "Home" is the list.
        val settings = start(SettingsActivity::class.java, Intent().putExtra("ChineseVersionDetectorHolder", "Home"))
        // Each row starts SettingsActivity again, naming its own page in the same extra.
        for ((label, page) in listOf("界面语言" to "Language", "单字旋转" to "SingleRotate", "碑帖" to "Lanrotia", "集字" to "Jizi")) {
            text(label).performClick()
            val intent = nextStarted()!!
            assertEquals(SettingsActivity::class.java.name, intent.component?.className)
            assertEquals(page, intent.getStringExtra("ChineseVersionDetectorHolder"))
        }
        // Opening the sub-pages leaves the list itself open.
        assertFalse(settings.isFinishing)
        start(SettingsActivity::class.java, Intent().putExtra("ChineseVersionDetectorHolder", "Jizi"))
        // The Jizi page has a single toggleable node. The click turns it off.
        compose.onNode(isToggleable()).performClick()
        // The default is true, so the read returns false only if false was saved.
        assertFalse(AppSettings.getBoolean2(ChineseVersionDetectorHolder.Jizi.key(), true))
        start(SettingsActivity::class.java, Intent().putExtra("ChineseVersionDetectorHolder", "SingleRotate"))
        text("首页单字旋转").assertExists()
        text("单字页面旋转").assertExists()
    }

    /**
     * Matches nodes that carry no text, such as the title bar's icons.
     */
    private val noText = SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config }

    /** Taps the title bar's rightmost icon (a clickable without text): the pages' menus. */
    private fun openMenu() {
        val icons = compose.onAllNodes(hasClickAction() and noText)
        val nodes = icons.fetchSemanticsNodes()
        // The node with the largest left bound wins. With the arrow at left 0 and the menu icon at
        // 360, the icon at 360 is tapped.
        icons[nodes.indices.maxBy { nodes[it].boundsInRoot.left }].performClick()
    }

    /** Taps the title bar's arrow: the leftmost clickable without text. */
    private fun tapBack() {
        val icons = compose.onAllNodes(hasClickAction() and noText)
        val nodes = icons.fetchSemanticsNodes()
        // Same choice as openMenu, but with the smallest left bound.
        icons[nodes.indices.minBy { nodes[it].boundsInRoot.left }].performClick()
    }

    @Test
    fun aboutShowsTheVersionAndItsMenuOpensTheServiceTerms() {
        start(AboutActivity::class.java)
        text("关于米芾").assertExists()
        text("v1.28 (34)").assertExists()
        openMenu()
        text("服务条款").performClick()
        // Robolectric only records the intent, so the test starts HtmlActivity with it to read the
        // page.
        val intent = nextStarted()!!
        assertEquals(HtmlActivity::class.java.name, intent.component?.className)
        start(HtmlActivity::class.java, intent)
        text("使用本应用即表示您同意遵守本条款", substring = true).assertExists()
    }

    @Test
    fun privacyShowsThePolicyAndWithdrawingConsentEndsTheApp() {
        // Consent must first be given for withdrawing it to have an effect.
        AppSettings.agreePrivacyTerms = true
        // The receiver is registered before the page exists, so no broadcast is missed.
        val seen = broadcasts("com.mifu.shufa.TERMINATE")
        val privacy = start(PrivacyActivity::class.java)
        text("本应用只在本机保存", substring = true).assertExists()
        text("撤回隐私授权").performClick()
        text("是否确认撤销同意？").assertExists()
        text("确认").performClick()
        // The broadcast may arrive after the click, so the list is polled.
        idleUntil { seen.isNotEmpty() }
        assertEquals(listOf("com.mifu.shufa.TERMINATE"), seen)
        assertFalse(AppSettings.agreePrivacyTerms)
        assertTrue(privacy.isFinishing)
    }

    @Test
    fun feedbackIsPostedToTheServerAndAnswered() {
        val feedback = start(FeedbackActivity::class.java)
        text("意见反馈").assertExists()
        // The first text field takes the feedback and the second takes the contact.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("希望增加更多碑帖")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("me@example.com")
        text("提交").performClick()
        // The reply comes from the stub server, so the test waits for it.
        waitText("反馈已收到，谢谢！")
        text("反馈已收到，谢谢！").assertExists()
        // single() requires exactly one post. Its form values are joined into one string so both
        // texts can be searched.
        val post = server.posted("API/SubmitFeedback").single().values.joinToString()
        assertTrue(post, post.contains("希望增加更多碑帖") && post.contains("me@example.com"))
        text("确定").performClick()
        // The back arrow must finish the page.
        tapBack()
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun recommendListsTheServersAppsAndOpensTheMarket() {
        start(RecommendActivity::class.java)
        // The list is loaded from the server, so the test waits for one of its entries before
        // checking the rest.
        waitText("墨韵学堂")
        text("应用推荐").assertExists()
        text("字帖集").performClick()
        assertEquals("market://details?id=com.example.zitie", nextStarted()?.dataString)
    }

    @Test
    fun accountPageCopiesTheIdRenamesAndDeletes() {
        // The account page needs a signed-in user.
        signIn("13600136000")
        val user = start(UserActivity::class.java)
        text("我的").assertExists()
        text("我的ID").performClick()
        // The first clipboard item must hold the user id.
        val clip = user.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
        assertEquals(UserSession.getUserId(), clip.toString())
        text("登录手机号已经复制到剪贴板！").assertExists()
        text("确定").performClick()
        // The name row's icon opens the field; "修改" sends the new name to the server.
        tapNameRowIcon(user)
        // A name of blanks is refused with a message.
        compose.onNode(hasSetTextAction()).performTextReplacement("  ")
        text("修改").performClick()
        text("用户名不能为空").assertExists()
        text("确定").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("墨客")
        text("修改").performClick()
        waitText("用户名已修改")
        // The accepted name is stored in the session as well.
        assertEquals("墨客", UserSession.getUserName())
        text("确定").performClick()
        openMenu()
        text("注销账号").performClick()
        text("注销后账号数据将无法恢复，确定注销吗？").assertExists()
        text("确定").performClick()
        waitText("账号已注销")
        text("确定").performClick()
        compose.waitForIdle()
        // Exactly one delete request reached the server.
        assertEquals(1, server.posted("AcmeAPI/DeleteAccount").size)
        assertFalse(UserSession.isLoggedIn())
        assertTrue(user.isFinishing)
    }

    @Test
    fun logOutLeavesTheAccountPage() {
        signIn("13500135000")
        val user = start(UserActivity::class.java)
        text("退出登录").performClick()
        assertFalse(UserSession.isLoggedIn())
        assertTrue(user.isFinishing)
    }

    /** The name row's edit icon at its end (a touch area without semantics): 10dp padding + half its 24dp. */
    private fun tapNameRowIcon(user: Activity) {
        // The name's own node is the touch target, and the click is placed in that node's
        // coordinates.
        val name = compose.onNode(hasText(UserSession.getUserName()))
        val left = name.fetchSemanticsNode().boundsInRoot.left
        // The window width less 22dp (10dp padding plus 12dp, half the icon), less the node's left
        // edge. With width 1080, density 2.625 and left 100, x = 1080 − 57.75 − 100 = 922.25.
        val x = user.window.decorView.width - 22 * user.resources.displayMetrics.density - left
        // The click is placed halfway down the name node.
        name.performTouchInput { click(Offset(x, height / 2f)) }
    }

    @Test
    fun vipPageListsThePackagesAndBuyOpensThePayPage() {
        signIn("13800138000") // buying needs an account
        val vip = start(VipActivity::class.java)
        // The packages come from the server, so the test waits for one of them.
        waitText("年度会员")
        text("VIP服务").assertExists()
        text("季度会员").performClick()
        text("确认购买").performClick()
        val intent = nextStarted()!!
        assertEquals(PayActivity::class.java.name, intent.component?.className)
        // The chosen package is passed as a string extra keyed by VipPackage's simple name, and
        // that string holds the package's name.
        assertTrue(intent.getStringExtra(VipPackage::class.simpleName)!!.contains("季度会员"))
        assertFalse(vip.isFinishing)
    }

    @Test
    fun vipPageTermsLinkShowsTheAgreementNotThePolicy() {
        start(VipActivity::class.java)
        waitText("年度会员")
        // The semantics action does not depend on a touch position, so the link is tapped even off
        // screen. onFirst is used because more than one node may match.
        compose.onAllNodes(hasText("《用户协议》")).onFirst().performSemanticsAction(SemanticsActions.OnClick) // below the fold
        start(HtmlActivity::class.java, nextStarted()!!)
        text("使用本应用即表示您同意遵守本条款", substring = true).assertExists()
    }

    @Test
    fun payShowsTheOrderAndTheBillingStandInLeavesItUnpaid() {
        // A three-month package priced 30.0, as the extra's string form.
        val pkg = """{"months":3,"price":30.0,"name":"季度会员","nameCht":"季度會員"}"""
        val pay = start(PayActivity::class.java, Intent().putExtra(VipPackage::class.simpleName, pkg))
        text("支付").assertExists()
        // The price is shown as given: 30.0 gives "￥30.0".
        text("订单金额：￥30.0").assertExists()
        text("确认支付").performClick()
        // The result is shown in a snackbar after the click, so the test polls its visibility.
        idleUntil { pay.snackbarState.visible.value }
        assertEquals("支付未完成", pay.snackbarState.message)
        assertFalse(pay.isFinishing)
        // Neither the login state nor the session reports VIP after the unpaid payment.
        assertFalse(LoginState.vipState.value)
        assertFalse(UserSession.isVip)
    }
    @Test
    fun favouritesAreGroupedByTypeAndOpenTheImageOrTheSingle() {
        // The works and singles come from the data pack's databases.
        installDataPack()
        val collection = start(CollectionActivity::class.java)
        text("你还没有收藏").assertExists()
        // The first work that has at least one image.
        val work = WorkRepository.lanrotiaDao.queryAll().first { WorkRepository.getSortedImagesByWorkId(it.id).isNotEmpty() }
        val image = WorkRepository.getSortedImagesByWorkId(work.id).first()
        // "%" matches every single, and the first one is used.
        val single = WorkRepository.lanrotiaDao.searchSinglesLike("%").first()
        for ((type, item) in listOf(CollectionType.Lanrotia to image, CollectionType.Single to single)) {
            var done = false
            // toggleCollection runs off the main thread, and the done flag lets idleUntil wait for
            // it. The list starts empty, so each toggle adds one favourite.
            GlobalScope.launch(Dispatchers.IO) { CollectionRepository.INSTANCE.toggleCollection(collection, type, item); done = true }
            idleUntil { done }
        }
        // The tab labels carry their counts: one single and one work image.
        waitText("单字(1)")
        text("法帖(1)").assertExists()
        // An image card shows its index over the work's image count.
        text("${image.index}/${work.imageCount}").assertExists()
        text(single.chars.first().toString()).assertExists()
        // The cards' images take the taps: the work's page first, then the single.
        val cards = compose.onAllNodes(hasClickAction() and noText and hasAnyAncestor(hasScrollToIndexAction()))
        cards[1].performClick()
        assertEquals(SingleActivity::class.java.name, nextStarted()?.component?.className)
        cards[0].performClick()
        val opened = nextStarted()!!
        assertEquals(WorkActivity::class.java.name, opened.component?.className)
        // The work card passes its work's id; -1 would mean the extra is missing.
        assertEquals(work.id, opened.getIntExtra("workId", -1))
    }

    @Test
    fun theRemoteConfigShowsTheUpdateThenTheMessage() {
        // The config is edited in the temp copy, so stubs/server-data stays as it is.
        val config = File(data, "acme/mifu/config.json")
        val original = config.readText()
        installDataPack()
        // The about page shows version code 34. Code 35 with update notes shows those notes, while
        // code 34 with a message shows the message.
        for ((json, shown) in listOf(
            """{"androidNewestCode":35,"androidNewest":"1.29","androidUpdate":"新增草书字库"}""" to "新增草书字库",
            """{"androidNewestCode":34,"message":"春节特辑上线","messageUrl":"https://example.com/n"}""" to "春节特辑上线",
        )) {
            config.writeText(json)
            // A new MainActivity is built each round, so each one loads the config just written.
            start(MainActivity::class.java)
            waitText(shown, substring = true)
            text(shown, substring = true).assertExists()
        }
        // Restored before the last assertions, so their failure does not leave the edited config
        // for later tests.
        config.writeText(original)
        // Confirming the message dialog opens its messageUrl.
        text("好").performClick()
        assertEquals("https://example.com/n", nextStarted()?.dataString)
    }

    @Test
    fun crashHandlerIsTheDefaultAndSavesTheLog() {
        // The handler is installed when the app starts.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        assertSame(CrashHandler, handler)
        // Cleared so the exception goes no further than CrashHandler.
        CrashHandler.defaultHandler = null
        handler!!.uncaughtException(Thread.currentThread(), IllegalStateException("墨迹未干"))
        // Each crash is logged to a file in the crash directory under filesDir, and exactly one
        // file is expected here.
        val logs = File(ApplicationProvider.getApplicationContext<Context>().filesDir, "crash").listFiles()!!
        assertTrue(logs.single().readText().contains("墨迹未干"))
    }
}
