/*
 * Plain data record in which only the time field can be reassigned after construction.
 */
package app.lanrotia.dao

public data class JiziHistory(@JvmField val id: Long, @JvmField var time: Long, @JvmField val c: Char, @JvmField val selected: String, @JvmField val logId: Int)
