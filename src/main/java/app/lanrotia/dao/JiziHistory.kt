package app.lanrotia.dao

/**
 * Only time is var, so an entry can be re-dated and keep its identity.
 */
public data class JiziHistory(val id: Long, var time: Long, val c: Char, val selected: String, val logId: Int)
