package app.lanrotia.dao

import app.ui2.LanrotiaDataProvider
import com.galterel.shufa.data.ChineseCharRoomDatabase

/** Holds chinese.db, built from the extracted data pack by LanrotiaDataProvider(19). */
object ChineseCharRepository {
    val database: ChineseCharRoomDatabase by lazy { LanrotiaDataProvider(19).invoke() as ChineseCharRoomDatabase }
}
