package com.galterel.shufa

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Drives the app under Robolectric as a launcher and a user would: starts SplashActivity with the
 * launcher intent, runs the main looper while the app's background work goes on, follows each
 * activity the app starts, reads the texts on screen and taps them.
 */
class StartDriver {
    val activities = ArrayList<Activity>()
    val current: Activity get() = activities.last()

    fun launch(): SplashActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), SplashActivity::class.java.name)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get().also { activities += it }
    }

    /** Idles the main looper, following started activities, until [done] holds or [timeoutMs] passes. */
    fun runUntil(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            followStartedActivity()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** Lets a started activity of this app come up, as the system would. */
    private fun followStartedActivity() {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return
        val name = intent.component?.className ?: return
        if (!name.startsWith("com.galterel.shufa")) return
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        activities += Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The windows of the current activity and those opened over it (dialogs, menus), top last. */
    private fun windowRoots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        val from = views.indexOf(current.window.decorView).coerceAtLeast(0)
        return views.drop(from).filter { it.isShown }
    }

    private fun composeRoots(v: View, out: MutableList<RootForTest>) {
        if (v is RootForTest) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) composeRoots(v.getChildAt(i), out)
    }

    private fun textViews(v: View, out: MutableList<TextView>) {
        if (v is TextView && v.isShown && v.text.isNotEmpty()) out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) textViews(v.getChildAt(i), out)
    }

    private fun nodes(n: SemanticsNode, out: MutableList<Pair<String, SemanticsNode>>) {
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text to n }
        n.children.forEach { nodes(it, out) }
    }

    private fun composeTexts(): List<Pair<String, SemanticsNode>> = ArrayList<Pair<String, SemanticsNode>>().also { out ->
        val roots = ArrayList<RootForTest>()
        windowRoots().forEach { composeRoots(it, roots) }
        roots.forEach { nodes(it.semanticsOwner.unmergedRootSemanticsNode, out) }
    }

    /** The texts on screen: those of the plain views and of the composables, in window order. */
    fun texts(): List<String> {
        val views = ArrayList<TextView>()
        windowRoots().forEach { textViews(it, views) }
        return views.map { it.text.toString() } + composeTexts().map { it.first }
    }

    /** Taps the first element showing [text]; false when nothing on screen shows it. */
    fun tap(text: String): Boolean {
        var node: SemanticsNode? = composeTexts().firstOrNull { it.first == text }?.second
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        if (node != null) {
            node.config[SemanticsActions.OnClick].action!!.invoke()
            return true
        }
        val views = ArrayList<TextView>()
        windowRoots().forEach { textViews(it, views) }
        return views.firstOrNull { it.text.toString() == text }?.performClick() ?: false
    }
}
