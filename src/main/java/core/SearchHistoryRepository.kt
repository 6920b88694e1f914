package core

import androidx.room.Room
import com.galterel.shufa.App
import com.galterel.shufa.data.AppDatabase
import com.galterel.shufa.data.SearchHistory

/** The stored search history (AppDatabase, search_history.db), kept until it is uploaded. */
object SearchHistoryRepository {
    val database: AppDatabase by lazy {
        Room.databaseBuilder(App.context, AppDatabase::class.java, "search_history.db").build()
    }

    fun getAll(): List<SearchHistory> = database.searchHistoryDao().getAll()
}
