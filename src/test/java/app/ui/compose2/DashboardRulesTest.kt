/*
 * Tests of the dashboard's rules: feedback validation, cache size and clearing, saving the Chinese
 * version, and the timing of the rate prompt. They reuse the package's start, endActivities,
 * broadcasts and installDataPack helpers. Feedback and the cache page are exercised partly through
 * their activities' methods and state, while the rate prompt is tested by calling
 * installTimeCheckCoroutine directly with preferences set to chosen days. The Chinese version
 * outlives a test, so each test ends by saving simplified Chinese again and ending its activities.
 */
package app.ui.compose2

import com.galterel.shufa.idleUntil
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.download.CacheUtils
import app.download.localizeText
import app.lanrotia.dao.AppPreferences
import app.lanrotia.dao.AppSettings
import com.galterel.shufa.MainActivity
import com.galterel.shufa.model.ChineseVersion
import com.galterel.shufa.ui.dashboard.DashboardViewModel
import com.galterel.shufa.ui.dashboard.FeedbackActivity
import com.galterel.shufa.ui.dashboard.SettingsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DashboardRulesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun text(t: String) = compose.onNodeWithText(t)

    /** The Chinese version is held for the whole JVM: each test ends in simplified Chinese, its activities ended. */
    @After
    fun simplified() {
        // Saved first, then detected, so the version in force matches the saved one.
        AppSettings.putString2(ChineseVersionDetectorHolder.Language.key(), ChineseVersion.Simplified.toString())
        AppSettings.detectChineseVersion()
        endActivities()
    }

    @Test
    fun feedbackNeedsChineseTextAndAsksBeforeSendingWithoutContact() {
        val server = StubServer.start()
        // The server may already hold posts from earlier tests, so only posts made after this
        // count is taken are checked.
        val before = server.posted("API/SubmitFeedback").size
        fun posted() = server.posted("API/SubmitFeedback").drop(before).map { it.values.joinToString() }
        val activity = start(FeedbackActivity::class.java)
        val dialog = activity.viewModel.snackbarState
        // The view model's fields are set directly and the submit is called directly, so the text
        // fields are not used.
        fun submit(feedback: String, contact: String) {
            activity.viewModel.feedbackText.value = feedback
            activity.viewModel.contactText.value = contact
            FeedbackActivity.submitFeedback(activity)
        }
        submit("", "me@example.com")
        assertEquals("请输入反馈内容", dialog.message)
        // Text with no Chinese characters is refused.
        submit("more fonts please", "me@example.com")
        assertEquals("未找到该字", dialog.message)
        // A missing contact asks for confirmation before sending.
        submit("字体太小", "")
        assertEquals("未填写联系方式，将无法收到回复", dialog.message)
        // "返回填写" goes back to the form; "暂无回复" sends it as it is.
        text("返回填写").performClick()
        // Going back to the form sent nothing.
        assertTrue(posted().isEmpty())
        submit("字体太小", "")
        text("暂无回复").performClick()
        // The post runs after the click, so the test waits for isSent.
        idleUntil { activity.viewModel.isSent.value }
        assertTrue(posted().single().contains("字体太小"))
    }

    @Test
    fun theCachePageShowsTheSizeAndClearsOnlyAfterConfirming() {
        // 3 × 1024 × 1024 / 2 = 1,572,864 bytes in the first cache directory, which formats as
        // "1.5MB".
        val file = File(CacheUtils.cacheDirs.value.first(), "images/a.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3 * 1024 * 1024 / 2)) }
        assertEquals("1.5MB", CacheUtils.formatCacheSize())
        // The Lanrotia page shows the cache row.
        start(SettingsActivity::class.java, Intent().putExtra("ChineseVersionDetectorHolder", "Lanrotia"))
        idleUntil { compose.onAllNodes(hasText("1.5MB")).fetchSemanticsNodes().isNotEmpty() }
        text("清除缓存").performClick()
        text("取消").performClick()
        assertTrue(file.exists())
        text("清除缓存").performClick()
        text("清理").performClick()
        // The files are deleted after the confirm, so the test polls for it.
        idleUntil { !file.exists() }
        assertFalse(file.exists())
        // The row's size is refreshed after clearing, so the test waits for "0KB".
        idleUntil { compose.onAllNodes(hasText("0KB")).fetchSemanticsNodes().isNotEmpty() }
        text("0KB").assertExists()
    }

    @Test
    fun aChangedChineseVersionIsSavedBroadcastAndRebuildsTheMainScreen() {
        // MainActivity needs the installed data.
        installDataPack()
        // The controller is kept, because main.get() returns the new instance once the activity is
        // recreated. It is added to started so the teardown ends it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }
        val before = main.get()
        // The receiver is registered before the change is made.
        val seen = broadcasts("com.mifu.shufa.LOCALE_CHANGE")
        start(SettingsActivity::class.java, Intent().putExtra("ChineseVersionDetectorHolder", "Language"))
        text("繁體中文").performClick()
        text("保存").performClick()
        // The test waits for both the broadcast and the recreation.
        idleUntil { seen.isNotEmpty() && main.get() !== before }
        assertEquals(listOf("com.mifu.shufa.LOCALE_CHANGE"), seen)
        assertEquals(ChineseVersion.Traditional, ChineseVersionStore.getSavedChineseVersion())
        // Localized texts now resolve in traditional Chinese.
        assertEquals("點擊登錄", localizeText("click_to_login"))
        assertNotSame(before, main.get())
        // Saving the version in force again changes nothing.
        text("保存").performClick()
        // The main looper is drained, so any second broadcast would already be in seen.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, seen.size)
    }

    @Test
    fun theRatePromptWaitsThreeDaysThenTwentyBetweenShows() {
        // 24 × 3600 × 1000 = 86,400,000 ms.
        val day = 24L * 3600 * 1000
        val viewModel = DashboardViewModel()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Hides the prompt, sets the install and last-shown times that many days back, runs the
        // check and reports whether the prompt became visible. A null last-shown is saved as "".
        fun shownAfter(installedDaysAgo: Long, lastShownDaysAgo: Long?): Boolean {
            viewModel.repository.hide()
            AppPreferences.installTime = System.currentTimeMillis() - installedDaysAgo * day
            AppPreferences.lastShowRateApp = lastShownDaysAgo?.let { (System.currentTimeMillis() - it * day).toString() } ?: ""
            runBlocking { installTimeCheckCoroutine(context, viewModel) }
            return viewModel.repository.visible.value
        }
        AppPreferences.rateClicked = false
        // With installTime 0, the first check records the install time as now and shows nothing.
        AppPreferences.installTime = 0
        runBlocking { installTimeCheckCoroutine(context, viewModel) }
        assertFalse(viewModel.repository.visible.value)
        assertTrue(AppPreferences.installTime > 0)
        assertFalse(shownAfter(2, null))
        // Three days after install is the first day the prompt is shown.
        assertTrue(shownAfter(3, null))
        // Showing the prompt saves the time it was shown.
        assertTrue(AppPreferences.lastShowRateApp.toLong() > System.currentTimeMillis() - day)
        // 19 days after the last show is too soon; 20 days shows it again.
        assertFalse(shownAfter(40, 19))
        assertTrue(shownAfter(40, 20))
        AppPreferences.rateClicked = true
        // Once rateClicked is set, the prompt is not shown even 40 days after install.
        assertFalse(shownAfter(40, null))
    }
}
