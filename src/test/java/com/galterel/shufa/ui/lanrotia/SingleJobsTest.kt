/*
 * Drives a single's viewer and its analysis activity the way the app opens them.
 * installAndOpenViewer builds SplashActivity, waits for it to install the data pack, and opens the
 * second of six singles in SingleActivity. The tests then tap header buttons, analysis modes with
 * a daily limit, handwriting, the erratum post and saving, and in SingleAnalyzeActivity the
 * effects, the filter, undo and redo, and a gallery pick. Buttons are found by their position
 * among a ComposeView's clickable semantics nodes, so reordering a screen's layout shifts the
 * indices used here.
 */
package com.galterel.shufa.ui.lanrotia

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import analyze.AnalyzeState
import analyze.CharEffect
import analyze.ImageEffect
import app.lanrotia.dao.AnalyzeMode
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.CollectionRepository
import app.lanrotia.dao.DailyLimit
import app.lanrotia.dao.WorkRepository
import app.ui.home.openSingleActivity
import com.galterel.shufa.SplashActivity
import com.galterel.shufa.data.CollectionItem
import com.galterel.shufa.ui.lanrotia.model.SingleViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.io.File

/** The single viewer and the single analysis, opened as the app opens them, on the installed data pack. */
@RunWith(RobolectricTestRunner::class)
class SingleJobsTest {
    /**
     * The rule has no activity of its own; its finders and idling work on the composables of the
     * activities that Robolectric builds here.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @org.junit.After
    fun end() = com.galterel.shufa.idleAtEnd()
    private lateinit var server: StubServer
    private lateinit var viewer: SingleActivity

    /**
     * This is a do-while, so at least one idle pass runs even when done already holds;
     * idleUntil(300) { false } just lets about 300 ms of frames pass.
     */
    private fun idleUntil(ms: Int = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        do {
            // The rule's idling lets the choreographer draw the next frame.
            compose.waitForIdle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < end)
    }

