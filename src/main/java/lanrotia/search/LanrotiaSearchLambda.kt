/*
 * Runs two searches and merges them into one map from localized section title to results: work
 * lists whose leading work's name matches, then images whose text matches, grouped by work. The
 * map and a changes flag go to the view model, with a no-results dialog when both parts are empty.
 * The completion callback runs last. The helper objects at the end forward to Room's cursor
 * utilities.
 */
package lanrotia.search

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.actions.ConfirmDialogState
import app.lanrotia.dao.WorkComparator
import app.lanrotia.dao.WorkRepository
import app.lanrotia.dao.workOfImage
import app.download.localizeText
import com.galterel.shufa.data.LanrotiaImage
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.ui.lanrotia.model.LanrotiaViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Searches works by name and images by text for the current keyword, publishes the grouped
 * results to the view model and then runs [onFinished] on the main dispatcher.
 */
suspend fun searchLanrotia(
    viewModel: LanrotiaViewModel,
    keywordRef: Ref.ObjectRef<String>,
    onFinished: () -> Unit
) {
    val keyword = keywordRef.element
    val groups = WorkRepository.getDefaultGroups(viewModel.settings.value)

    val filteredWorks = mutableListOf<List<LanrotiaWork>>()

    for ((key, worksGroup) in groups) {
        // A list is kept when its first work's name or nameCht contains the keyword,
        // case-sensitively; later works in the list are not checked, and first() throws on an
        // empty list.
        val filteredInGroup = worksGroup.filter { list ->
            val work = list.first()
            val nameCht = work.nameCht
            work.name.contains(keyword) || ((if (nameCht == null) false else nameCht.contains(
                keyword
            )))
        }
        if (filteredInGroup.isNotEmpty()) {
            filteredWorks.addAll(filteredInGroup)
        }
    }

    // Values differ by key: a list of work lists for the name section, a list of
    // LanrotiaImageMatch for the image section.
    val resultMap = mutableMapOf<Any, Any>()

    if (filteredWorks.isNotEmpty()) {
        resultMap[localizeText("title_lanrotia")] = filteredWorks
    }

    val dao = WorkRepository.lanrotiaDao
    // The keyword "ab" becomes "%ab%" for a substring LIKE; any % or _ in the keyword act as
    // wildcards, and SQLite's LIKE ignores ASCII case by default, unlike the name match above.
    val imageKeyword = "%$keyword%"
    val query = RoomSQLiteQuery.acquire(
        "select * from LanrotiaImage where text like ? or textCht like ?",
        2
    )
    query.bindString(1, imageKeyword)
    query.bindString(2, imageKeyword)
    val db: RoomDatabase = dao.db
    db.assertNotSuspendingTransaction()
    val cursor: Cursor = DBUtil.query(db, query, false, null)
    val filteredImageList = try {
        val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
        val fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName")
        val pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path")
        val textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text")
        val indexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "index")
        val workFolderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workFolder")
        val workIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workId")
        val singleCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "singleCount")
        val textChtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "textCht")
        val rows = ArrayList<LanrotiaImage>(cursor.count)
        while (cursor.moveToNext()) {
            // Null text columns stay null, while null fileName, path and workFolder become empty
            // strings.
            rows.add(
                LanrotiaImage(
                    cursor.getInt(idIndex),
                    if (cursor.isNull(fileNameIndex)) "" else cursor.getString(fileNameIndex),
                    if (cursor.isNull(pathIndex)) "" else cursor.getString(pathIndex),
                    if (cursor.isNull(textIndex)) null else cursor.getString(textIndex),
                    cursor.getInt(indexIndex),
                    if (cursor.isNull(workFolderIndex)) "" else cursor.getString(workFolderIndex),
                    cursor.getInt(workIdIndex),
                    cursor.getInt(singleCountIndex),
                    if (cursor.isNull(textChtIndex)) null else cursor.getString(textChtIndex)
                )
            )
        }
        rows
    } finally {
        // Runs even when a column lookup throws, so the cursor is closed and the pooled query
        // released.
        cursor.close()
        query.release()
    }

    if (filteredImageList.isNotEmpty()) {
        val images = filteredImageList
        val workIds =
            images.map { it.workOfImage() }.toList()
        val filteredWorks = mutableListOf<LanrotiaWork>()

        // Walking the groups puts results in group order, not query order; a work appearing in
        // several lists is added once per appearance.
        for ((_, groupList) in groups) {
            for (workList in groupList) {
                for (work in workList) {
                    if (workIds.contains(work)) {
                        filteredWorks.add(work)
                    }
                }
            }
        }

        val imageTitle = localizeText("lanrotia_img")
        // Each work keeps only its own images, ordered by WorkComparator's SingleCount ordering.
        val imageResults = filteredWorks.map { work ->
            val imagesOfWork = images.filter { it.workId == work.id }
                    .sortedWith(WorkComparator(WorkComparator.OrderType.SingleCount))

            LanrotiaImageMatch(work, imagesOfWork, keyword)
        }

        resultMap[imageTitle] = imageResults
    }

    viewModel.hasChanges.value = !resultMap.isEmpty()

    // Published even when empty, so a search with no hits clears earlier results.
    viewModel.filterState.value = resultMap

    if (resultMap.isEmpty()) {
        viewModel.dialogState.show(
            localizeText("no_results")
        )
    }

    // Only the callback moves to the main dispatcher; the query and state updates above run in the
    // caller's context.
    withContext(Dispatchers.Main) {
        onFinished()
    }
}

/** Room's cursor helpers are top-level Kotlin functions; these hold them under the names the query above uses. */
private object CursorUtil { fun getColumnIndexOrThrow(c: Cursor, name: String) = androidx.room.util.getColumnIndexOrThrow(c, name) }
/**
 * With a null cancellation signal, the query cannot be cancelled once started.
 */
private object DBUtil { fun query(db: RoomDatabase, q: androidx.sqlite.db.SupportSQLiteQuery, maybeCopy: Boolean, signal: android.os.CancellationSignal?) = androidx.room.util.query(db, q, maybeCopy, signal) }
