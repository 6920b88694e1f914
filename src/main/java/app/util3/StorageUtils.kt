package app.util3

import android.content.Context
import app.actions.ItemType
import app.dialog.JiziHistoryEntity
import com.galterel.shufa.data.CollectionItem
import java.io.File
import java.io.IOException
import u1.s_2

object StorageUtils {
    @JvmStatic
    fun saveStringMap(context: Context, name: String, map: HashMap<String, String?>) {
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
        if (!file.exists() || !file.isDirectory) return
        file.listFiles()?.forEach {
            if (it.isDirectory)
                deleteRecursively(it.absolutePath)
            else
                it.delete()
        }
        file.delete()
    }

    @JvmStatic
    fun containsItem(items: List<CollectionItem>?, type: ItemType, itemID: Int): Boolean {
        return items?.firstOrNull { it.collectionId == itemID && it.type == type } != null
    }

    @JvmStatic
    fun checkToIndex(toIndex: Int, size: Int) {
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    @JvmStatic
    fun formatFileSize(size: Long): String {
        (s_2.j0(JiziHistoryEntity.units) as List<JiziHistoryEntity>).forEach {
            if (size > it.bytes) {
                return String.format(it.format, (size.toFloat() / it.bytes))
            }
        }
        return "0 Bytes"
    }
}
