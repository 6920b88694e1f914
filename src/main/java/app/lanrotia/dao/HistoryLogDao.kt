package app.lanrotia.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galterel.shufa.data.HistoryLog

@Dao
public interface HistoryLogDao {
    @Insert
    fun insert(log: HistoryLog): Long

    @Update
    fun update(log: HistoryLog)

    /**
     * Newest first; the LiveData re-emits when the HistoryLog table changes.
     */
    @Query("select * from HistoryLog where page = :page order by time desc")
    fun getLogsLive(page: String): LiveData<List<HistoryLog>>

    /**
     * Same query run once; saveLog relies on the newest-first order.
     */
    @Query("select * from HistoryLog where page = :page order by time desc")
    fun getLogs(page: String): List<HistoryLog>

    @Delete
    fun delete(log: HistoryLog)
}
