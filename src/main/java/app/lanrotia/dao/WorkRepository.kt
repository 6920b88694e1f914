/*
 * Opens a Room database built from a prepared file in the extraction directory and serves the
 * app's works from it, both as lazily computed lists and maps and through hand-written cursor
 * queries. Each lazy property is filled on its first read by a LanrotiaDataProvider chosen by
 * number, and getGroups, getWorks and findWorkById cast those values to the types callers expect.
 * The init block calls initSearchIds, so the first touch of this object already loads the work
 * list and reads settings. The shared, mutable searchableIds and listableIds are rebuilt whenever
 * initSearchIds runs again.
 */
package app.lanrotia.dao

import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import com.galterel.shufa.App as AppContext
import app.download.FileExtractor
import app.ui.compose2.isWorkUnlocked
import app.ui2.LanrotiaDataProvider
import lanrotia.search.LanrotiaOrderType
import com.galterel.shufa.data.LanrotiaDatabase
import com.galterel.shufa.data.LanrotiaImage
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.data.LanrotiaWork
import java.io.File

object WorkRepository : DatabaseProvider<LanrotiaDatabase>() {

    val defaultOrder = LanrotiaOrderType.罗系碑帖序

    /**
     * Kotlin's lazy runs its initializer once, on the first read of value, and by default
     * synchronizes that first read.
     */
    val presetGroups = lazy(LanrotiaDataProvider(3))

    val defaultTitles = listOf("参政帖")
    val sourceTitles = listOf("宋名人法书神品册", "方圆庵记_东博本")
    /**
     * Filled only by initSearchIds, which clears it and refills it from scratch on every call.
     */
    val searchableIds = ArrayList<Int>()
    val listableIds = ArrayList<Int>()

    /**
     * getWorks casts this value to List<LanrotiaWork>, and initSearchIds and regroupByName read
     * through it, so it is loaded as soon as the object initializes.
     */
    val workList = lazy(LanrotiaDataProvider(14))
    val defaultGroups0 = lazy(LanrotiaDataProvider(15))
    val groups3 = lazy(LanrotiaDataProvider(16))
    val defaultGroups3 = lazy(LanrotiaDataProvider(17))
    val groups0 = lazy(LanrotiaDataProvider(4))
    val defaultGroups2 = lazy(LanrotiaDataProvider(5))
    val groups2 = lazy(LanrotiaDataProvider(6))
    val defaultGroups1 = lazy(LanrotiaDataProvider(7))
    val groups1 = lazy(LanrotiaDataProvider(8))
    val defaultGroups5 = lazy(LanrotiaDataProvider(9))
    val groups5 = lazy(LanrotiaDataProvider(10))
    val groups4 = lazy(LanrotiaDataProvider(11))
    val defaultGroups4 = lazy(LanrotiaDataProvider(12))
    /**
     * findWorkById reads this as a HashMap keyed by work id.
     */
    val worksById = lazy(LanrotiaDataProvider(13))

    // The plain group maps under the names LanrotiaDataProvider's regrouping reads them by, so that
    // defaultGroupsN regroups groupsN (categories, fonts, types, letters, periods, periods latest first).
    val otherGroups get() = groupMap(groups0)
    val typeGroups get() = groupMap(groups1)
    val categoryGroups get() = groupMap(groups2)
    val letterGroups get() = groupMap(groups3)
    val periodGroups get() = groupMap(groups4)
    val fontGroups get() = groupMap(groups5)

    @Suppress("UNCHECKED_CAST")
    private fun groupMap(groups: Lazy<Any?>) = groups.value as LinkedHashMap<Any, List<List<LanrotiaWork>>>

    init {
        // Runs on the first access to WorkRepository, which forces workList to load before
        // anything else.
        initSearchIds()
    }

    // 从解压目录中的数据库文件创建碑帖数据库
    override fun createDatabase(): LanrotiaDatabase = Room.databaseBuilder(
        AppContext.get(), LanrotiaDatabase::class.java, "lanrotia.db"
    ).allowMainThreadQueries()
        .createFromFile(File(FileExtractor.dataDir, "lanrotia.db"))
        .build()

