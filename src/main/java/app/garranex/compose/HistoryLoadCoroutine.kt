/*
 * Starts the jizi screen from its intent extra, keyed by the activity's simple class name. A digit
 * string loads that HistoryLog row with a hand-built Room query, decodes its extra into a
 * PuzzleLog, restores font and work, then rebuilds the puzzle with the saved picks. Other text
 * builds a new puzzle, and both paths end with JiziCleanupLambda on the main dispatcher.
 */
package app.garranex.compose

import android.text.TextUtils
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.lanrotia.dao.HistoryLogDao
import app.lanrotia.dao.HistoryLogManager
import app.lanrotia.dao.WorkRepository
import app.util3.AppUtils2.loadPuzzleLog
import com.galterel.shufa.data.HistoryLog
import com.galterel.shufa.data.HistoryLogDatabase
import com.galterel.shufa.data.HistorySource
import com.galterel.shufa.ui.tool.JiziActivity
import com.galterel.shufa.ui.tool.PuzzleLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class HistoryLoadCoroutine(private val activity: JiziActivity) {
    suspend fun load() {
        // Throws when the intent has no extras at all; a missing key gives an empty string and so
        // a fresh build of empty text.
        val id = activity.intent.extras!!.getString(JiziActivity::class.simpleName, "")!!

        // A numeric value is the id of a saved history log, anything else is the text to build
        if(id.isNotEmpty() && TextUtils.isDigitsOnly(id)) {
            // Digits beyond Int range, such as "3000000000", make parseInt throw.
            val logId = Integer.parseInt(id)
            val dao: HistoryLogDao = (HistoryLogManager.database as HistoryLogDatabase).historyLogDao()
            val query = RoomSQLiteQuery.acquire("select * from HistoryLog where id = ?", 1)
            query.bindLong(1, logId.toLong())
            val db: RoomDatabase = dao.db
            // The query below runs synchronously on the calling thread, so load must not be called
            // inside a suspending Room transaction.
            db.assertNotSuspendingTransaction()
            val cursor = db.query(query, null)
            val roomHistoryLog: HistoryLog?
            try {
                val idIndex = getColumnIndexOrThrow(cursor, "id")
                val textIndex = getColumnIndexOrThrow(cursor, "text")
                val timeIndex = getColumnIndexOrThrow(cursor, "time")
                val pageIndex = getColumnIndexOrThrow(cursor, "page")
                val extraIndex = getColumnIndexOrThrow(cursor, "extra")
                // Only the first row is read; no match leaves roomHistoryLog null.
                roomHistoryLog = if (cursor.moveToFirst()) {
                    val rowId = cursor.getInt(idIndex)
                    val text = if (cursor.isNull(textIndex)) null else cursor.getString(textIndex)
                    val time = if (cursor.isNull(timeIndex)) null else cursor.getString(timeIndex)
                    val date: Date? = dao.dateParser().stringToDate(time)
                    val source: HistorySource = HistoryLogDao.toSource(cursor.getString(pageIndex))
                    val extra = if (cursor.isNull(extraIndex)) null else cursor.getString(extraIndex)
                    // A null text becomes empty, while date!! throws when the stored time yields
                    // no Date.
                    HistoryLog(rowId, text ?: "", date!!, source, extra)
                } else {
                    null
                }
            } finally {
                // Runs even when a column lookup throws, so the cursor is closed and the pooled
                // query is given back.
                cursor.close()
                query.release()
            }

            // Throws when no row had the id or when its extra is null.
            val cl: PuzzleLog = loadPuzzleLog(roomHistoryLog!!.extra!!)
            activity.viewModel.run {
                persistSelection = false
                currentFont.value =
                    cl.selectedFont
                currentWork.value =
                    if (cl.selectedWork != null) {
                        WorkRepository.findWorkById(cl.selectedWork!!.toInt())
                    } else {
                        null
                    }

                // After the rebuild, each position gets back its saved pick as its pendingSingle
                // (MatchPuzzleContinuation). A pick that is no longer a candidate stays unmatched.
                buildPuzzle(roomHistoryLog.text, false) {
                    MatchPuzzleContinuation(this, cl, null).invokeSuspend(Unit)
                }
            }
        } else {
            // Builds from the raw text with flag true and no follow-up step.
            activity.viewModel.buildPuzzle(id, true) {}
        }
        withContext(Dispatchers.Main) { JiziCleanupLambda(activity, null).invokeSuspend(Unit) }
    }
}
