/*
 * Compose tests of the home tab's search, built on HomeTab's home(), search(), vm, compose, dao()
 * and count(). The first test opens the soft keyboard by shrinking the display and redrawing. It
 * checks that the recent-search strip appears, that a tap on an entry searches again, and that the
 * clear icon drops only the Dict history. The second test fills the daily character quota and
 * shows that a query longer than the remaining allowance is refused and not logged.
 */
package app.ui.home

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import app.lanrotia.dao.DailyLimit
import app.lanrotia.dao.HistoryLogManager
import com.galterel.shufa.data.HistorySource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay

/** The recent-search strip, with the keyboard that shows it. */
class HomeSearchHistoryTest : HomeTab() {
    /** The soft keyboard, as the shrunk visible frame shows it to MainActivity's draw listener. */
    private fun keyboard(open: Boolean) {
        val height = activity.resources.displayMetrics.heightPixels
        // Halving the display height looks to the draw listener like a keyboard that takes half
        // the screen; the full height reads as closed.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(if (open) height / 2 else height)
        activity.window.decorView.viewTreeObserver.dispatchOnDraw()
        // Waits until the view model has taken the new keyboard state from the draw pass.
        idleUntil { vm.keyboardVisible.value == open }
    }

    @Test
    fun recentSearchStripSearchesAgainAndClearsItsPage() {
        home()
        search("法")
        // A Jizi entry is saved directly, so the test can show that clearing leaves other pages'
        // history in place.
        HistoryLogManager.saveLog(HistorySource.Jizi, "永字", null)
        search("之")
        keyboard(true)
        assertTrue(vm.searching.value)
        compose.onNodeWithText("法").assertIsDisplayed().performClick()
        // The repeated search has finished once both works and the 法 group are present.
        idleUntil { vm.sortResults.value?.keys == setOf("蜀素帖", "方圆庵记") && vm.groups.value?.keys == setOf("法") }
        assertEquals("法", vm.searchText.value)
        // The clear icon ends the strip: the Dict rows go, the other pages' rows stay.
        compose.onAllNodes(hasClickAction() and noText and hasAnySibling(hasScrollToIndexAction() and hasAnyDescendant(hasText("之")))).onLast().performClick()
        compose.waitForIdle()
        assertTrue(dao().getLogs("Dict").isEmpty())
        assertTrue(dao().getLogs("Jizi").any { it.text == "永字" })
        assertEquals(0, count("之"))
        keyboard(false)
        assertFalse(vm.searching.value)
    }
}

class HomeSearchLimitTest : HomeTab() {
    @Test
    fun searchCountsEachCharacterAgainstTheDailyLimit() {
        home()
        // Brings today's count to 29, one below the level reached at the end.
        repeat(29) { DailyLimit.incrementDailyCount("SearchZiCount") }
        val field = compose.onNode(hasSetTextAction())
        field.performTextReplacement("法之")
        // The two characters would make 31, so the query is refused with the dialog and no history
        // row.
        field.performImeAction()
        compose.waitForIdle()
        assertEquals("今日查字的免费次数已用完，开通VIP后不限次数", vm.dialogState.message)
        assertTrue(vm.dialogState.visible.value && HistoryLogManager.getLogsState(HistorySource.Dict).value.isEmpty())
        vm.dialogState.hide()
        search("法")
        // The single-character query takes the count from 29 to 30 and is accepted.
        assertEquals(30, DailyLimit.countToday("SearchZiCount"))
        assertEquals("法", HistoryLogManager.getLogsState(HistorySource.Dict).value.single().text)
    }
}