    /**
     * The getter goes back through database on every read instead of keeping the dao in a field.
     */
    val lanrotiaDao: LanrotiaDao
        get() = database.lanrotiaDao()

    /** 从 remaining 中移除 works，并把每个碑帖单独成组 */
    fun buildSingleGroups(works: List<LanrotiaWork>, remaining: ArrayList<LanrotiaWork>): ArrayList<List<LanrotiaWork>> {
        // Converting works to a set makes each membership check a hash lookup; matching uses
        // LanrotiaWork equality. For example, works [A, B] with remaining [A, B, C] leaves
        // remaining as [C] and returns [[A], [B]].
        remaining.removeAll(works.toSet())
        return works.mapTo(ArrayList(works.size)) { listOf(it) }
    }

    // 移除没有碑帖的分组
    fun removeEmptyGroups(groups: LinkedHashMap<Any, List<List<LanrotiaWork>>>) {
        // Matching keys are collected into a list first, because removing entries while iterating
        // the key set would throw ConcurrentModificationException. A key is dropped when it has no
        // groups or when its first group is empty. For example, {a: [], b: [[]], c: [[x], []]}
        // keeps only c.
        groups.keys.filter {
            groups[it]!!.isEmpty() || groups[it]!!.firstOrNull()?.isEmpty() == true
        }.forEach { groups.remove(it) }
    }

    @Suppress("UNCHECKED_CAST")
    fun getGroups(orderType: LanrotiaOrderType, isPreset: Boolean): Map<Any, List<List<LanrotiaWork>>> = when (orderType.ordinal) {
        0 -> if (isPreset) defaultGroups0.value as Map<*, *> else groups0.value as LinkedHashMap<*, *>
        1 -> if (isPreset) defaultGroups1.value as Map<*, *> else groups1.value as LinkedHashMap<*, *>
        2 -> if (isPreset) defaultGroups2.value as Map<*, *> else groups2.value as LinkedHashMap<*, *>
        3 -> if (isPreset) defaultGroups3.value as Map<*, *> else groups3.value as LinkedHashMap<*, *>
        4 -> if (isPreset) defaultGroups4.value as Map<*, *> else groups4.value as LinkedHashMap<*, *>
        5 -> if (isPreset) defaultGroups5.value as Map<*, *> else groups5.value as LinkedHashMap<*, *>
        else -> throw NoWhenBranchMatchedException()
    } as Map<Any, List<List<LanrotiaWork>>>

    fun getDefaultGroups(order: LanrotiaOrderType): Map<Any, List<List<LanrotiaWork>>> = getGroups(order, true)

    @Suppress("UNCHECKED_CAST")
    fun findWorkById(id: Int): LanrotiaWork? = (worksById.value as HashMap<Int, LanrotiaWork>)[id]

    @Suppress("UNCHECKED_CAST")
    fun getWorks() = workList.value as List<LanrotiaWork>

    /**
     * Returns the same list instance as getWorks.
     */
    fun getAllWorks() = getWorks()

    fun initSearchIds() {
        // Works without singles are left out of both id lists.
        val list = getWorks().filter { it.hasSingle() }
        searchableIds.clear()
        listableIds.clear()
        searchableIds += list.filter {
            // The setting key is the work's name, then its version, then "CanSearch". A work with
            // no stored setting counts as searchable, because the default is true.
            AppSettings.getBoolean2(it.name + it.version + "CanSearch", true)
        }.map { it.id }
        listableIds += list.filter {
            // A work is listable only while isWorkUnlocked accepts it; nothing here refreshes the
            // list when that changes.
            isWorkUnlocked(it)
        }.map { it.id }
    }

