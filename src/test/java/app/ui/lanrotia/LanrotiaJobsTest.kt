package app.ui.lanrotia

import com.galterel.shufa.idleUntil
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.HistoryLogManager
import com.galterel.shufa.data.HistorySource
import com.galterel.shufa.MainActivity
import com.galterel.shufa.SplashActivity
import com.galterel.shufa.ui.dashboard.VipActivity
import com.galterel.shufa.ui.lanrotia.WorkActivity
import com.galterel.shufa.ui.lanrotia.AllSingleActivity
import com.galterel.shufa.ui.dashboard.LanrotiaSettingsActivity
import app.download.LazyFactory
import app.lanrotia.dao.WorkRepository
import app.lanrotia.dao.displayChar
import app.lanrotia.dao.UserSession
import androidx.recyclerview.widget.RecyclerView
import com.galterel.shufa.ui.lanrotia.WorkIntroActivity
import com.galterel.shufa.ui.lanrotia.SingleActivity
import analyze.AnalyzeState
import androidx.compose.runtime.mutableStateOf
import app.ui.compose.ArticleActionLambda
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Starts the app as a user does: the splash installs the data pack, the server replacement serves the images. */
fun installDataPack() {
    stubs.server.StubServer.start()
    AppSettings.agreePrivacyTerms = true
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    idleUntil { splash.loadFinished }
}

/** The search field's focus, which the search only clears. */
val noFocus = object : FocusManager {
    override fun clearFocus(force: Boolean) {}
    override fun moveFocus(focusDirection: FocusDirection) = false
}

private fun findRoot(v: View): RootForTest? {
    if (v is RootForTest) return v
    if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
    return null
}

/** Every text of the composed screens of the activity, with its node. */
fun Activity.nodes(): List<Pair<String, SemanticsNode>> {
    val out = mutableListOf<Pair<String, SemanticsNode>>()
    fun walk(n: SemanticsNode) {
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text to n }
        n.children.forEach(::walk)
    }
    fun roots(v: View) {
        if (v is RootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
        else if (v is ViewGroup) for (i in 0 until v.childCount) roots(v.getChildAt(i))
    }
    roots(window.decorView)
    return out
}

fun Activity.texts() = nodes().map { it.first }

/** Taps the nearest clickable around the text. */
fun Activity.tap(text: String) {
    var node: SemanticsNode? = nodes().first { it.first == text }.second
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
    idleUntil(300) { false }
}

fun host(content: @Composable () -> Unit): ComponentActivity =
    Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply { setContent(content = content); idleUntil(500) { false } }

@RunWith(RobolectricTestRunner::class)
class LanrotiaJobsTest {
    private lateinit var main: MainActivity
    private lateinit var viewModel: LanrotiaViewModel

    @Before
    fun start() {
        installDataPack()
        // MainActivity joins the tab's view model to the viewers (its own composition is not needed here).
        main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        viewModel = main.lanrotiaViewModel
    }

    private fun started(): Intent = shadowOf(main).nextStartedActivity

    @Test
    fun theWorksListShowsFoldableGroupsAndOpensAWorkOrTheVersionChoice() {
        val screen = host { LanrotiaScreen(viewModel) }
        assertTrue(screen.texts().containsAll(listOf("蜀素帖", "研山铭", "方圆庵记(2)")))
        screen.tap("蜀素帖")
        var intent = started()
        assertEquals(WorkActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("workId", 0))
        // A work of two versions opens the choice; a version opens its viewer.
        screen.tap("方圆庵记(2)")
        screen.tap("上博本")
        assertEquals(3, started().getIntExtra("workId", 0))
        // A folder header folds its group away.
        val header = screen.texts().first { it.startsWith("Boutique") || it.contains("精品") }
        screen.tap(header)
        assertFalse(screen.texts().contains("蜀素帖"))
    }

    @Test
    fun searchFindsNamesThenPageTextAndOpensTheImage() {
        var finished = false
        assertTrue(LanrotiaViewModel.search(viewModel, noFocus, "米芾") { finished = true })
        idleUntil { finished }
        assertTrue(HistoryLogManager.getLogsState(HistorySource.SearchLanrotia).value.any { it.text == "米芾" })
        // Page text matches are grouped under their work; a tap opens that page.
        val screen = host { LanrotiaScreen(viewModel) }
        assertTrue(screen.texts().containsAll(listOf("研山铭(1)", "山中米芾。")))
        screen.tap(screen.texts().first { it.contains("米芾") && it.length > 2 })
        val intent = started()
        assertEquals(4, intent.getIntExtra("workId", 0))
        assertEquals(1, intent.getIntExtra("workIndex", 0))
        // A keyword that ends the page text still shows that text.
        finished = false
        LanrotiaViewModel.search(viewModel, noFocus, "之道") { finished = true }
        idleUntil { finished }
        assertTrue(host { LanrotiaScreen(viewModel) }.texts().contains("书法之道"))
    }

