/*
 * Helpers that decide whether a LanrotiaSingle is usable, label singles and works for display,
 * find the work a single or image belongs to, and find singles for a character. Access checks and
 * titles read the work through WorkRepository, falling back to FallbackWorks or to the work open
 * in the PDF view. VIP gating combines the single's flag, its work's flag and UserSession.
 * Character lookup works in two ways: querySinglesByChar runs one exact-match query per variant
 * from CharVariants and merges the rows, while searchSinglesByChar runs a substring search and,
 * under the Simplified setting, repeats it for related variants that pass a ChineseChar check.
 */
@file:JvmName("SingleTextKt")

package app.lanrotia.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.actions.FallbackWorks
import app.download.CharVariants
import app.ui2.LanrotiaDataProvider
import app.util3.MiscUtils
import com.galterel.shufa.data.LanrotiaImage
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.data.ChineseChar
import com.galterel.shufa.model.ChineseVersion
import com.galterel.shufa.ui.article.PdfActivity
import java.io.IOException

/**
 * Built on first access and then reused: the simplified-to-traditional map, and its inverse.
 */
val traditionalCache = lazy(LanrotiaDataProvider(1))

val simplifiedCache = lazy(LanrotiaDataProvider(2))

/** Simplified structure names to their traditional form, from the structure table LanrotiaDataProvider(27). */
@Suppress("UNCHECKED_CAST")
val traditionalStructures: Map<String, String> by lazy {
    (LanrotiaDataProvider(27).invoke() as Map<String, Array<String>>).values.filter { it.size > 1 }.associate { it[0] to it[1] }
}

val LanrotiaSingle.isFree: Boolean
    get() {
        // An explicit vip of true, or a null vip on a VIP work, makes access depend on
        // UserSession.isVip; a vip of false is always free. The null case calls workOfSingle,
        // which can throw when no work is found.
        if (vip == true || (vip == null && workOfSingle().vip))
            return UserSession.isVip
        return true
    }

val LanrotiaSingle.isLocked: Boolean
    get() = !isFree

/**
 * Builds a label from the first char, so chars must not be empty. For example, if char A folds to
 * B, B is not in variantSets, and variantGroups maps B to C, then head is "A[B]" and the
 * Simplified setting returns "A[B](C)".
 */
val LanrotiaSingle.displayChar: String
    get() {
        val variantGroups = CharVariants.variantGroups
        val char = chars.first()
        val folded = CharVariants.variantMapping[char] ?: char
        // The base form is taken from the first rule that matches: a variantSets key stands for
        // itself, then its own group, then the group of a variantLinks key whose linked values
        // include it, and otherwise the folded char itself.
        val base = when {
            CharVariants.variantSets.containsKey(folded) -> "$folded"
            variantGroups.containsKey(folded) -> variantGroups[folded]!!
            else -> CharVariants.variantLinks.entries.firstOrNull { folded in it.value && it.key in variantGroups }?.let {
                variantGroups[it.key]!!
            } ?: "$folded"
        }
        val head = when {
            // A folded char that is a variantSets key is not shown in brackets; any other fold is
            // appended as char[folded].
            folded != char -> when {
                CharVariants.variantSets.containsKey(folded) -> "$char"
                else -> "$char[$folded]"
            }
            else -> "$char"
        }
        val simplified = !AppSettings.chineseVersion.isTraditional()
        // The base is appended only when the setting is not traditional and head does not already
        // contain it, which avoids outputs such as "A(A)".
        if (simplified && !head.contains(base))
            return "${head}($base)"
        return head
    }

/**
 * A null or empty version gives an empty string; otherwise the version follows a leading space
 * inside a small tag.
 */
val LanrotiaWork.chineseVersionTag: String get() = if (chineseVersion().isNullOrEmpty()) "" else " <small>${chineseVersion()}</small>"

