/*
 * Tests of the Home tab in MainActivity: its daily cards, search results and their sections, the
 * filter drawer and the promo card. HomeTab installs the data pack through the splash before every
 * test, and home() builds MainActivity and waits until the daily single is loaded. search() writes
 * into the tab's single text field and sends the IME action, then waits for new groups with
 * loading finished. idleUntil drains the main looper between polls, so work posted to it runs
 * while the test waits. Each subclass holds the tests that may share a JVM, and the teardown ends
 * the activity and the idle work.
 */
package app.ui.home

import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onFirst
import org.robolectric.annotation.Config
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import app.actions.FilterCategory
import app.cache.clear.ActionDispatcher
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.HistoryLogManager
import com.galterel.shufa.MainActivity
import com.galterel.shufa.SplashActivity
import com.galterel.shufa.data.HistorySource
import com.galterel.shufa.ui.dashboard.CollectionActivity
import com.galterel.shufa.ui.lanrotia.SingleActivity
import com.galterel.shufa.ui.lanrotia.SingleAnalyzeActivity
import com.galterel.shufa.ui.lanrotia.WorkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay
import java.util.Calendar

/** The data pack, installed by the splash screen's own start code (once per JVM: its state stays). */
internal fun installDataPack(idleUntil: (() -> Boolean) -> Unit) {
    // The stub server is started before the splash, whose load the test then waits on.
    stubs.server.StubServer.start()
    AppSettings.agreePrivacyTerms = true
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
    idleUntil { splash.get().loadFinished }
    // The splash is ended once its load is done, so only the test's own activity is left running.
    splash.pause().stop().destroy()
}

/**
 * The Home tab as MainActivity shows it, after the data pack is installed. The app's singletons
 * (history.db and its LiveData) outlive Robolectric's per-test application, so each class runs at
 * most one test that writes the search history, in a JVM of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
abstract class HomeTab {
    @get:Rule
    val compose = createEmptyComposeRule()
    protected lateinit var activity: MainActivity
    /**
     * The model is read from the current activity on each access.
     */
    protected val vm get() = activity.homeViewModel
    /**
     * Editable text is excluded too, so the search field does not count as an icon.
     */
    protected val noText = SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config && SemanticsProperties.EditableText !in it.config }
    /**
     * Clickable nodes without text inside a list that can scroll to an index: the result and home
     * cards.
     */
    protected val cards get() = compose.onAllNodes(hasClickAction() and noText and hasAnyAncestor(hasScrollToIndexAction()))

    protected fun idleUntil(done: () -> Boolean) {
        // Polls for up to 20 seconds, draining the main looper and sleeping 20 ms between checks.
        // On timeout it returns anyway, and the caller's next assertion reports the failure.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        compose.waitForIdle()
    }

    /**
     * The cast reaches the concrete database, whose DAO the tests query for logged searches.
     */
    protected fun dao() = (HistoryLogManager.database as com.galterel.shufa.data.HistoryLogDatabase).historyLogDao()

    /**
     * Counts the nodes whose text is exactly the given text.
     */
    protected fun count(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size

    @Before
    fun start() = installDataPack(::idleUntil)

    private var controller: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /** A test's screens end with it, so that none draws on into the next test. */
    @After
    fun end() {
        // Safe calls, so a test that never called home() ends nothing here.
        controller?.pause()?.stop()?.destroy()
        com.galterel.shufa.idleAtEnd()
    }

    protected fun home() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller!!.get()
        // A non-null daily single shows that the tab has loaded.
        idleUntil { vm.randomSingle.value != null }
    }

    protected fun search(text: String) {
        // Clearing groups first makes the wait below see this search's result, not the previous
        // one.
        vm.groups.value = null
        compose.onNode(hasSetTextAction()).performTextReplacement(text)
        compose.onNode(hasSetTextAction()).performImeAction()
        idleUntil { vm.groups.value != null && !vm.loading.value }
    }

}