    /** 按碑帖名把同名的碑帖归为一组，每个碑帖只出现在第一个包含它的分组中 */
    fun regroupByName(states: LinkedHashMap<Any, List<List<LanrotiaWork>>>): LinkedHashMap<Any, List<List<LanrotiaWork>>> {
        val data = LinkedHashMap<Any, List<List<LanrotiaWork>>>()
        // This copy is the pool of unclaimed works, and it shrinks as groups claim them, so the
        // caller's list is never modified.
        val works = ArrayList(getWorks())
        states.forEach { (state, list) ->
            val sLinkedGroups = arrayListOf<List<LanrotiaWork>>()
            // Only the first work of each group is looked at, and an empty inner group would make
            // first() throw. For example, with {s1: [[A1]], s2: [[A2], [B]]}, where A1 and A2
            // share a name, s1 claims both A works and s2 ends up with only [[B]].
            list.map { it.first() }.forEach {
                if (it in works) {
                    // Gathers every unclaimed work with the same name, not just the ones in this
                    // group, then sorts them with BackClickHandler(it, 0).
                    val aLinkedWorks = works.filter { myWork -> myWork.name == it.name }
                        .sortedWith(BackClickHandler(it, 0))
                    works.removeAll(aLinkedWorks.toSet())
                    sLinkedGroups.add(aLinkedWorks)
                }
            }
            // Drops a key when every one of its works was already claimed under an earlier key.
            if (sLinkedGroups.isNotEmpty())
                data[state] = sLinkedGroups
        }
        return data
    }

