package app.lanrotia.dao

import androidx.room.TypeConverter
import app.download.DateFormats
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Room type converter of the Date columns. A date is stored as text in DateFormats.dateFormat, the
 * format the insertion and update adapters bind with.
 */
open class DateParser {
    @TypeConverter
    fun dateToString(date: Date?): String? = date?.let { (DateFormats.dateFormat.value as SimpleDateFormat).format(it) }

    @TypeConverter
    fun stringToDate(value: String?): Date? = parseDate(value)

    companion object {
        @JvmStatic
        fun parseDate(value: String?): Date? = value?.let { (DateFormats.dateFormat.value as SimpleDateFormat).parse(it) }
    }
}
