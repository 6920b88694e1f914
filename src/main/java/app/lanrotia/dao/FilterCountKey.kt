package app.lanrotia.dao

/**
 * Features that a non-VIP user may use a limited number of times a day. [value] is the daily limit
 * used until the server's constraints are loaded (DailyLimit.loadConstraints).
 */
enum class FilterCountKey(val value: Int, private val chs: String, private val cht: String) {
    CentroidAnalyze(3, "重心分析", "重心分析"),
    CentroidMiCount(3, "重心米字格", "重心米字格"),
    SearchZiCount(30, "查字", "查字"),
    JiziZiCount(8, "集字", "集字");

    fun title(): String = AppSettings.chineseVersion.getValue(chs, cht)

    fun key(): String = name

    val limitMessage: String
        get() = AppSettings.chineseVersion.getValue("今日${title()}的免费次数已用完，开通VIP后不限次数", "今日${title()}的免費次數已用完，開通VIP後不限次數")

    /** Whether a text of [count] characters is longer than a non-VIP user may use at once. */
    fun isOverLimit(count: Int): Boolean = !UserSession.isVip && count > DailyLimit.limitOf(name)

    /** Whether [count] more uses today would pass the limit; VIP users have none. */
    fun isLimitReached(count: Int): Boolean = !UserSession.isVip && DailyLimit.countToday(name) + count > DailyLimit.limitOf(name)
}
