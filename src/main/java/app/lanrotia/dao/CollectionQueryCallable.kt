package app.lanrotia.dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.galterel.shufa.data.CollectionItem
import java.util.concurrent.Callable

/**
 * Maps the rows of a CollectionItem query to CollectionItems, for the LiveData of the favourites
 * list. The type is stored by its name (Dispatcher.typeToString), the time as DateParser text.
 */
class CollectionQueryCallable(val dao: Dispatcher, val query: RoomSQLiteQuery) : Callable<List<CollectionItem>> {
    override fun call(): List<CollectionItem> {
        val cursor = (dao.db).query(query, null)
        try {
            fun text(column: String): String? = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
            fun number(column: String): Int = cursor.getInt(cursor.getColumnIndexOrThrow(column))
            val list = ArrayList<CollectionItem>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(CollectionItem(number("id"), CollectionType.valueOf(text("type")!!), DateParser.parseDate(text("time")),
                    text("title") ?: "", text("subTitle") ?: "", number("collectionId"), text("description"), text("imageUrl")))
            }
            return list
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() {
        query.release()
    }
}