    /**
     * Reads rows by hand, the way Room's generated code does. The query object comes from Room's
     * shared pool, so release in the finally block returns it, and it must not be used after that.
     */
    fun getSinglesByImageId(imageId: Int): ArrayList<LanrotiaSingle> {
        val dao = database.lanrotiaDao()
        val query = RoomSQLiteQuery.acquire("select * from LanrotiaSingle where imageId = ?", 1)
        // Argument positions are 1-based.
        query.bindLong(1, imageId.toLong())
        val db = dao.db
        // Room's check that this blocking query is not running inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        val cursor = db.query(query, null)
        try {
            // Each lookup throws if the column is missing, so renaming a LanrotiaSingle column
            // breaks this method.
            val idColumn = getColumnIndexOrThrow(cursor, "id")
            val indexColumn = getColumnIndexOrThrow(cursor, "index")
            val fileNameColumn = getColumnIndexOrThrow(cursor, "fileName")
            val imageNameColumn = getColumnIndexOrThrow(cursor, "imageName")
            val pathColumn = getColumnIndexOrThrow(cursor, "path")
            val charsColumn = getColumnIndexOrThrow(cursor, "chars")
            val imageIdColumn = getColumnIndexOrThrow(cursor, "imageId")
            val workIdColumn = getColumnIndexOrThrow(cursor, "workId")
            val brokenLevelColumn = getColumnIndexOrThrow(cursor, "brokenLevel")
            val repeatColumn = getColumnIndexOrThrow(cursor, "repeat")
            val lianColumn = getColumnIndexOrThrow(cursor, "lian")
            val radicalColumn = getColumnIndexOrThrow(cursor, "radical")
            val structureColumn = getColumnIndexOrThrow(cursor, "structure")
            val strokeCountColumn = getColumnIndexOrThrow(cursor, "strokeCount")
            val strokesColumn = getColumnIndexOrThrow(cursor, "strokes")
            val componentsColumn = getColumnIndexOrThrow(cursor, "components")
            val mainComponentsColumn = getColumnIndexOrThrow(cursor, "mainComponents")
            val boxColumn = getColumnIndexOrThrow(cursor, "box")
            val fontColumn = getColumnIndexOrThrow(cursor, "font")
            // The cursor's row count sets the list's starting capacity.
            val list = ArrayList<LanrotiaSingle>(cursor.count)
            while (cursor.moveToNext()) {
                val single = LanrotiaSingle()
                single.id = cursor.getInt(idColumn)
                single.index = cursor.getInt(indexColumn)
                // Required text fields turn SQL NULL into an empty string, while the optional
                // fields further down keep null.
                single.fileName = if (cursor.isNull(fileNameColumn)) "" else cursor.getString(fileNameColumn)
                single.imageName = if (cursor.isNull(imageNameColumn)) "" else cursor.getString(imageNameColumn)
                single.path = if (cursor.isNull(pathColumn)) "" else cursor.getString(pathColumn)
                single.chars = if (cursor.isNull(charsColumn)) "" else cursor.getString(charsColumn)
                single.imageId = cursor.getInt(imageIdColumn)
                single.workId = cursor.getInt(workIdColumn)
                single.brokenLevel = cursor.getInt(brokenLevelColumn)
                // Flags are stored as integers, and any nonzero value reads as true.
                single.repeat = cursor.getInt(repeatColumn) != 0
                single.lian = cursor.getInt(lianColumn) != 0
                single.radical = if (cursor.isNull(radicalColumn)) null else cursor.getString(radicalColumn)
                single.structure = if (cursor.isNull(structureColumn)) null else cursor.getString(structureColumn)
                single.strokeCount = cursor.getInt(strokeCountColumn)
                single.strokes = if (cursor.isNull(strokesColumn)) null else cursor.getString(strokesColumn)
                single.components = if (cursor.isNull(componentsColumn)) null else cursor.getString(componentsColumn)
                single.mainComponents = if (cursor.isNull(mainComponentsColumn)) null else cursor.getString(mainComponentsColumn)
                single.box = if (cursor.isNull(boxColumn)) null else cursor.getString(boxColumn)
                // Unlike the other text columns, font is passed to stringToFont without a null
                // check.
                single.font = LanrotiaDao.stringToFont(cursor.getString(fontColumn))
                list.add(single)
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun getSortedImagesByWorkId(workId: Int): ArrayList<LanrotiaImage> {
        val dao = database.lanrotiaDao()
        // The column name index is backquoted because INDEX is an SQL keyword, and the sort
        // happens in SQL, so the list comes back in page order.
        val query = RoomSQLiteQuery.acquire("select * from LanrotiaImage where workId = ? order by `index`", 1)
        query.bindLong(1, workId.toLong())
        val db = dao.db
        db.assertNotSuspendingTransaction()
        val cursor = db.query(query, null)
        try {
            val idColumn = getColumnIndexOrThrow(cursor, "id")
            val fileNameColumn = getColumnIndexOrThrow(cursor, "fileName")
            val pathColumn = getColumnIndexOrThrow(cursor, "path")
            val textColumn = getColumnIndexOrThrow(cursor, "text")
            val indexColumn = getColumnIndexOrThrow(cursor, "index")
            val workFolderColumn = getColumnIndexOrThrow(cursor, "workFolder")
            val workIdColumn = getColumnIndexOrThrow(cursor, "workId")
            val singleCountColumn = getColumnIndexOrThrow(cursor, "singleCount")
            val textChtColumn = getColumnIndexOrThrow(cursor, "textCht")
            val list = ArrayList<LanrotiaImage>(cursor.count)
            while (cursor.moveToNext()) {
                val id = cursor.getInt(idColumn)
                val fileName = if (cursor.isNull(fileNameColumn)) "" else cursor.getString(fileNameColumn)
                val path = if (cursor.isNull(pathColumn)) "" else cursor.getString(pathColumn)
                val text = if (cursor.isNull(textColumn)) null else cursor.getString(textColumn)
                val index = cursor.getInt(indexColumn)
                val workFolder = if (cursor.isNull(workFolderColumn)) "" else cursor.getString(workFolderColumn)
                val imageWorkId = cursor.getInt(workIdColumn)
                val singleCount = cursor.getInt(singleCountColumn)
                val textCht = if (cursor.isNull(textChtColumn)) null else cursor.getString(textChtColumn)
                // Arguments are positional, so their order must match LanrotiaImage's constructor
                // parameters.
                list.add(LanrotiaImage(id, fileName, path, text, index, workFolder, imageWorkId, singleCount, textCht))
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }
}
