/*
 * Drives the article list, link routing and the PDF and web viewers under Robolectric, with
 * article URLs built on StubServer's base URL. ArticleViewModel loads its sections from the server
 * and keeps them in the class-level loadedItems list. ArticleActionLambda records a visit and
 * starts the activity that suits the link. PdfActivity and WebActivity get the article as JSON in
 * an extra keyed by Article's qualified name. The compose rule is empty, so each screen comes from
 * an activity the test builds itself.
 */
package app.ui.compose

import com.galterel.shufa.idleUntil
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import app.lanrotia.dao.AppSettings
import app.util.JsonCodec
import com.galterel.shufa.ui.article.ArticleViewModel
import com.galterel.shufa.ui.article.PdfActivity
import com.galterel.shufa.ui.article.WebActivity
import com.galterel.shufa.util.Article
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import org.junit.Before
import org.junit.Rule
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.activity.compose.setContent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class ArticleJobsTest {
    /**
     * Read from StubServer before each test so every article link resolves against it.
     */
    private lateinit var base: String

    @Before
    fun server() {
        base = StubServer.baseUrl()
    }

    /**
     * The title is the URL's last path segment; folder and image count stay empty and zero unless
     * a PDF case passes them.
     */
    private fun article(url: String, folder: String = "", count: Int = 0) = Article().apply {
        title = url.substringAfterLast('/'); this.url = url; pdfFolder = folder; pdfImgCount = count
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @org.junit.After
    fun end() = com.galterel.shufa.idleAtEnd()

    /** Runs the posted work and one second of frames; the drawer opens from a Main-dispatched job. */
    private fun settle() {
        // Three rounds of 500 ms give 1,500 ms of frame time, with the main looper drained before
        // each advance so posted work lands first.
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.mainClock.advanceTimeBy(500)
        }
    }

    @Test
    fun theListLoadsOnceFromTheServerAndItsDrawerScrollsToASection() {
        // Clearing the kept list makes this view model load from the server rather than reuse an
        // earlier test's result.
        ArticleViewModel.loadedItems.clear()
        val viewModel = ArticleViewModel()
        // The load finishes off the test thread, so the test polls until the sections arrive.
        idleUntil { !viewModel.itemsState.value.isNullOrEmpty() }
        val sections = viewModel.itemsState.value!!
        assertEquals(listOf("碑帖导读", "诗词"), sections.map { it.section })
        // The list is kept, so a second view model shows it at once, before any load could end.
        assertEquals(listOf("碑帖导读", "诗词"), ArticleViewModel().itemsState.value!!.map { it.section })

        // The clock is driven by hand: the screen keeps an endless animation running.
        compose.mainClock.autoAdvance = false
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { ArticleScreen(viewModel) }
        settle()
        compose.onNodeWithText("米芾《蜀素帖》导读").assertIsDisplayed()
        val drawerRow = compose.onNode(hasText("诗词") and hasClickAction())
        // The drawer starts closed, so its section row exists but is not on screen.
        drawerRow.assertIsNotDisplayed()
        // The menu icon (the one clickable without text) opens the drawer of section titles; a
        // title scrolls the list to its section and closes the drawer.
        val noText = SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config }
        compose.onNode(hasClickAction() and noText).performClick()
        settle()
        drawerRow.assertIsDisplayed().performClick()
        settle()
        drawerRow.assertIsNotDisplayed()
        compose.onNodeWithText("宋诗里的书法").assertIsDisplayed()
    }

    @Test
    fun openingMarksVisitedAndRoutesByLinkType() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = ArticleViewModel()
        // A PDF article with folder shusu and three images.
        val pdf = article("$base/data/web/pdf/shusu.pdf", "shusu", 3)
        val poem = article("$base/data/web/chinesepoem/songshi.html")
        val page = article("$base/data/web/articles/tiaoxi.html")

        // A .pdf link opens PdfActivity, and the extra parses back to an article with the same
        // URL.
        ArticleActionLambda(viewModel, pdf, activity, 0)()
        var started = shadowOf(activity).nextStartedActivity
        assertEquals(PdfActivity::class.java.name, started.component!!.className)
        val json = started.getStringExtra(Article::class.qualifiedName)
        assertEquals(pdf.url, (JsonCodec.parseObject(Article::class.java, json) as Article).url)

        // The chinesepoem link stays in the app through WebActivity.
        ArticleActionLambda(viewModel, poem, activity, 0)()
        started = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)

        // The articles link leaves the app through an ACTION_VIEW intent that carries the URL as
        // its data.
        ArticleActionLambda(viewModel, page, activity, 0)()
        started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(page.url, started.dataString)

        // All three openings are recorded whatever route they took, and the set holds the Article
        // objects themselves.
        assertEquals(setOf(pdf, poem, page), viewModel.selectedIds.value)
    }

    @Test
    fun thePdfViewerReturnsToTheRememberedPage() {
        val pdf = article("$base/data/web/pdf/shusu.pdf", "shusu", 3)
        val intent = Intent().putExtra(Article::class.qualifiedName, JsonCodec.toJsonString(pdf))
        // The saved page key is the folder name plus lastIndex, so the viewer opens on index 1.
        AppSettings.putInt2("shusulastIndex", 1)
        val controller = Robolectric.buildActivity(PdfActivity::class.java, intent).setup()
        assertEquals(1, controller.get().binding.viewPager.currentItem)
        controller.get().binding.viewPager.setCurrentItem(2, false)
        // Once the activity is paused and stopped, the current page, 2, has replaced the stored 1.
        controller.pause().stop()
        assertEquals(2, AppSettings.getInt2("shusulastIndex", -1))
    }

    @Test
    fun theWebViewerLoadsThePageOrThePdfViewer() {
        val poem = article("$base/data/web/chinesepoem/songshi.html")
        val pdf = article("$base/data/web/pdf/shusu.pdf", "shusu", 3)
        // An HTML article loads its own URL, while a PDF article loads the bundled index.html with
        // the PDF URL as its query.
        for ((item, expected) in listOf(poem to poem.url, pdf to "file:///android_asset/index.html?${pdf.url}")) {
            val intent = Intent().putExtra(Article::class.qualifiedName, JsonCodec.toJsonString(item))
            val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
            assertEquals(expected, shadowOf(activity.binding.webView).lastLoadedUrl)
        }
        // The top bar's menu (its last clickable) offers 刷新, which reloads the page without its cache.
        val web = Robolectric.buildActivity(WebActivity::class.java, Intent().putExtra(Article::class.qualifiedName, JsonCodec.toJsonString(poem))).setup().get()
        // Lists every node that has an OnClick action in pre-order, each parent before its
        // children.
        fun clickables(n: SemanticsNode): List<SemanticsNode> = listOfNotNull(n.takeIf { SemanticsActions.OnClick in n.config }) + n.children.flatMap(::clickables)
        // The title bar's first child is a Compose root, and its last clickable is triggered by
        // calling its OnClick action directly rather than by a touch.
        clickables((web.binding.titleBar.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode).last().config[SemanticsActions.OnClick].action!!()
        compose.onNodeWithText("刷新").performClick()
        assertTrue(shadowOf(web.binding.webView).wasClearCacheCalled())
    }
}
