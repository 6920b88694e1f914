/*
 * Runs the app's server jobs against a local StubServer and checks both sides: what the app stores
 * or shows, and what the server recorded, read back through posted. Screens are built with
 * Robolectric, and background work is awaited with idleUntil polling a condition before the
 * asserts run.
 */
package app.download

import com.galterel.shufa.idleUntil
import android.content.Intent
import android.os.Looper
import app.data.RemoteDataRepository
import app.dialog.LanrotiaLoadState
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.StorageDir
import app.lanrotia.dao.UserSession
import app.ui.compose2.PayActivityAction
import app.util.JsonCodec
import com.galterel.shufa.MainActivity
import com.galterel.shufa.data.VipPackage
import com.galterel.shufa.ui.article.PdfActivity
import com.galterel.shufa.ui.dashboard.FeedbackActivity
import com.galterel.shufa.ui.dashboard.PayActivity
import com.galterel.shufa.util.Article
import core.SearchHistoryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ServerJobsTest {
    private lateinit var server: StubServer

    @Before
    fun server() {
        // Started before every test, so each request reaches a server whose posts can be read back
        // by path.
        server = StubServer.start()
    }

    @Test
    fun theAppStartLoadsTheConfigAndUploadsTheStoredSearchHistory() {
        // Raw SQL puts one row into the table before MainActivity starts, so the app start has
        // exactly one stored entry to upload; its search line is what the post is checked for.
        SearchHistoryRepository.database.openHelper.writableDatabase.execSQL(
            "insert into SearchHistory (Time, Device, User, SearchLine, OsVersion, AppVersion) values (?, ?, ?, ?, ?, ?)",
            arrayOf("2024/05/01 10:00", "Pixel", "", "蜀素帖", "15", "1.28")
        )
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The Room builder shown does not allow main-thread queries, which Room rejects by
        // default, so each read runs on Dispatchers.IO and blocks until it returns.
        fun stored() = runBlocking(Dispatchers.IO) { SearchHistoryRepository.getAll() }
        // Both conditions must hold: the config has arrived, and the table has emptied, which the
        // upload causes.
        idleUntil { AppSettings.azureConfig != null && stored().isEmpty() }
        assertEquals("1.28", AppSettings.azureConfig!!.androidNewest)
        assertEquals(90, AppSettings.azureConfig!!.loginExpiredDays)
        val uploaded = server.posted("API/SubmitPoemSearchHistory")
        assertEquals(1, uploaded.size)
        assertTrue(uploaded[0]["json"]!!.contains("蜀素帖"))
        assertTrue(stored().isEmpty())
        // Articles come back from the same server, grouped into these two sections in this order.
        assertEquals(listOf("碑帖导读", "诗词"), runBlocking { RemoteDataRepository.loadArticles() }.map { it.section })
    }

    @Test
    fun aFeedbackPostArrivesAtTheServer() {
        // Only create() runs: the test fills the view model's fields and calls submitFeedback
        // itself.
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).create().get()
        activity.viewModel.feedbackText.value = "碑帖图片不清楚"
        activity.viewModel.contactText.value = "qq 12345"
        FeedbackActivity.submitFeedback(activity)
        idleUntil { activity.viewModel.isSent.value }
        assertEquals(localizeText("feedback_received"), activity.viewModel.snackbarState.message)
        // single() also fails if the feedback was posted more than once; the body sits in the form
        // field json.
        val posted = org.json.JSONObject(server.posted("API/SubmitFeedback").single()["json"]!!)
        assertEquals("碑帖图片不清楚", posted.getString("feedback"))
        assertEquals("qq 12345", posted.getString("contact"))
    }

    @Test
    fun aDownloadWhoseMd5DoesNotMatchIsRejected() {
        // The url points at the server's PDF folder, so the page images are fetched from it.
        val article = Article().apply { title = "shusu"; url = server.url() + "/data/web/pdf/shusu.pdf"; pdfFolder = "shusu"; pdfImgCount = 3 }
        val pdf = Robolectric.buildActivity(PdfActivity::class.java, Intent().putExtra(Article::class.qualifiedName, JsonCodec.toJsonString(article))).setup().get()
        // Item 2's image is the file that is compared at the end with the server's shusu_02.jpg.
        val image = pdf.viewModel.getItem(2).image
        val file = LazyFactory.imageFile(image, StorageDir.Original)
        val tmp = File(file.path + ".tmp")
        // A partial download left with wrong bytes: the rest comes from the server, and the whole
        // fails the MD5 that the server gives for the file.
        file.delete()
        tmp.parentFile!!.mkdirs()
        // 100 zero bytes form a partial download whose completed file cannot match the server's
        // MD5.
        tmp.writeBytes(ByteArray(100))
        // A SupervisorJob keeps the scope alive after the first request fails, so the same
        // downloader can run the second request.
        val downloader = ImageDownloader(CoroutineScope(SupervisorJob() + Dispatchers.Main)).apply { imageType = StorageDir.Original }
        var error: Any? = null
        val state = LanrotiaLoadState(image, null).apply { contentTwo = { error = it } }
        downloader.request(state, true)
        idleUntil { error != null }
        assertEquals("md5 not match", error)
        // Both files are gone after the mismatch, which is why the retry downloads from byte zero.
        assertFalse(file.exists())
        assertFalse(tmp.exists())
        // The next attempt starts from zero and keeps the server's file.
        var saved: Any? = null
        downloader.request(LanrotiaLoadState(image, null).apply { contentOne = { saved = it } }, true)
        idleUntil { saved != null }
        assertArrayEquals(File("stubs/server-data/data/web/pdf/shusu/shusu_02.jpg").readBytes(), file.readBytes())
    }

    @Test
    fun theBillingStandInAnswersUnpaid() {
        val vipPackage = runBlocking { RemoteDataRepository.loadVipPackages() }.first()
        val intent = Intent().putExtra(VipPackage::class.simpleName, JsonCodec.toJsonString(vipPackage))
        val activity = Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
        PayActivityAction(activity, 1)()
        idleUntil { activity.snackbarState.visible.value }
        assertEquals(localizeText("pay_failed"), activity.snackbarState.message)
        // A failed payment leaves the pay screen open and grants the session no VIP.
        assertFalse(activity.isFinishing)
        assertFalse(UserSession.isVip)
    }
}
