package app.download

import android.content.res.AssetManager
import com.alibaba.fastjson2.JSON
import com.galterel.shufa.App
import java.io.IOException
import java.io.InputStream

/** Where the asset tables start inside the app's assets (the variant tables ship under assets/variant). */
const val PATH_PREFIX = ""

/** The app's assets. */
fun assetManager(): AssetManager = App.applicationContext().assets

/** Reads an asset table as text. */
object AssetTexts {
    const val PATH_PREFIX = app.download.PATH_PREFIX

    /** The whole text of the asset at [path], or null when there is none. */
    fun open(path: String): String? = try {
        assetManager().open(path).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        null
    }
}

val manager = AssetTexts

/** Parses the JSON text of [input] as a [T] and hands it to [block]. */
inline fun <reified T> readJson(input: InputStream, block: (T) -> Unit) =
    block(JSON.parseObject(input.bufferedReader().use { it.readText() }, T::class.java))

/** The simplified-to-traditional table: each simplified character with its traditional forms. */
class SimpleVariants {
    var variant: Map<Char, List<Char>> = emptyMap()
}