/** The tab's cards; only the first test (by name) searches. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class HomeJobsTest : HomeTab() {
    @Test
    fun theTabStartsWithTheDailyCardsThatOpenTheSingleAndTheWork() {
        home()
        // The daily single belongs to the daily work.
        assertEquals(vm.randomWork.value!!.id, vm.randomSingle.value!!.workId)
        // Every filter category has a non-empty group.
        assertEquals(FilterCategory.entries.size, app.actions.CharMapping.categoryGroups.value.count { it.isNotEmpty() })
        compose.onNodeWithText("今日单字").performClick()
        var started = shadowOf(activity).nextStartedActivity
        assertEquals(SingleActivity::class.java.name, started.component!!.className)
        // The single page opens at index 0 of a list holding only the daily single.
        assertEquals(0, started.getIntExtra("selectedIndex", -1))
        assertEquals(listOf(vm.randomSingle.value), SingleActivity.singleList)
        compose.onNodeWithText("今日法帖").performClick()
        started = shadowOf(activity).nextStartedActivity
        assertEquals(WorkActivity::class.java.name, started.component!!.className)
        assertEquals(vm.randomWork.value!!.id, started.getIntExtra("workId", -1))
    }

    @Test
    fun aResultCardOpensItsPanelWhoseBigImageOpensTheAnalysis() {
        home()
        search("永")
        cards.onFirst().performClick()
        compose.onNodeWithText("大图").performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SingleAnalyzeActivity::class.java.name, started.component!!.className)
        // The big image passes the selected single's id, which is 1001 for the first result for
        // "永".
        assertEquals(1001, started.getIntExtra("LanrotiaSingle", -1))
    }

    @Test
    fun theCollectionCardOpensAndThePromoCardKeepsItsDays() {
        home()
        // The promo rule needs the loaded remote config.
        idleUntil { AppSettings.azureConfig != null }
        // The drawer's open and close draw the tab again, with the day rule of the loaded config.
        fun showOnDay(day: Int): Int {
            AppSettings.azureConfig!!.showGalterelDay = day
            compose.onAllNodes(hasClickAction() and noText and hasAnySibling(hasText("书法字典"))).onFirst().performClick()
            compose.onAllNodes(hasClickAction() and noText and hasAnySibling(hasText("重置"))).onFirst().performClick()
            idleUntil { !vm.isDrawerOpen.value }
            return count("墨韵学堂")
        }
        assertEquals(1, showOnDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)))
        // No month has a day 32, so the promo card is hidden.
        assertEquals(0, showOnDay(32))
        compose.onNodeWithText("书法全集").performClick()
        assertEquals(CollectionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

class HomeSearchTest : HomeTab() {
    @Test
    fun searchLogsItLoadsAndShowsSectionsThatFoldSortAndNarrow() {
        home()
        val dialogs = ArrayList<String?>()
        // Records the dialog's message each time its visibility is written as true, so every
        // dialog shown during the search is caught.
        val observer = Snapshot.registerGlobalWriteObserver { if (it === vm.dialogState.visible && vm.dialogState.visible.value) dialogs += vm.dialogState.message }
        search("法之")
        observer.dispose()
        // Exactly one loading dialog was shown, and it is hidden again afterwards.
        assertEquals(listOf("加载中"), dialogs)
        assertFalse(vm.dialogState.visible.value)
        // The text search is logged under "Dict" with extra "true".
        assertTrue(dao().getLogs("Dict").any { it.text == "法之" && it.extra == "true" })
        // Sections by work, with their counts; a header folds and unfolds its cards.
        compose.onNodeWithText("蜀素帖(2)").assertIsDisplayed()
        compose.onNodeWithText("方圆庵记(2)").assertIsDisplayed()
        // Each section shows its two cards under the work's name.
        assertEquals(2, count("蜀素帖"))
        compose.onNodeWithText("蜀素帖(2)").performClick()
        // Clicking a header hides its cards, and the next click shows them again.
        assertEquals(0, count("蜀素帖"))
        compose.onNodeWithText("蜀素帖(2)").performClick()
        assertEquals(2, count("蜀素帖"))
        // Sort by stroke count: the fewest strokes first.
        compose.onNodeWithText("碑帖排序").performClick()
        compose.onNodeWithText("笔画 (4)").performClick()
        // The re-sort is applied asynchronously, so the test waits for the "3(2)" header.
        idleUntil { count("3(2)") == 1 }
        compose.onNodeWithText("笔画排序").assertIsDisplayed()
        // The group with fewer strokes sits higher on screen.
        assertTrue(compose.onNodeWithText("3(2)").fetchSemanticsNode().positionInRoot.y < compose.onNodeWithText("8(2)").fetchSemanticsNode().positionInRoot.y)
        // The category menu keeps the 碑 works, the font menu then the 行书 ones (none left).
        compose.onNodeWithText("全部").performClick()
        compose.onNodeWithText("碑").performClick()
        idleUntil { count("3(1)") == 1 }
        compose.onNodeWithText("8(1)").assertIsDisplayed()
        compose.onNodeWithText("字体").performClick()
        compose.onNodeWithText("行书").performClick()
        idleUntil { count("3(1)") == 0 }
        // No works are left once the font filter is added.
        assertEquals(0, count("8(1)"))
        // A character that no single holds: no section, the home cards again.
        search("龍")
        idleUntil { count("书法全集") == 1 }
        assertEquals(0, count("蜀素帖(2)") + count("方圆庵记(2)"))
    }
}

class HomeDrawerTest : HomeTab() {
    @Test
    fun theDrawerFiltersNarrowTheSearchAndReset() {
        home()
        compose.onAllNodes(hasClickAction() and noText and hasAnySibling(hasText("书法字典"))).onFirst().performClick()
        idleUntil { vm.isDrawerOpen.value }
        compose.onNodeWithText("重置").assertIsDisplayed()
        // The stroke tab of the first page, then its chip 8.
        compose.onNode(hasText("笔画") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
        compose.onNodeWithText("8").assertIsDisplayed().performClick()
        // The chosen chip shows up as a "笔画 8" label.
        idleUntil { count("笔画 8") == 1 }
        // The second page lists every group at once.
        compose.onNode(hasText("结构") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton)).performClick()
        compose.onNodeWithText("上下").assertIsDisplayed()
        compose.onNode(hasClickAction() and noText and hasAnySibling(hasText("重置"))).performClick()
        idleUntil { !vm.isDrawerOpen.value }
        // With the stroke filter on, each work keeps one matching card.
        search("之法")
        compose.onNodeWithText("蜀素帖(1)").assertIsDisplayed()
        compose.onNodeWithText("方圆庵记(1)").assertIsDisplayed()
        // The filters alone search too.
        search("")
        compose.onNodeWithText("蜀素帖(1)").assertIsDisplayed()
        assertTrue(dao().getLogs("Dict").any { it.text == "笔画:8" && it.extra == "false" })
        compose.onAllNodes(hasClickAction() and noText and hasAnySibling(hasText("书法字典"))).onFirst().performClick()
        compose.onNodeWithText("重置").performClick()
        idleUntil { count("笔画 8") == 0 }
        assertTrue(vm.filterState.isEmpty())
        // Replaying the filter search from the history applies its filters alone.
        vm.filterState.update(FilterCategory.Structure, "上下")
        vm.groups.value = null
        // Calling the dispatcher with the logged filter entry sets the filter state to that
        // entry's filter alone, as the next assertion checks.
        ActionDispatcher(vm, ActionDispatcher(vm, null, activity, 10), vm.searchText, 11)(dao().getLogs("Dict").first { it.text == "笔画:8" })
        assertEquals("笔画:8", vm.filterState.name)
        // The replayed search loads new groups, and the test waits for them.
        idleUntil { vm.groups.value != null && !vm.loading.value }
    }
}
