/*
 * Preference, file and formatting helpers that share no state. File sizes are formatted by trying
 * the units of the private SizeUnit enum from largest down. Directory removal recurses depth
 * first.
 */
package app.util3

import android.content.Context
import app.lanrotia.dao.CollectionType
import com.galterel.shufa.data.CollectionItem
import java.io.File
import java.io.IOException

object StorageUtils {
    @JvmStatic
    fun saveStringMap(context: Context, name: String, map: HashMap<String, String?>) {
        // commit() writes synchronously before returning, and a null map value passed to putString
        // removes that key rather than storing it.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit()?.also {
            for (key in map.keys) {
                it.putString(key, map[key])
            }
            it.commit()
        }
    }

    @JvmStatic
    fun wrapSmall(text: Int): String {
        return "<small>($text)</small>"
    }

    @JvmStatic
    @Throws(IOException::class)
    fun appendValue(obj: StringBuilder, value: Any?, transform: ((Any?) -> CharSequence)?) {
        // A supplied transform always takes priority. Otherwise text and null are appended as
        // CharSequence, chars are appended directly and anything else goes through toString().
        when {
            transform != null -> obj.append(transform(value))
            value == null || value is CharSequence -> obj.append(value as? CharSequence)
            value is Char -> obj.append(value)
            else -> obj.append(value.toString())
        }
    }

    @JvmStatic
    fun deleteRecursively(pathTo: String) {
        val file = File(pathTo)
        // Only a directory is removed; a path naming a plain file, or nothing at all, is left as
        // is.
        if (!file.exists() || !file.isDirectory) return
        // Children go first because File.delete() fails on a non-empty directory; when listFiles()
        // returns null, there are no children to visit.
        file.listFiles()?.forEach {
            if (it.isDirectory)
                deleteRecursively(it.absolutePath)
            else
                it.delete()
        }
        file.delete()
    }

    @JvmStatic
    fun containsItem(items: List<CollectionItem>?, type: CollectionType, itemID: Int): Boolean {
        // True only if some item matches both the id and the type; a null list gives false.
        return items?.firstOrNull { it.collectionId == itemID && it.type == type } != null
    }

    @JvmStatic
    fun checkToIndex(toIndex: Int, size: Int) {
        // toIndex equal to size passes, since toIndex is exclusive.
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    @JvmStatic
    fun formatFileSize(size: Long): String {
        // The first unit, largest first, that does not exceed size is used: 1536 skips GB and MB
        // and gives "1.50 KB", while 500 gives "500 B".
        SizeUnit.entries.reversed().forEach {
            if (size >= it.bytes) {
                return String.format(it.format, (size.toFloat() / it.bytes))
            }
        }
        // Reached only for a size of zero or below.
        return "0 Bytes"
    }
}

/** File-size units, smallest first, with the format that shows a size in each. */
private enum class SizeUnit(val bytes: Long, val format: String) {
    B(1L, "%.0f B"),
    /**
     * shl 10 is 1024, so each unit is 1024 times the one before.
     */
    KB(1L shl 10, "%.2f KB"),
    MB(1L shl 20, "%.2f MB"),
    GB(1L shl 30, "%.2f GB")
}
