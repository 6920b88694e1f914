package app.lanrotia.dao

/**
 * The groups of the default work list; primary and secondary are the simplified and traditional
 * labels. The name lists pick the works of the groups chosen by name, in list order; a name that
 * lanrotia.db lacks is skipped.
 */
enum class WorkCategory(val primary: String, val secondary: String) {
    Boutique("精品", "精品"),
    MojiXuan("墨迹选", "墨跡選"),
    Handu("翰牍", "翰牘"),
    Sanzha("三札", "三札"),
    Canshu("残书", "殘書"),
    Beikei("碑刻", "碑刻"),
    Normal("其他", "其他"),
    Ba("题跋", "題跋"),
    Collection("全部", "全部"),
    Miyouren("米友仁", "米友仁"),
    Linben("临本", "臨本"),
    Reference("参考", "參考"),
    Hua("画作", "畫作");

    companion object {
        val mojiXuanNames = listOf("蜀素帖", "苕溪诗卷", "研山铭", "虹县诗帖", "多景楼诗册", "吴江舟中诗卷")
        val handuNames = listOf("伯修帖", "晋纸帖", "适意帖", "来戏帖", "紫金研帖", "参政帖")
        val sanzhaNames = listOf("叔晦帖", "李太师帖", "张季明帖")
        val canshuNames = listOf<String>()
        val baNames = listOf("跋褚摹兰亭序")
        val linbenNames = listOf<String>()
    }
}