fun LanrotiaImage.workOfImage(): LanrotiaWork {
    // If the repository has no such work, this uses PdfActivity.currentWork, and the !! throws
    // when that is null as well.
    return WorkRepository.findWorkById(workId) ?: PdfActivity.currentWork!!
}

fun LanrotiaSingle.workOfSingle(): LanrotiaWork {
    // Lookup order is the repository first, then two named fallback works, then a search of
    // FallbackWorks.worksById; first throws NoSuchElementException if none of these has the id.
    var work = WorkRepository.findWorkById(workId)
    if (work == null)
        when (workId) {
            123512 -> work = FallbackWorks.work123512.value
            123510 -> work = FallbackWorks.work123510.value
            else -> work = FallbackWorks.worksById.values.first { it.id == workId }
        }
    return work
}

/**
 * This checks only the repository, so it returns false for ids that workOfSingle still resolves
 * through FallbackWorks.
 */
fun LanrotiaSingle.hasWork(): Boolean = WorkRepository.findWorkById(workId) != null

/**
 * The bracketed author is left out only when author equals the one literal name in the check.
 */
fun LanrotiaWork.fullWorkTitle(): String = chineseName() + chineseVersionTag + (if (author == "米芾") "" else " <small>[${chineseAuthor()}]</small>")

fun LanrotiaWork.bookTitle(): String = "《${chineseName()}》" + chineseVersionTag

fun ArrayList<LanrotiaSingle>.keepUnbroken(): ArrayList<LanrotiaSingle> {
    // Keeps brokenLevel 0–2 from listable works and returns a new list, leaving the receiver
    // unchanged.
    return ArrayList(filter { it.brokenLevel < 3 }.filter { it.workId in WorkRepository.listableIds })
}

fun List<LanrotiaSingle>.keepUnbrokenInList(): ArrayList<LanrotiaSingle> {
    // Unlike keepUnbroken, this also keeps brokenLevel 3 and checks searchableIds instead of
    // listableIds.
    return ArrayList(filter { it.brokenLevel < 4 }.filter { it.workId in WorkRepository.searchableIds })
}

