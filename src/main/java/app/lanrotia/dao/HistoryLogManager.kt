/*
 * Keeps history logs per HistorySource in the history.db Room database it builds. It exposes each
 * source's logs both as Compose state and as LiveData, and each is cached after the first request.
 * saveLog writes through the DAO and then publishes the updated list into the cached state. That
 * state is loaded only once, so it reflects later table changes only when they are made through
 * saveLog.
 */
package app.lanrotia.dao

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.room.RoomDatabase
import app.lanrotia.tasks.NoopReclamation
import com.galterel.shufa.App
import com.galterel.shufa.data.HistoryLog
import com.galterel.shufa.data.HistoryLogDatabase
import com.galterel.shufa.data.HistorySource
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

public object HistoryLogManager : DatabaseHolder() {
    private val stateCache = HashMap<HistorySource, MutableState<List<HistoryLog>>>()
    private val liveDataCache = HashMap<HistorySource, LiveData<List<HistoryLog>>>()

    override fun createDatabase() : RoomDatabase {
        // allowMainThreadQueries lets the blocking getLogs, insert, update and delete calls run on
        // any thread, including the main one.
        return Room.databaseBuilder(App.getContext(), HistoryLogDatabase::class.java, "history.db")
            .allowMainThreadQueries()
            .addTypeConverter(DateParser())
            .build()
    }

    init {
        lazy(NoopReclamation(24))
    }

    public fun getLogsState(source: HistorySource): MutableState<List<HistoryLog>> {
        // The first request per source runs a blocking query; after that the cached state is
        // returned unchanged.
        if (!stateCache.containsKey(source)) {
            stateCache[source] = mutableStateOf((database as HistoryLogDatabase).historyLogDao().getLogs(source.toString()))
        }

        return stateCache[source]!!
    }

    public fun getHistoryLive(source: HistorySource): LiveData<List<HistoryLog>> {
        if (!liveDataCache.containsKey(source)) {
            liveDataCache[source] = (database as HistoryLogDatabase).historyLogDao().getLogsLive(source.toString())
        }

        return liveDataCache[source]!!
    }

    // Returns the id
    public fun saveLog(page: HistorySource, text: String, extra: String?) : Int {
        // Blank text is not stored, and -1 is returned.
        if (text.isBlank()) {
            // No database access happens for blank text.
            return -1
        }

        // Copies the list so the state's current value is not mutated; the new list is assigned
        // back at the end.
        val logs = ArrayList(getLogsState(page).value)
        val lastLog = logs.find { it.text == text && it.page == page }

        // Repeated text is moved to the front with a fresh time instead of being stored twice.
        val id: Int = if (lastLog != null) {
            // Update existing log
            lastLog.extra = extra
            lastLog.time = Date()
            (database as HistoryLogDatabase).historyLogDao().update(lastLog)
            logs.remove(lastLog)
            logs.add(0, lastLog)
            lastLog.id
        } else {
            val log = HistoryLog(0, text, Date(), page, extra)
            // Caps each source at 40 logs. The list is newest-first, so its last entry is the
            // oldest: with 40 stored, that one is deleted before the insert and the count stays at
            // 40.
            if (logs.size >= 40) {
                val lastLog = logs.last()
                (database as HistoryLogDatabase).historyLogDao().delete(lastLog)
                logs.remove(lastLog)
            }
            val res = (database as HistoryLogDatabase).historyLogDao().insert(log)
            // Room's Long row id is narrowed to Int.
            log.id = res.toInt()
            logs.add(0, log)
            res.toInt()
        }

        // Update state
        getLogsState(page).value = logs
        return id
    }
}