    private fun viewer(workId: Int) = Robolectric.buildActivity(
        WorkActivity::class.java, Intent(main, WorkActivity::class.java).putExtra("workId", workId)
    ).setup().get().also { idleUntil(1000) { false } }

    @Test
    fun theViewerFetchesThePagesRemembersThePageAndSwitchesTheCaption() {
        AppSettings.putInt2("shusulastIndex", 0)
        AppSettings.putBoolean2("showFanImageText", false)
        val viewer = viewer(1)
        // Pages run right to left: position 0 is the last page.
        assertEquals(2, viewer.binding.viewPager.adapter!!.itemCount)
        assertTrue(viewer.texts().contains("2/2页"))
        fun fetched(position: Int) = LazyFactory.imageFile(viewer.viewModel.getItem(position).image, viewer.getStorageDir()).exists()
        idleUntil { fetched(0) }
        assertTrue(fetched(0))
        viewer.binding.viewPager.setCurrentItem(1, false)
        idleUntil { fetched(1) }
        assertTrue(fetched(1))
        assertEquals(1, AppSettings.getInt2("shusulastIndex", -1))
        // The adaptive image size (a menu item) fits the page to the view, up to the largest scale.
        AnalyzeState.imageScaleState.value = true
        viewer.binding.viewPager.adapter!!.notifyItemChanged(1)
        idleUntil(500) { false }
        val page = (viewer.binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1) as WorkActivity.ImageViewHolder
        idleUntil { page.binding.imageView.isReady }
        assertEquals(4f, page.binding.imageView.scale)
        AnalyzeState.imageScaleState.value = false
        assertTrue(viewer.texts().contains("1/2页"))
        viewer.binding.languageButton.performClick()
        assertEquals("青松勁挺姿，淩霄恥屈盤。永之", viewer.binding.titleText.text.toString())
        assertTrue(AppSettings.getBoolean2("showFanImageText", false))
        // The menu: the singles of this image open in the single viewer; tracing opens the draw panel.
        ArticleActionLambda(viewer, viewer.viewModel.selectedIndex, mutableStateOf(true), 8)()
        assertEquals(SingleActivity::class.java.name, shadowOf(viewer).nextStartedActivity.component!!.className)
        assertTrue(SingleActivity.singleList.isNotEmpty() && SingleActivity.singleList.all { it.imageId == viewer.viewModel.selectedIndex.intValue })
        WorkMenuClick(viewer.viewModel, mutableStateOf(true), 2)()
        assertTrue(viewer.viewModel.enabled.value)
        // The saving is for VIP users only; "查看全部单字" opens the singles of the work.
        viewer.saveCurrentImage()
        assertTrue(viewer.viewModel.dialogState.visible.value)
        WorkClickAction(viewer, androidx.compose.runtime.mutableStateOf(true), 1)()
        val all = shadowOf(viewer).nextStartedActivity
        assertEquals(AllSingleActivity::class.java.name, all.component!!.className)
        val singles = Robolectric.buildActivity(AllSingleActivity::class.java, all).setup().get()
        idleUntil { singles.viewModel.groupedSingles.value.isNotEmpty() }
        assertEquals(listOf("第一页", "第二页"), singles.viewModel.groupedSingles.value.keys.toList())
        // On the screen: a header per page, then that page's cards, each placed in its own spot.
        val chars = singles.viewModel.groupedSingles.value.values.flatten().map { it.displayChar }
        val headers = singles.viewModel.groupedSingles.value.map { "${it.key}(${it.value.size})" }
        idleUntil { singles.texts().containsAll(headers + chars) }
        val cards = singles.nodes().filter { it.first in chars }.map { (_, n) ->
            var card: SemanticsNode? = n
            while (card!!.config.getOrNull(SemanticsActions.OnClick) == null) card = card.parent
            card.boundsInRoot
        }
        assertEquals(chars.size, cards.size)
        assertTrue(cards.all { it.width > 0 && it.height > 0 } && cards.map { it.topLeft }.toSet().size == cards.size)
        // A tap shows the panel; its 大图 opens the single viewer on the tapped single.
        singles.tap(chars.first())
        singles.tap("大图")
        assertEquals(SingleActivity::class.java.name, shadowOf(singles).nextStartedActivity.component!!.className)
        assertEquals(chars.first(), singles.viewModel.selectedSingle.value.displayChar)
    }