    /** The clickable nodes of a ComposeView of the screen, in the order they are laid out. */
    private fun clickables(view: View): List<SemanticsNode> {
        // The walk is depth-first over the unmerged tree, parent before children, so nested
        // clickables each get their own index.
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsActions.OnClick) != null) out += n
            n.children.forEach(::walk)
        }
        // This only works if the view is a ComposeView whose first child is the compose root.
        walk(((view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun tap(node: SemanticsNode) {
        // The node is found again by its semantics id, so the click goes through the rule's input,
        // then there is a short settle.
        compose.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }).performClick()
        idleUntil(300) { false }
    }

    private fun tapText(text: String) {
        // This fails if no node, or more than one node, shows the text.
        compose.onNodeWithText(text).performClick()
        idleUntil(300) { false }
    }

    @Before
    fun installAndOpenViewer() {
        // MainActivity loads OpenCV at start; the splash installs the data pack as the app does.
        System.loadLibrary("opencv_java4")
        server = StubServer.start()
        // Because the agreement is already set, the splash goes straight to installing.
        AppSettings.agreePrivacyTerms = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { splash.loadFinished }
        // "%" matches every single; opening singles[1] of six is why the header shows 2/6.
        val singles = WorkRepository.lanrotiaDao.searchSinglesLike("%").take(6)
        splash.openSingleActivity(singles[1], singles)
        // The viewer is built from the intent the splash recorded, as the system would start it.
        viewer = Robolectric.buildActivity(SingleActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idleUntil(300) { false }
    }

    @Test
    fun singleViewer() {
        val vm = viewer.viewModel
        val header = clickables(viewer.binding.topComposeView)
        // Header order: index 1 is the favourite, 2 opens the work, 3 is the overflow menu; then 4
        // is analyze and 6 is handwriting.
        val (_, favourite, openWork, overflow) = header
        val (analyze, _, handwriting) = header.drop(4)
        compose.onNodeWithText("2/6", substring = true).assertExists()
        // This is the page at pager position 1, the single that was opened.
        val page = viewer.binding.recyclerView.findViewHolderForAdapterPosition(1) as SingleActivity.SingleViewHolder
        assertTrue(page.binding.imageView.isReady)

        tap(favourite)
        val favourites = CollectionRepository.collectionsLazy.value.value as List<CollectionItem>
        assertEquals(listOf(1002), favourites.map { it.collectionId })
        tap(openWork)
        // The work is opened for the same id, 1002, that the favourite stored.
        assertEquals(1002, shadowOf(viewer).nextStartedActivity.getIntExtra("singleId", 0))
        // The singles strip moves the pager and the header.
        tap(header[7 + 2])
        assertEquals(2, viewer.binding.viewPager.currentItem)
        compose.onNodeWithText("3/6", substring = true).assertExists()

        // Analysis modes: the VIP one counts its daily uses and is refused past the limit.
        val modes = clickables(viewer.binding.composeView).drop(1)
        tap(modes[AnalyzeMode.Border.ordinal])
        assertEquals(AnalyzeMode.Border, AnalyzeState.analyzeKeyState.value)
        // Each round spends one Centroid use and goes back to Border, so the next Centroid tap is
        // a new choice; after the limit is used up, one more tap is refused.
        repeat(DailyLimit.limitOf("CentroidAnalyze")) { tap(modes[AnalyzeMode.Centroid.ordinal]); tap(modes[AnalyzeMode.Border.ordinal]) }
        tap(modes[AnalyzeMode.Centroid.ordinal])
        assertEquals(AnalyzeMode.Border, AnalyzeState.analyzeKeyState.value)
        assertTrue(vm.dialogState.visible.value)
        // The limit dialog is closed so that later taps are not under it.
        vm.dialogState.hide()

        // Handwriting: two strokes, undo drops the last one; the width is kept in prefs.
        tap(handwriting)
        assertEquals(View.VISIBLE, viewer.binding.canvasView.visibility)
        for ((x, y) in listOf(10f to 10f, 50f to 50f)) {
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP))
                // The y value is offset by the action code (DOWN 0, UP 1, MOVE 2), so the first
                // stroke gets the points (10,10), (10,12), (10,11).
                viewer.binding.canvasView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y + action, 0))
            idleUntil(300) { false }
        }
        // The marks 0 and 2 are where each of the two gestures begins, so undo is expected to cut
        // the strokes back to 2.
        assertEquals(listOf(0, 2), vm.undoStack.value)
        // After the first clickable is dropped: 0 is undo, 1 is clear and 4 is the widest width.
        val (undo, clear, _, _, widest) = clickables(viewer.binding.canvasView).drop(1)
        tap(undo)
        assertEquals(2, vm.strokes.value.size)
        tap(widest)
        // The stored value is the index of the width, 2, not the width itself.
        assertEquals(2, AppSettings.getInt2("drawWidthKey", 0))
        assertEquals(SingleViewModel.widthOptions[2], SingleViewModel.drawWidth.intValue)
        tap(clear)
        assertTrue(vm.strokes.value.isEmpty())

        // The erratum sheet posts the single's line and the typed text.
        tap(overflow)
        tapText("勘误")
        // The sheet's only text field is the one with a set-text action.
        compose.onNode(hasSetTextAction()).performTextInput("是永")
        compose.onNode(hasSetTextAction()).performImeAction()
        // Waits until the stub server has recorded the feedback post.
        idleUntil { server.posted("API/SubmitFeedback").isNotEmpty() }
        // single() fails if the sheet posted more than once.
        val posted = server.posted("API/SubmitFeedback").single()["json"]!!
        // In the JSON, the typed text follows an escaped newline and closes the string value.
        assertTrue(posted, posted.contains("[勘误]1003-") && posted.contains("\\n是永\""))
        idleUntil { vm.dialogState.visible.value }
        vm.dialogState.hide()

        // The photo of the single, saved to the gallery.
        tap(overflow)
        tapText("查看详情")
        tapText("保存图片")
        assertEquals("图片已保存到相册", vm.dialogState.message)

        tap(analyze)
        // The analyze button starts SingleAnalyzeActivity; the next test opens it.
        assertEquals(SingleAnalyzeActivity::class.java.name, shadowOf(viewer).nextStartedActivity.component!!.className)
    }

    @Test
    fun singleAnalysis() {
        // Header index 4 is the analyze button.
        tap(clickables(viewer.binding.topComposeView)[4])
        val started = shadowOf(viewer).nextStartedActivity
        val activity = Robolectric.buildActivity(SingleAnalyzeActivity::class.java, started).setup().get()
        val vm = activity.viewModel
        idleUntil { vm.sourceBitmap.value != null }
        val original = vm.sourceBitmap.value!!
        assertEquals(32, original.width)
        // The screen is the first child of the content view, a ComposeView, as clickables expects.
        val root = (activity.window.decorView.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0)
        // This walks the tree again on each call, since switching tabs changes the clickables.
        fun items() = clickables(root)
        // These nodes are taken before the wait below; tap finds each one again by its id.
        val (undo, redo, menu) = items().takeLast(3)

        // Analysis tab: the border is drawn; the VIP centroid shows its watermarked picture.
        idleUntil { items().size == 11 }
        // Item 0 is not an effect; the effect buttons follow in CharEffect order.
        tap(items()[1 + CharEffect.Border.ordinal])
        assertNotSame(original, vm.sourceBitmap.value)
        tap(items()[1 + CharEffect.CentroidMi.ordinal])
        assertSame(vm.filterStates[CharEffect.CentroidMi]!!.value, vm.sourceBitmap.value)
        assertTrue(CharEffect.CentroidMi.needsWatermark())

        // Filter tab: binarize with the slider, apply (the check mark), then undo and redo.
        tapText("滤镜")
        tap(items()[1 + ImageEffect.Binary.ordinal])
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(-20f) }
        idleUntil(300) { false }
        assertEquals(-20, vm.filterIndex.intValue)
        // The check mark sits at the end of the row above the strip.
        val stripTop = items()[1].parent!!.boundsInRoot.top
        val screen = ((root as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        compose.onNode(SemanticsMatcher("screen") { it.id == screen.id })
            .performTouchInput { click(Offset(width - 23f, stripTop - 22f)) }
        idleUntil { vm.canUndo.value }
        val binarized = vm.sourceBitmap.value!!
        // OR-ing in full alpha leaves 0xff000000 only when red, green and blue are all zero, so
        // the corner pixel is black.
        assertEquals(0xff000000.toInt(), binarized.getPixel(0, 0) or 0xff000000.toInt())
        tap(undo)
        idleUntil { vm.canRedo.value }
        // After the single undo, the history is back at its start.
        assertFalse(vm.canUndo.value)
        tap(redo)
        idleUntil { vm.canUndo.value }

        // Another picture from the gallery, then the result saved.
        tap(menu)
        tapText("打开图片")
        // Picking a picture must go through an ACTION_PICK started for a result.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val file = File(activity.cacheDir, "pick.png")
        File("stubs/server-data/data/lanrotia/covers/shusu.jpg").copyTo(file, true)
        // Delivers the picked file as the gallery would, with RESULT_OK and a file URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idleUntil { vm.sourceBitmap.value?.height == 40 }
        // A newly picked picture starts with an empty undo history.
        assertFalse(vm.canUndo.value)
        tap(menu)
        tapText("保存图片")
        idleUntil { vm.dialogState.visible.value }
        assertEquals("图片已保存到相册", vm.dialogState.message)
    }
}
