package app.garranex

import com.galterel.shufa.idleUntil
import app.download.AppServices
import app.download.localizeText
import app.lanrotia.dao.HistoryLogManager
import com.galterel.shufa.data.HistorySource
import com.galterel.shufa.ui.tool.JfConverterActivity
import com.galterel.shufa.ui.tool.PuzzleActivity
import com.galterel.shufa.util.TranslateMode
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JiziRulesTest {
    @Before
    fun setUp() = installDataPack()

    @Test
    fun aLogKeepsItsIdAndAPickLeadsItsCharacterNextTime() {
        // A log saved again under the same text is refreshed under the id it was given.
        val id = HistoryLogManager.saveLog(HistorySource.Jizi, "永", null)
        assertEquals(id, HistoryLogManager.saveLog(HistorySource.Jizi, "永", "{}"))
        // A refreshed entry moves to the front, so at the cap of 40 the next new one drops another.
        val logs = { HistoryLogManager.getLogsState(HistorySource.Jizi).value }
        var n = 0
        while (logs().size < 40) HistoryLogManager.saveLog(HistorySource.Jizi, "字${n++}", null)
        val oldest = logs().last().text
        HistoryLogManager.saveLog(HistorySource.Jizi, oldest, null)
        HistoryLogManager.saveLog(HistorySource.Jizi, "新", null)
        assertEquals(listOf("新", oldest), logs().take(2).map { it.text })

        // 书's second candidate, picked and saved with the puzzle, comes first in the next build.
        val activity = buildJizi("书")
        val item = activity.viewModel.puzzleItems.value[0]
        item.setSingle(item.displayList[1])
        PuzzleActivity.pendingItems = null
        activity.openPuzzle()
        idleUntil { PuzzleActivity.pendingItems != null }
        val again = buildJizi("书").viewModel.puzzleItems.value[0]
        assertEquals(listOf(3001, 1003, 3001), again.displayList.map { it.id })
        assertEquals(3001, again.singleState.value.id)
    }

    @Test
    fun aFailedServerConversionShowsTheRetryPrompt() {
        val vm = Robolectric.buildActivity(JfConverterActivity::class.java).setup().get().viewModel
        vm.query.value = "书法"
        // The client is built against the server replacement, which then goes away.
        AppServices.cloudStore
        StubServer.start().stop()
        vm.convert(TranslateMode.HansToHant)
        idleUntil { vm.dialogState.visible.value }
        assertEquals(localizeText("error_retry"), vm.dialogState.message)
        assertEquals(false, vm.messenger.visible.value)
        assertEquals("", vm.inputText.value)
    }
}
