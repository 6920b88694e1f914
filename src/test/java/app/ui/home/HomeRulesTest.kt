/*
 * Robolectric tests of three home-tab rules: the search filter, the daily limit on the centroid
 * grid switch, and the random daily single's avoidance of recently shown ids. Before each test,
 * start() installs the data pack and waits on the local idleUntil. Any activity a test builds goes
 * into hosts, so idleAtEnd can tear it down and then drain the main looper. The filter test works
 * only on plain objects, while the other two use the app's stored daily counts and database.
 */
package app.ui.home

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import analyze.AnalyzeState
import app.actions.ConfirmDialogState
import app.actions.FilterCategory
import app.actions.SearchFilterState
import app.lanrotia.dao.DailyLimit
import app.lanrotia.dao.WorkRepository
import app.ui.lanrotia.gridToggleRow
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.home.HomeViewModel
import kotlinx.coroutines.runBlocking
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

@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @org.junit.After
    fun idleAtEnd() {
        // Teardown goes through the full lifecycle of every activity a test created, in the order
        // they were built, before the shared looper drain.
        hosts.forEach { it.pause().stop().destroy() }
        com.galterel.shufa.idleAtEnd()
    }
    /**
     * Each activity a test builds is added here through also, so teardown still reaches it after
     * an assertion fails.
     */
    private val hosts = mutableListOf<org.robolectric.android.controller.ActivityController<ComponentActivity>>()

    private fun idleUntil(done: () -> Boolean) {
        // Polls for at most 20 s, running queued main-looper tasks every 20 ms so that results
        // posted from background work get delivered. A timeout does not fail here; the caller's
        // next assertion does.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Settles any composition that the last looper pass scheduled.
        compose.waitForIdle()
    }

    @Before
    fun start() = installDataPack(::idleUntil)

    @Test
    fun filtersWidenWithinACategoryAndNarrowAcrossThem() {
        val filters = SearchFilterState()
        // Every single shares one structure, so only radical and stroke count vary between the
        // cases.
        fun single(radical: String, strokes: Int) = LanrotiaSingle().apply { this.radical = radical; strokeCount = strokes; structure = "左右" }
        filters.update(FilterCategory.Radical, "氵")
        filters.update(FilterCategory.Radical, "丶")
        // Values within one category widen the match: 氵 or 丶 both pass, 山 does not.
        assertTrue(filters.matches(single("氵", 8)) && filters.matches(single("丶", 3)))
        assertFalse(filters.matches(single("山", 3)))
        // Adding a Stroke value narrows across categories: 氵 with 8 strokes still passes, while 丶
        // with 3 fails the stroke test.
        filters.update(FilterCategory.Stroke, "8")
        assertTrue(filters.matches(single("氵", 8)))
        assertFalse(filters.matches(single("丶", 3)))
        // The name joins the values of a category with commas and separates categories with
        // semicolons.
        assertEquals("部首:氵,丶;笔画:8", filters.name)
        // A second tap on a chosen value takes it out again.
        filters.update(FilterCategory.Radical, "丶")
        assertEquals("部首:氵;笔画:8", filters.name)
        filters.reset()
        // After reset, an empty filter matches any single.
        assertTrue(filters.isEmpty() && filters.matches(single("山", 3)))
    }

    @Test
    fun theCentroidGridCountsItsDailyUsesUpToTheLimit() {
        val dialog = ConfirmDialogState()
        // The switch row is hosted alone in a bare activity, which is kept in hosts for teardown.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().also { hosts += it }.get().setContent { gridToggleRow(6.dp, 50.dp, dialog) }
        val switch = compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Switch))
        // Three on-off cycles: each turn-on passes and counts, and each turn-off resets the state
        // to false.
        repeat(3) {
            switch.performClick()
            assertTrue(AnalyzeState.centroidState.value)
            // Turning it off is never counted.
            switch.performClick()
            assertFalse(AnalyzeState.centroidState.value)
        }
        // The fourth turn-on stays off, shows the VIP message, and leaves the count at 3.
        switch.performClick()
        assertFalse(AnalyzeState.centroidState.value)
        assertEquals("今日重心米字格的免费次数已用完，开通VIP后不限次数", dialog.message)
        assertEquals(3, DailyLimit.countToday("CentroidMiCount"))
    }

    @Test
    fun theDailySingleAvoidsTheLastThirtyShown() {
        // 蜀素帖 gets 45 singles, enough for the exclusion to apply.
        val db = WorkRepository.database.openHelper.writableDatabase
        // The temp table holds one row copied from single 1001. Each pass re-ids it and inserts a
        // copy, which adds 43 singles with ids 5000..5042.
        db.execSQL("create temp table copy as select * from LanrotiaSingle where id = 1001")
        for (id in 5000 until 5043) {
            db.execSQL("update copy set id = ?", arrayOf(id))
            db.execSQL("insert into LanrotiaSingle select * from copy")
        }
        val vm = HomeViewModel()
        // Seeds the recent list with 30 ids, 5000..5029, so the exclusion covers most of the
        // copies.
        vm.updateRecentIds((5000 until 5030).toList())
        var checked = 0
        repeat(60) {
            val before = ArrayList(vm.recentIds)
            runBlocking { vm.loadRandomWork() }
            // The exclusion is checked only in rounds that drew work 1 while the recent list held
            // at most 30 ids.
            if (vm.randomWork.value!!.id == 1 && before.size <= 30) {
                checked++
                assertFalse(vm.randomSingle.value!!.id in before)
            }
            // Every round appends the drawn single's id to the end of the recent list.
            assertEquals(vm.randomSingle.value!!.id, vm.recentIds.last())
        }
        assertTrue(checked > 0)
        // The list outlives the view model, and never grows past 31.
        assertEquals(vm.recentIds, HomeViewModel().recentIds)
        assertTrue(vm.recentIds.size <= 31)
    }
}
