/*
 * Drives the app through its Compose semantics trees, as a launcher and a user would. Text lookup
 * and taps search every Compose root in the activity window, plus the latest dialog if it is still
 * showing. follow consumes the intent that Robolectric recorded, then builds and idles the started
 * activity. show prints each screen's texts and draws it to a PNG. The stub server runs for the
 * whole test and is stopped in finally.
 */
package com.galterel.shufa

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import java.io.File

/**
 * Starts the app as a launcher would: SplashActivity, the privacy agreement, the data pack, then the main screen.
 * Also the README's start command (tools/start.sh): it prints the texts on each screen, writes a PNG of it, and taps
 * the visible texts given in the system property "taps" (comma separated) in order.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    /**
     * Recursion continues below a root as well, so nested Compose roots inside a view hierarchy
     * are also collected.
     */
    private fun roots(v: View, out: MutableList<RootForTest>) {
        if (v is RootForTest) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) roots(v.getChildAt(i), out)
    }

    private fun rootsOf(a: Activity) = mutableListOf<RootForTest>().also { rs ->
        roots(a.window.decorView, rs)
        // A dialog has its own window outside the activity's decor view, so a showing dialog's
        // roots are added separately; a dismissed one is skipped.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { roots(it, rs) }
    }

    private fun texts(a: Activity) = mutableListOf<String>().also { out ->
        fun walk(n: SemanticsNode) {
            // The unmerged tree is used, so each Text node adds its own strings instead of a
            // merged parent label.
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.children.forEach(::walk)
        }
        rootsOf(a).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun tap(a: Activity, text: String): Boolean {
        // A control labelled exactly so comes before one whose label only contains the text.
        fun find(n: SemanticsNode, exact: Boolean): SemanticsNode? {
            // A node with several text values gets one label, joined with the default ", "
            // separator.
            val label = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: ""
            // Only clickable nodes match. The search is depth first, so a matching parent is
            // returned before any of its children.
            if (n.config.getOrNull(SemanticsActions.OnClick) != null && (if (exact) label == text else label.contains(text))) return n
            return n.children.firstNotNullOfOrNull { find(it, exact) }
        }
        // The exact pass runs over every root before the contains pass, so an exact "集字" tab wins
        // over a longer label elsewhere.
        val node = listOf(true, false).firstNotNullOfOrNull { exact ->
            rootsOf(a).firstNotNullOfOrNull { find(it.semanticsOwner.rootSemanticsNode, exact) }
        } ?: return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }

    private fun idle(until: () -> Boolean = { false }) {
        // Runs at most 200 passes with 25 ms sleeps, checking until after each looper drain. A
        // timeout is not an error.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(25)
        }
    }

    private fun show(a: Activity, name: String) {
        println("SCREEN ${a.javaClass.simpleName}: " + texts(a))
        val v = a.window.decorView
        // The bitmap takes the decor view's laid-out size. The NATIVE graphics mode makes the draw
        // produce real pixels.
        val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bmp))
        // The path is relative to the working directory, and target/ is created if missing.
        val f = File("target/$name.png").apply { parentFile.mkdirs() }
        f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG ${f.path}")
    }

    /** The activity that [from] started last, created and shown; or [from] itself when it started none. */
    private fun follow(from: Activity): Activity {
        // nextStartedActivity removes the intent, so each start is followed only once; with none
        // recorded, the current screen stays.
        val next = shadowOf(from).nextStartedActivity ?: return from
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<Activity>
        // The activity is built from the recorded intent itself, so the extras reach it.
        return Robolectric.buildActivity(cls, next).setup().get().also { idle() }
    }

    @Test
    fun startReachesTheMainScreenWithItsFiveTabs() {
        val server = StubServer.start()
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            idle { texts(splash).contains("同意") }
            show(splash, "start-0")
            assertTrue(tap(splash, "同意"))
            // Peeks without consuming, leaving the intent for follow.
            idle { shadowOf(splash).peekNextStartedActivity() != null }
            var screen = follow(splash)
            assertEquals(MainActivity::class.java, screen.javaClass)
            show(screen, "start-1")
            assertTrue(texts(screen).containsAll(listOf("首页", "碑帖", "集字", "文章", "我的")))
            // Entries are split on commas, blank ones are dropped and each is trimmed. A tap that
            // finds no control fails the test, and the screens are numbered from start-2.
            System.getProperty("taps")?.split(',')?.filter { it.isNotBlank() }?.forEachIndexed { i, t ->
                assertTrue("no visible '$t'", tap(screen, t.trim()))
                idle()
                screen = follow(screen)
                show(screen, "start-${i + 2}")
            }
        } finally {
            // The server is stopped even when an assertion fails partway through.
            server.stop()
        }
    }
}