    @Test
    fun pagesPastTheFreeOnesOfAVipWorkLeadToVip() {
        // A second page without singles for the VIP work 研山铭, whose first page has singles.
        WorkRepository.lanrotiaDao.db.openHelper.writableDatabase.execSQL(
            "insert into LanrotiaImage values (402, 'yanshan_02.png', 'images/yanshan/yanshan_02.png', '米', 2, 'yanshan', 4, 0, '米')"
        )
        val viewer = viewer(4)
        val pages = viewer.binding.viewPager.getChildAt(0) as RecyclerView
        val locked = (pages.findViewHolderForAdapterPosition(0) as WorkActivity.ImageViewHolder).binding.textView
        assertEquals("点击开通VIP查看当前图片", locked.text.toString())
        // The first page, which has singles, is free.
        viewer.binding.viewPager.setCurrentItem(1, false)
        idleUntil(500) { false }
        val free = (pages.findViewHolderForAdapterPosition(1) as WorkActivity.ImageViewHolder).binding.textView
        assertFalse(free.text.toString().contains("VIP"))
        locked.performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(viewer).nextStartedActivity.component!!.className)
    }

    @Test
    fun theIntroShowsTheWorkAndOpensItsViewer() {
        val intro = Robolectric.buildActivity(
            WorkIntroActivity::class.java, Intent(main, WorkIntroActivity::class.java).putExtra("workId", 1)
        ).setup().get()
        idleUntil(500) { false }
        assertTrue(intro.texts().containsAll(listOf("蜀素帖", "米芾")))
        intro.tap("查看")
        assertEquals(1, shadowOf(intro).nextStartedActivity.getIntExtra("workId", 0))
    }

    @Test
    fun theSettingsSwitchesNeedVipAndAreSaved() {
        val settings = Robolectric.buildActivity(LanrotiaSettingsActivity::class.java).setup()
        val activity = settings.get()
        idleUntil(500) { false }
        fun switches(): List<SemanticsNode> {
            val out = mutableListOf<SemanticsNode>()
            fun walk(n: SemanticsNode) { if (n.config.getOrNull(SemanticsProperties.ToggleableState) != null) out += n; n.children.forEach(::walk) }
            walk(findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
            return out
        }
        // The 搜索 switch of a work: the first one on the work's row.
        fun search(work: String): SemanticsNode {
            val name = activity.nodes().first { it.first == work }.second.boundsInRoot
            return switches().minBy { kotlin.math.abs(it.boundsInRoot.center.y - name.center.y) }
        }
        assertTrue(activity.texts().containsAll(listOf("单字范围设置", "蜀素帖", "研山铭", "搜索", "集字")))
        // 研山铭 is a VIP work: without VIP its switch only asks for VIP; 蜀素帖 is free and is saved at once.
        search("研山铭").config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(activity.viewModel.dialogState.visible.value)
        assertTrue(AppSettings.getBoolean2("研山铭nullCanSearch", true))
        search("蜀素帖").config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil(300) { false }
        assertFalse(AppSettings.getBoolean2("蜀素帖nullCanSearch", true))
        // The work-type menu shows one group; its 恢复默认 turns every switch back on.
        val fontList = activity.viewModel.fontList.value as Map<*, *>
        assertEquals(listOf("全部") + fontList.keys.map { toDisplayText(it!!) }, activity.viewModel.workType)
        val names = fontList.values.map { (it as List<*>).map { w -> (w as com.galterel.shufa.data.LanrotiaWork).chineseName() } }
        activity.viewModel.updateTypeFilter(1)
        idleUntil(300) { false }
        val shown = activity.texts()
        assertTrue(shown.containsAll(names[0]) && names.drop(1).flatten().filter { it !in names[0] }.none { it in shown })
        activity.viewModel.updateTypeFilter(0)
        app.ui2.DispatchLambda(8, activity, mutableStateOf(true))()
        idleUntil(300) { false }
        assertTrue(AppSettings.getBoolean2("蜀素帖nullCanSearch", false))
        search("蜀素帖").config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil(300) { false }
        settings.pause().stop().destroy()
        assertFalse(1 in WorkRepository.searchableIds)
    }
}