@Throws(IOException::class)
fun querySinglesByChar(char: Char): ArrayList<LanrotiaSingle> {
    // 原字及其异体均视为命中
    val all = ArrayList<LanrotiaSingle>()
    // Runs one query per variant; a single found under two variants is removed later by
    // distinctBy.
    CharVariants.variantsOf(char).forEach {
        val dao = WorkRepository.lanrotiaDao
        // The exact match on chars and repeat = 0 mean every returned single has repeat false and
        // chars equal to one variant.
        val query = RoomSQLiteQuery.acquire("select * from LanrotiaSingle where chars = ? and repeat = 0", 1)
        query.bindString(1, it.toString())
        val db: RoomDatabase = dao.database
        // This throws if called inside a suspending transaction, because the query below blocks.
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = db.query(query, null)
        val singles = try {
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val indexIndex = getColumnIndexOrThrow(cursor, "index")
            val fileNameIndex = getColumnIndexOrThrow(cursor, "fileName")
            val imageNameIndex = getColumnIndexOrThrow(cursor, "imageName")
            val pathIndex = getColumnIndexOrThrow(cursor, "path")
            val charsIndex = getColumnIndexOrThrow(cursor, "chars")
            val imageIdIndex = getColumnIndexOrThrow(cursor, "imageId")
            val workIdIndex = getColumnIndexOrThrow(cursor, "workId")
            val brokenLevelIndex = getColumnIndexOrThrow(cursor, "brokenLevel")
            val repeatIndex = getColumnIndexOrThrow(cursor, "repeat")
            val lianIndex = getColumnIndexOrThrow(cursor, "lian")
            val radicalIndex = getColumnIndexOrThrow(cursor, "radical")
            val structureIndex = getColumnIndexOrThrow(cursor, "structure")
            val strokeCountIndex = getColumnIndexOrThrow(cursor, "strokeCount")
            val strokesIndex = getColumnIndexOrThrow(cursor, "strokes")
            val componentsIndex = getColumnIndexOrThrow(cursor, "components")
            val mainComponentsIndex = getColumnIndexOrThrow(cursor, "mainComponents")
            val boxIndex = getColumnIndexOrThrow(cursor, "box")
            val fontIndex = getColumnIndexOrThrow(cursor, "font")
            val list = ArrayList<LanrotiaSingle>(cursor.count)
            while (cursor.moveToNext()) {
                val single = LanrotiaSingle()
                single.id = cursor.getInt(idIndex)
                single.index = cursor.getInt(indexIndex)
                // Text columns whose properties are non-null map SQL NULL to an empty string;
                // nullable ones keep null.
                single.fileName = if (cursor.isNull(fileNameIndex)) "" else cursor.getString(fileNameIndex)
                single.imageName = if (cursor.isNull(imageNameIndex)) "" else cursor.getString(imageNameIndex)
                single.path = if (cursor.isNull(pathIndex)) "" else cursor.getString(pathIndex)
                single.chars = if (cursor.isNull(charsIndex)) "" else cursor.getString(charsIndex)
                single.imageId = cursor.getInt(imageIdIndex)
                single.workId = cursor.getInt(workIdIndex)
                single.brokenLevel = cursor.getInt(brokenLevelIndex)
                single.repeat = cursor.getInt(repeatIndex) != 0
                single.lian = cursor.getInt(lianIndex) != 0
                single.radical = if (cursor.isNull(radicalIndex)) null else cursor.getString(radicalIndex)
                single.structure = if (cursor.isNull(structureIndex)) null else cursor.getString(structureIndex)
                single.strokeCount = cursor.getInt(strokeCountIndex)
                single.strokes = if (cursor.isNull(strokesIndex)) null else cursor.getString(strokesIndex)
                single.components = if (cursor.isNull(componentsIndex)) null else cursor.getString(componentsIndex)
                single.mainComponents = if (cursor.isNull(mainComponentsIndex)) null else cursor.getString(mainComponentsIndex)
                single.box = if (cursor.isNull(boxIndex)) null else cursor.getString(boxIndex)
                // The font column is read without a null check and converted by
                // LanrotiaDao.stringToFont.
                single.font = LanrotiaDao.stringToFont(cursor.getString(fontIndex))
                list.add(single)
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
        all.addAll(singles)
    }
    // Removes duplicates by id, keeping the first occurrence in variant order.
    return ArrayList(all.distinctBy { it.id })
}

fun searchSinglesByChar(char: Char): ArrayList<LanrotiaSingle> {
    // The LIKE pattern matches any single whose chars contain the character at any position.
    val results = WorkRepository.lanrotiaDao.searchSinglesLike("%$char%")
    var extraChars: String? = null
    if (AppSettings.chineseVersion == ChineseVersion.Simplified) {
        val variantGroups = CharVariants.variantGroups
        val variantCache = CharVariants.variantLinks
        // A char that is a variantGroups key searches only itself. A char outside variantSets
        // becomes the key of the first variantLinks entry whose values contain it, or stays as it
        // is. A variantSets key expands to the members of its set, each followed by its linked
        // variants.
        val charList = if (variantGroups.containsKey(char)) "$char" else run {
            if (!CharVariants.variantSets.containsKey(char))
                return@run variantCache.entries.firstOrNull {char in it.value}?.key?.toString() ?: char.toString()
            val set = CharVariants.variantSets[char]!!
            StringBuilder().also {
                for (c in set) { it.append(c)
                    variantCache[c]?.let { v -> it.append(v.joinToString("")) } }
            }.toString()
        }
        // Extra searches happen only when the candidate string differs from the char itself.
        if (charList != "$char") {
            extraChars = charList.filter { it != char }.mapNotNull { c ->
                val dao = ChineseCharRepository.database.chineseCharDao()
                // The code is formatted as uppercase hex padded to at least four digits, for
                // example 0x4E00 gives "4E00", to match the unicode column.
                val unicode = String.format("%04X", c.code)
                val query = RoomSQLiteQuery.acquire("select * from ChineseChar where unicode = ?", 1)
                query.bindString(1, unicode)
                val db: RoomDatabase = dao.database
                db.assertNotSuspendingTransaction()
                val cursor: Cursor = db.query(query, null)
                val de = try {
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val unicodeIndex = getColumnIndexOrThrow(cursor, "unicode")
                    val characterIndex = getColumnIndexOrThrow(cursor, "character")
                    val radicalIndex = getColumnIndexOrThrow(cursor, "radical")
                    val structureIndex = getColumnIndexOrThrow(cursor, "structure")
                    val strokeCountIndex = getColumnIndexOrThrow(cursor, "strokeCount")
                    val strokesIndex = getColumnIndexOrThrow(cursor, "strokes")
                    val componentsIndex = getColumnIndexOrThrow(cursor, "components")
                    val mainComponentsIndex = getColumnIndexOrThrow(cursor, "mainComponents")
                    val monogramIndex = getColumnIndexOrThrow(cursor, "monogram")
                    val checkedIndex = getColumnIndexOrThrow(cursor, "checked")
                    val lastUpdateIndex = getColumnIndexOrThrow(cursor, "lastUpdate")
                    val examplesIndex = getColumnIndexOrThrow(cursor, "examples")
                    if (cursor.moveToFirst()) {
                        val info = ChineseChar()
                        info.id = cursor.getInt(idIndex)
                        info.unicode = if (cursor.isNull(unicodeIndex)) null else cursor.getString(unicodeIndex)
                        info.character = if (cursor.isNull(characterIndex)) "" else cursor.getString(characterIndex)
                        info.radical = if (cursor.isNull(radicalIndex)) null else cursor.getString(radicalIndex)
                        info.structure = if (cursor.isNull(structureIndex)) "" else cursor.getString(structureIndex)
                        info.strokeCount = cursor.getInt(strokeCountIndex)
                        info.strokes = if (cursor.isNull(strokesIndex)) null else cursor.getString(strokesIndex)
                        info.components = if (cursor.isNull(componentsIndex)) null else cursor.getString(componentsIndex)
                        info.mainComponents = if (cursor.isNull(mainComponentsIndex)) null else cursor.getString(mainComponentsIndex)
                        info.monogram = cursor.getInt(monogramIndex)
                        info.checked = cursor.getInt(checkedIndex)
                        info.lastUpdate = if (cursor.isNull(lastUpdateIndex)) null else cursor.getString(lastUpdateIndex)
                        info.examples = if (cursor.isNull(examplesIndex)) null else cursor.getString(examplesIndex)
                        info
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
                // A candidate is dropped when it has no ChineseChar row, or when its
                // mainComponents contain the searched char.
                if (de == null)
                    return@mapNotNull null
                val mainComponents = de.mainComponents
                if (mainComponents != null && mainComponents.contains(char.toString()))
                    return@mapNotNull null
                return@mapNotNull c
            }.joinToString("")
        }
    }
    // extraChars can be empty after filtering; the result is then a copy of results. The merged
    // list is not deduplicated, so a single found by several searches appears more than once.
    if (extraChars != null) {
        val merged = ArrayList<LanrotiaSingle>().also { it.addAll(results) }
        extraChars.forEach { merged.addAll(WorkRepository.lanrotiaDao.searchSinglesLike("%$it%")) }
        return merged
    }
    return results
}

/**
 * Combines the book title, a line break and the text MiscUtils.lookupValue returns for the given
 * pair of strings.
 */
fun LanrotiaWork.vipNotice(): String = "VIP碑帖：${bookTitle()}<br />" + MiscUtils.lookupValue("不支持当前米字格", "不支持當前米字格")
