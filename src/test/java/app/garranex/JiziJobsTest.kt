package app.garranex

import com.galterel.shufa.idleUntil
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import app.garranex.compose.JiziComposables
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.HistoryLogManager
import com.galterel.shufa.SplashActivity
import com.galterel.shufa.data.HistoryLog
import com.galterel.shufa.data.HistoryLogDatabase
import com.galterel.shufa.data.HistorySource
import com.galterel.shufa.ui.tool.JfConverterActivity
import com.galterel.shufa.ui.tool.JiziActivity
import com.galterel.shufa.ui.tool.JiziPageViewModel
import com.galterel.shufa.ui.tool.PuzzleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import java.util.Date

/** Runs the main looper until [done] holds (at most 20 s). */
/** Installs the data pack as the splash does, with the server replacement running. */
fun installDataPack() {
    StubServer.start()
    AppSettings.agreePrivacyTerms = true
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    idleUntil { splash.loadFinished }
    while (shadowOf(splash).nextStartedActivity != null) Unit
}

/** Starts JiziActivity with [extra] (a text or a log id) and waits for its candidates. */
fun buildJizi(extra: String): JiziActivity = startJizi(extra).get()

fun startJizi(extra: String): ActivityController<JiziActivity> {
    val intent = Intent().putExtra(JiziActivity::class.simpleName, extra)
    val controller = Robolectric.buildActivity(JiziActivity::class.java, intent).setup()
    val activity = controller.get()
    idleUntil { activity.viewModel.puzzleItems.value.isNotEmpty() && !activity.viewModel.isLoading.value }
    return controller
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JiziJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = installDataPack()

    private fun waitFor(matcher: SemanticsMatcher, count: Int = 1) =
        idleUntil { compose.onAllNodes(matcher).fetchSemanticsNodes().size >= count }

    private fun started(activity: ComponentActivity): Intent = shadowOf(activity).nextStartedActivity

    /** Lets the screens of this test settle, so no recomposition is left pending for the next one. */
    @After
    fun settle() = compose.waitForIdle()

    @Test
    fun theTabSearchesListsHistoryConvertsAndOpensTheConverter() {
        val logId = HistoryLogManager.saveLog(HistorySource.Jizi, "书法", """{"items":[{"char":"书","id":1003}]}""")
        val dao = (HistoryLogManager.database as HistoryLogDatabase).historyLogDao()
        val yesterday = Date(System.currentTimeMillis() - 86_400_000L)
        dao.update(HistoryLog(logId, "书法", yesterday, HistorySource.Jizi, """{"items":[{"char":"书","id":1003}]}"""))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { JiziComposables.JiziScreen(JiziPageViewModel()) }

        compose.onNode(hasSetTextAction()).performTextReplacement("书法")
        compose.onNodeWithText("2个汉字").assertExists()
        val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config }
        // The clear button empties the input; the search button opens JiziActivity with the text.
        compose.onAllNodes(button)[0].performClick()
        compose.onNodeWithText("2个汉字").assertDoesNotExist()
        compose.onNode(hasSetTextAction()).performTextReplacement("书法")
        compose.onAllNodes(button)[1].performClick()
        assertEquals("书法", started(activity).getStringExtra(JiziActivity::class.simpleName))

        // The history row: text, yesterday's date and the count; a tap copies, a long press opens the log.
        waitFor(hasText("(2字)"))
        compose.onNode(hasText("昨天", substring = true)).assertExists()
        compose.onAllNodes(hasText("书法"))[1].performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("书法", clipboard.primaryClip!!.getItemAt(0).text)
        compose.onAllNodes(hasText("书法"))[1].performTouchInput { longClick() }
        assertEquals("$logId", started(activity).getStringExtra(JiziActivity::class.simpleName))
        // Expanding shows the puzzle thumbnails, whose strip opens the log too.
        val clickable = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().size
        compose.onAllNodes(button).onLast().performClick()
        assertEquals(clickable + 1, compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().size)

        // The title bar menu converts the input through the server, and opens the converter.
        val menu = SemanticsMatcher("menu") { SemanticsProperties.Text !in it.config && it.boundsInRoot.top < 60 } and hasClickAction()
        compose.onNode(menu).performClick()
        compose.onNodeWithText("轉為繁體").performClick()
        waitFor(hasText("書法"))
        compose.onNode(menu).performClick()
        compose.onNodeWithText("转为简体").performClick()
        waitFor(hasText("书法"), 2)
        compose.onNode(menu).performClick()
        compose.onNodeWithText("简繁转换").performClick()
        assertEquals(JfConverterActivity::class.java.name, started(activity).component!!.className)
    }

    @Test
    fun jiziFiltersSavesRestoresAndOpensThePuzzle() {
        val activity = buildJizi("书法")
        val vm = activity.viewModel
        compose.onNodeWithText("2字").assertExists()
        // Official singles in catalog order: 书 has work 1 then work 3; 法 work 1 then work 2.
        assertEquals(listOf(listOf(1003, 3001), listOf(1004, 2001)), vm.puzzleItems.value.map { it.displayList.map { s -> s.id } })

        // The work sheet: a priority work picks that work's singles, reset drops it.
        compose.onAllNodes(hasText("全部"))[0].performClick()
        compose.onNodeWithText("选择优先碑帖").assertExists()
        compose.onNodeWithText("蜀素帖(2)").performClick()
        idleUntil { vm.currentWork.value?.id == 1 }
        assertEquals(1, AppSettings.getInt2("lastJiziWork", 0))

        // The font dropdown "label(count)": 楷书 picks the Kai singles.
        compose.onNodeWithText("全部").performClick()
        compose.onNodeWithText("全部(4)").assertExists()
        compose.onNodeWithText("楷书(2)").performClick()
        compose.waitForIdle()
        assertEquals("Kai", AppSettings.getString2("lastJiziFont", ""))
        val picks = vm.puzzleItems.value.map { it.singleState.value.id }

        // Open the puzzle: the history is saved and the chosen items go to PuzzleActivity.
        compose.onNodeWithText("拼图").performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(PuzzleActivity::class.java.name, started(activity).component!!.className)
        assertEquals(2, PuzzleActivity.pendingItems!!.size)
        val log = HistoryLogManager.getLogsState(HistorySource.Jizi).value.first()
        assertEquals("书法", log.text)

        // The saved log restores the picks, the font and the work.
        val id = (HistoryLogManager.database as HistoryLogDatabase).historyLogDao().getLogs("Jizi").first().id
        val restored = buildJizi("$id").viewModel
        assertEquals(picks, restored.puzzleItems.value.map { it.singleState.value.id })
        assertEquals(vm.currentFont.value, restored.currentFont.value)
        assertEquals(1, restored.currentWork.value?.id)
    }

    @Test
    fun aTextWithACharacterThatNoWorkHoldsShowsItsCardsAndOpensThePuzzle() {
        // 中 has no single in the sample data: typed on the tab, it still gets its card (the font's drawing).
        val tab = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        tab.setContent { JiziComposables.JiziScreen(JiziPageViewModel()) }
        compose.onNode(hasSetTextAction()).performTextReplacement("山中书法")
        val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config }
        compose.onAllNodes(button)[1].performClick()
        val activity = buildJizi(started(tab).getStringExtra(JiziActivity::class.simpleName)!!)
        compose.onNodeWithText("4字").assertExists()

        // The four cards are laid out side by side below the filter row, each with a size.
        val cards = "山中书法".map { c ->
            compose.onNode(SemanticsMatcher("card $c") { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.startsWith("$c(") } == true
            }).fetchSemanticsNode().boundsInRoot
        }
        assertTrue(cards.all { it.width > 0 && it.height > 0 && it.top == cards[0].top && it.top > 60 })
        assertEquals(cards.map { it.left }.sorted().distinct(), cards.map { it.left })

        compose.onNodeWithText("拼图").performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(PuzzleActivity::class.java.name, started(activity).component!!.className)
        assertEquals(listOf('山', '中', '书', '法'), PuzzleActivity.pendingItems!!.map { it.key })
    }

    @Test
    fun thePuzzleStitchesByLayoutTypeAndKeepsTheModernLayoutForVip() {
        AppSettings.putBoolean2("puzzleJinMode", false)
        val jizi = startJizi("永之书法")
        PuzzleActivity.pendingItems = null
        jizi.get().openPuzzle()
        idleUntil { PuzzleActivity.pendingItems != null }
        jizi.pause().stop().destroy()
        val vm = Robolectric.buildActivity(PuzzleActivity::class.java).setup().get().viewModel
        fun stitched(old: Bitmap?): Bitmap {
            idleUntil { compose.waitForIdle(); vm.selectedBitmap.value.let { it != null && it !== old } && !vm.progressState.visible.value }
            return vm.selectedBitmap.value!!
        }
        // 多行: four characters fit one column of five; 斗方 (four characters only) is a square; 单行 one wide row.
        val column = stitched(null)
        assertTrue(column.height > 3 * column.width)
        compose.onNodeWithText("斗方").performClick()
        val square = stitched(column)
        assertEquals(square.width, square.height)
        compose.onNodeWithText("单行").performClick()
        val row = stitched(square)
        assertTrue(row.width > 3 * row.height)

        val menu = SemanticsMatcher("menu") { SemanticsProperties.Text !in it.config && it.boundsInRoot.top < 60 } and hasClickAction()
        compose.onAllNodes(menu)[1].performClick()
        compose.onNodeWithText("黑色背景").performClick()
        assertEquals(android.graphics.Color.BLACK, stitched(row).getPixel(0, 0))
        compose.onAllNodes(menu)[1].performClick()
        compose.onNodeWithText("白色背景").assertExists()
        // Not VIP: the modern layout asks for VIP and stays off.
        compose.onNodeWithText("现代排版").performClick()
        compose.onNodeWithText("现代排版仅限VIP可用", substring = true).assertExists()
    }

    @Test
    fun theConverterConvertsBothWaysAndCopies() {
        AppSettings.putString2("lastJFConvertText", "书法")
        val activity = Robolectric.buildActivity(JfConverterActivity::class.java).setup().get()
        compose.onNodeWithText("2个汉字").assertExists()
        compose.onNodeWithText("简体字转換成繁體字").performClick()
        waitFor(hasText("書法"))
        compose.onNode(hasSetTextAction()).performTextReplacement("書法")
        compose.onNodeWithText("繁體字轉換成簡体字").performClick()
        waitFor(hasText("书法"), 1)
        assertEquals("書法", AppSettings.getString2("lastJFConvertText", ""))
        assertEquals("书法", activity.viewModel.inputText.value)
    }
}
