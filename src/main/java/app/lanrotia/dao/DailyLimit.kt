package app.lanrotia.dao

import app.data.RemoteDataRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Counts the daily uses of the limited features (FilterCountKey) in AppSettings, one count per key
 * and day. The limits come from the server's constraints, else from FilterCountKey.value.
 */
object DailyLimit {
    private var constraints: Map<String, Int> = emptyMap()

    private fun dayKey(key: String): String = "dailyLimit_${key}_" + SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    fun countToday(key: String): Int = AppSettings.getInt2(dayKey(key), 0)

    fun limitOf(key: String): Int = constraints[key] ?: FilterCountKey.valueOf(key).value

    /** Whether a non-VIP user has used up today's uses of [key]. */
    fun isLimitReached(key: String): Boolean = !UserSession.isVip && countToday(key) >= limitOf(key)

    fun incrementDailyCount(key: String) {
        AppSettings.putInt2(dayKey(key), countToday(key) + 1)
    }

    fun increment(key: String) = incrementDailyCount(key)

    fun increaseSearchFilterCount(key: String) = incrementDailyCount(key)

    /** Loads the server's limits; a failure keeps the current ones. */
    suspend fun loadConstraints(): Map<String, Int> {
        try {
            constraints = RemoteDataRepository.loadConstraints()
        } catch (_: Exception) {
        }
        return constraints
    }
}
