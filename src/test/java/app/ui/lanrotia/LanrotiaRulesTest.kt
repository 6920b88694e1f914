package app.ui.lanrotia

import com.galterel.shufa.idleUntil
import app.download.ChineseNumerals
import app.lanrotia.dao.AppSettings
import app.lanrotia.dao.WorkCategory
import app.lanrotia.dao.FilterKey
import app.lanrotia.dao.WorkType
import app.lanrotia.dao.WorkRepository
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import lanrotia.search.LanrotiaImageMatch
import lanrotia.search.LanrotiaOrderType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanrotiaRulesTest {
    @Before
    fun start() = installDataPack()

    private fun folders(order: LanrotiaOrderType) =
        WorkRepository.getDefaultGroups(order).mapValues { (_, rows) -> rows.map { row -> row.map { it.folder } } }

    @Test
    fun eachOrderGroupsByItsOwnKeyAndVersionsShareARow() {
        // 分类: categories; a work of two versions is one row, the primary version first.
        val categories = folders(LanrotiaOrderType.Default)
        assertTrue(categories.keys.all { it is WorkCategory })
        assertTrue(listOf("fangyuan_dongbo", "fangyuan_shangbo") in categories.values.flatten())
        // 书体 and 类型: one folder per font or type that has works, in the enum's order.
        val works = WorkRepository.getWorks()
        assertEquals(FilterKey.entries.filter { k -> works.any { it.font == k } }.map { it.label() }, folders(LanrotiaOrderType.Font).keys.toList())
        assertEquals(WorkType.entries.filter { t -> works.any { it.type == t } }.map { it.label() }, folders(LanrotiaOrderType.Type).keys.toList())
        // 时期: earliest period first; 时期倒序: latest first, the undated works last either way.
        val periods = folders(LanrotiaOrderType.Period)
        val latest = folders(LanrotiaOrderType.PeriodLatest)
        assertEquals(periods.keys.toList().dropLast(1).reversed(), latest.keys.toList().dropLast(1))
        assertEquals(listOf(listOf("tianma")), latest.values.last())
        assertEquals(listOf("yanshan"), latest.values.first().first())
    }

    @Test
    fun theChosenOrderIsSavedAndReadByTheNextList() {
        val model = LanrotiaViewModel()
        model.settings.value = LanrotiaOrderType.Letter
        model.savesettingOcrLanrotia()
        assertEquals("Letter", AppSettings.getString2("lanrotiaOrderType", ""))
        val next = LanrotiaViewModel()
        assertEquals(LanrotiaOrderType.Letter, next.settings.value)
        assertEquals(WorkRepository.getDefaultGroups(LanrotiaOrderType.Letter), next.groupedItems.value)
    }

    private fun search(keyword: String): LanrotiaViewModel {
        val model = LanrotiaViewModel()
        var finished = false
        LanrotiaViewModel.search(model, noFocus, keyword) { finished = true }
        idleUntil { finished }
        return model
    }

    @Test
    fun searchMatchesNamesThenPageTextInEitherScript() {
        val byName = search("方圆").filterState.value
        assertEquals(listOf("碑帖"), byName.keys.map { it.toString() }.filter { it == "碑帖" })
        // Page text is matched by LIKE in the simplified and the traditional text; results are per work.
        @Suppress("UNCHECKED_CAST")
        val pages = search("書法").filterState.value.values.last() as List<LanrotiaImageMatch>
        assertEquals(listOf("shusu"), pages.map { it.work.folder })
        assertEquals(listOf(102), pages.single().images.map { it.id })
        val none = search("无此字")
        assertTrue(none.filterState.value.isEmpty())
        assertTrue(none.dialogState.visible.value)
    }

    @Test
    fun pageNumbersKeepTheirInnerZero() {
        // 第N页 and the stroke headers: a zero digit between units reads 零.
        assertEquals(listOf("一百零一", "一千零一十"), with(ChineseNumerals) { listOf(101, 1010).map { it.toChineseNumeral() } })
    }
}
