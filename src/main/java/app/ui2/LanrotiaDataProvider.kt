/*
 * Builds one of many lazily created values, chosen by the integer index given at construction,
 * each time invoke is called. The values include simplified/traditional character maps, lists and
 * maps of works grouped by category, type, font, dynasty period and initial letter, Room databases
 * and DAOs, LiveData queries over collection and history tables, a date format, an MMKV store and
 * bitmap analysis results. Most work groupings read the current works from WorkRepository, so each
 * call reflects whatever that repository returns at that moment. No state is kept between calls,
 * and nothing is cached here.
 */
package app.ui2

import android.graphics.BitmapFactory
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import app.actions.CharMapping
import app.lanrotia.dao.AnalyzeMode
import app.lanrotia.dao.ChineseCharRepository
import app.lanrotia.dao.CollectionQueryCallable
import app.lanrotia.dao.CollectionRepository
import app.lanrotia.dao.DynastyPeriod
import app.lanrotia.dao.FilterCountKey
import app.lanrotia.dao.FilterKey
import app.lanrotia.dao.HistoryLogManager
import app.lanrotia.dao.HistoryLogQueryCallable
import app.lanrotia.dao.WorkCategory
import app.lanrotia.dao.WorkComparator
import app.lanrotia.dao.WorkRepository
import app.lanrotia.dao.WorkType
import app.lanrotia.dao.traditionalCache
import app.download.FileExtractor
import lanrotia.search.LanrotiaOrderType
import com.galterel.shufa.App
import com.galterel.shufa.R
import com.galterel.shufa.data.LanrotiaDatabase
import com.galterel.shufa.data.LanrotiaWork
import com.galterel.shufa.data.ChineseCharRoomDatabase
import com.galterel.shufa.data.CollectionRoomDatabase
import com.galterel.shufa.data.CollectionRoomDatabase_Impl
import com.galterel.shufa.data.HistoryLogDatabase
import com.galterel.shufa.data.HistoryLogDatabase_Impl
import com.galterel.shufa.data.HistorySource
import com.tencent.mmkv.MMKV
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

// Lazy value initializers, the value built is picked by index.
class LanrotiaDataProvider(val index: Int) : () -> Any? {
	/**
	 * Every call builds a new value. Any index not listed, including negative ones, falls through
	 * to the final else branch.
	 */
	override fun invoke(): Any? {
		return when (index) {
			0 -> Unit
			// Maps simplified radical forms to traditional ones, for example '讠' to '言'.
			1 -> hashMapOf('讠' to '言', '门' to '門', '马' to '馬', '鸟' to '鳥', '长' to '長', '见' to '見', '车' to '車', '贝' to '貝', '页' to '頁', '饣' to '飠', '钅' to '釒', '齐' to '齊', '卤' to '鹵', '韦' to '韋', '纟' to '糹', '麦' to '麥', '风' to '風', '鱼' to '魚', '龙' to '龍', '齿' to '齒', '仑' to '侖')
			// Inverts the traditional cache so values become keys. If two keys share a value, the
			// one iterated later wins. A non-Map value throws ClassCastException at the cast.
			2 -> (traditionalCache.value as Map<*, *>).entries.associateTo(HashMap()) { it.value to it.key }
			3 -> {
				// Starts from every work folder, then strips the default titles, the source
				// titles, a fixed list of names and the Hua-type folders. removeAll drops every
				// occurrence, so duplicates go too.
				val list = WorkRepository.getWorks().map { it.folder }.toMutableList()
				list.removeAll(WorkRepository.defaultTitles)
				list.removeAll(WorkRepository.sourceTitles)
				list.removeAll(listOf("苕溪诗卷", "苕溪诗卷_长卷本", "蜀素帖_长卷本", "吴江舟中诗卷", "吴江舟中诗卷_长卷本", "虹县诗帖", "虹县诗帖_长卷本", "研山铭_长卷本", "多景楼诗册_长卷本", "尺牍册页集", "米芾伪作集", "紫金研帖", "论草书帖", "伯修帖", "晋纸帖", "适意帖", "来戏帖", "方圆庵记_上博本"))
				val huaFolders = WorkRepository.getWorks().filter { it.type == WorkType.Hua }.map { it.folder }
				list.removeAll(huaFolders)
				// The filter builds a separate list before removeAll runs, so the list is not
				// changed while it is being iterated.
				list.removeAll(list.filter { it.contains("米帖") })
				list
			}
			4 -> {
				// The linked map keeps insertion order, so the order of the workMap assignments
				// below sets the category order. That order is not the order the groups are
				// computed in.
				val workMap: MutableMap<WorkCategory, List<List<LanrotiaWork>>> = linkedMapOf()
				val allWorks = ArrayList(WorkRepository.getWorks())
				val huaWorks = allWorks.filter { it.type == WorkType.Hua }
				val huaGroups = WorkRepository.buildSingleGroups(huaWorks, allWorks)
				val nonTrueWorks = allWorks.filter { !it.isTrue() }
				val nonTrueGroups = WorkRepository.buildSingleGroups(nonTrueWorks, allWorks)
				val linbenWorks = allWorks.filter { it.name in WorkCategory.linbenNames }
				val linbenGroups = WorkRepository.buildSingleGroups(linbenWorks, allWorks)
				val bekWorks = allWorks.filter { it.type == WorkType.Bei }
				val bekGroups = WorkRepository.buildSingleGroups(bekWorks, allWorks)
				// Name lists are resolved by first match in allWorks and keep the list's order. A
				// name with no matching work is dropped.
				val baWorks = WorkCategory.baNames.mapNotNull { name -> allWorks.find { it.name == name } }
				val baGroups = WorkRepository.buildSingleGroups(baWorks, allWorks)
				// Works that have a single entry are split by the primary flag: primary ones go to
				// Boutique here and the rest go to Normal below.
				workMap[WorkCategory.Boutique] = WorkRepository.buildSingleGroups(allWorks.filter { it.primary && it.hasSingle() }, allWorks)
				workMap[WorkCategory.MojiXuan] = WorkRepository.buildSingleGroups(WorkCategory.mojiXuanNames.mapNotNull { name -> allWorks.find { it.name == name } }, allWorks)
				workMap[WorkCategory.Handu] = WorkRepository.buildSingleGroups(WorkCategory.handuNames.mapNotNull { name -> allWorks.find { it.name == name } }, allWorks)
				workMap[WorkCategory.Sanzha] = WorkRepository.buildSingleGroups(WorkCategory.sanzhaNames.mapNotNull { name -> allWorks.find { it.name == name } }, allWorks)
				workMap[WorkCategory.Canshu] = WorkRepository.buildSingleGroups(WorkCategory.canshuNames.mapNotNull { name -> allWorks.find { it.name == name } }, allWorks)
				workMap[WorkCategory.Beikei] = bekGroups
				val miyourenGroups = WorkRepository.buildSingleGroups(allWorks.filter { it.author == "米友仁" }, allWorks)
				workMap[WorkCategory.Normal] = WorkRepository.buildSingleGroups(allWorks.filter { !it.primary && it.hasSingle() }, allWorks)
				workMap[WorkCategory.Ba] = baGroups
				// Collection holds every work as its own one-element group, without going through
				// buildSingleGroups.
				workMap[WorkCategory.Collection] = allWorks.map { listOf(it) }
				workMap[WorkCategory.Miyouren] = miyourenGroups
				workMap[WorkCategory.Linben] = linbenGroups
				workMap[WorkCategory.Reference] = nonTrueGroups
				workMap[WorkCategory.Hua] = huaGroups
				// Empty groups are pruned from the same map instance, so the returned map is the
				// pruned one.
				WorkRepository.removeEmptyGroups(workMap as LinkedHashMap<Any, List<List<LanrotiaWork>>>)
				workMap
			}

			5 -> WorkRepository.regroupByName(WorkRepository.categoryGroups)
			6 -> {
				val workMap = linkedMapOf<String, List<List<LanrotiaWork>>>()
				// One entry per WorkType that has works, in enum order and keyed by its label.
				// Each work becomes its own group, sorted by WorkComparator(0).
				WorkType.entries.forEach { type ->
					val works = WorkRepository.getWorks().filter { it.type == type }
					if (works.isNotEmpty()) workMap[type.label()] = works.sortedWith(WorkComparator(0)).map { listOf(it) }
				}
				workMap
			}

			7 -> WorkRepository.regroupByName(WorkRepository.typeGroups)
			8 -> {
				val workMap = linkedMapOf<String, List<List<LanrotiaWork>>>()
				// Same layout as the type grouping, but keyed by the font each work matches in
				// FilterKey.
				FilterKey.entries.forEach { key ->
					val works = WorkRepository.getWorks().filter { it.font == key }
					if (works.isNotEmpty()) workMap[key.label()] = works.sortedWith(WorkComparator(0)).map { listOf(it) }
				}
				workMap
			}

			9 -> WorkRepository.regroupByName(WorkRepository.fontGroups)
			10 -> {
				val workMap = linkedMapOf<DynastyPeriod, List<List<LanrotiaWork>>>()
				// Periods run Late, Middle, Early, then Unknown. Every list except Unknown's is
				// reversed, and periods absent from periodGroups are skipped.
				listOf(DynastyPeriod.Late, DynastyPeriod.Middle, DynastyPeriod.Early, DynastyPeriod.Unknown).forEach { period ->
					WorkRepository.periodGroups[period]?.also { workMap[period] = if (period == DynastyPeriod.Unknown) it else it.reversed() }
				}
				workMap
			}

			11 -> {
				val workMap = linkedMapOf<DynastyPeriod, List<List<LanrotiaWork>>>()
				for (period in DynastyPeriod.entries) {
					if (period == DynastyPeriod.Unknown) {
						// Unknown holds the works whose ceYear is 0, regardless of the period's
						// year bounds.
						val works = WorkRepository.getWorks().filter { it.ceYear == 0 }
						workMap[period] = works.sortedWith(WorkComparator(0)).map { listOf(it) }
					} else {
						// Both year bounds are inclusive. sortedWith is stable, so the result is
						// ordered by comparator 0, with ties kept in comparator 1 order.
						val works = WorkRepository.getWorks().filter { it.ceYear >= period.startYear && it.ceYear <= period.endYear }.sortedWith(WorkComparator(1)).sortedWith(WorkComparator(0))
						workMap[period] = works.map { listOf(it) }
					}
				}
				WorkRepository.removeEmptyGroups(workMap as LinkedHashMap<Any, List<List<LanrotiaWork>>>)
				workMap
			}

			12 -> WorkRepository.regroupByName(WorkRepository.periodGroups)
			// Keyed by work id. If two works share an id, the later one overwrites the earlier.
			13 -> WorkRepository.getWorks().associateByTo(HashMap()) { it.id }
			// If the query throws, an empty list is returned instead.
			14 -> try {
				(WorkRepository.getDatabase() as LanrotiaDatabase).lanrotiaDao().queryAll()
			} catch (e: Exception) {
				println(e.printStackTrace())
				emptyList<LanrotiaWork>()
			}

			15 -> WorkRepository.regroupByName(WorkRepository.otherGroups)
			16 -> {
				val groups = linkedMapOf<String, List<List<LanrotiaWork>>>()
				val remaining = WorkRepository.getWorks().toMutableList()

				// Each work goes only to the first letter whose charIndex set contains its name's
				// first character, because matched works leave remaining. Letters without an index
				// entry are skipped. An empty name throws in first().
				for (char in 'A'..'Z') {
					val names = LanrotiaOrderType.charIndex[char] ?: continue
					val works = remaining.filter { names.contains(it.name.first()) }
					if (works.isNotEmpty()) {
						groups[char.toString()] = works.map { listOf(it) }
						remaining.removeAll(works)
					}
				}

				if (remaining.isNotEmpty()) {
					// Works that match no letter are collected under a single fallback key.
					groups["未知"] = remaining.map { listOf(it) }
				}
				groups
			}

			17 -> WorkRepository.regroupByName(WorkRepository.letterGroups)
			// Five font keys in a fixed order.
			18 -> listOf(FilterKey.Kai, FilterKey.Xing, FilterKey.Cao, FilterKey.Li, FilterKey.Zhuan)
			// On first creation the database is copied from the extracted file in dataDir.
			// Main-thread queries are allowed on it.
			19 -> Room.databaseBuilder(App.context, ChineseCharRoomDatabase::class.java, "chinese.db")
				.createFromFile(File(FileExtractor.dataDir, "chinese.db"))
				.allowMainThreadQueries()
				.build()

			20 -> ChineseCharRepository.database.chineseCharDao()
			21 -> {
				val dao = (CollectionRepository.INSTANCE.database as CollectionRoomDatabase).collectionDao()
				// The query binds no arguments and returns the newest items first.
				val query = RoomSQLiteQuery.acquire("select * from CollectionItem order by time desc", 0)
				(dao.db as CollectionRoomDatabase_Impl).invalidationTracker
					.createLiveData(arrayOf("CollectionItem"), false, CollectionQueryCallable(dao, query) as java.util.concurrent.Callable<List<com.galterel.shufa.data.CollectionItem>?>)
			}
			// The pattern is fixed, and the default locale is read when this branch runs.
			22 -> SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
			// Maps each enum constant's string form to its value.
			23 -> FilterCountKey.entries.associateTo(HashMap()) { it.toString() to it.value }
			24 -> {
				val dao = (HistoryLogManager.database as HistoryLogDatabase).historyLogDao()
				// Two page identifiers, as strings, that filter the history log.
				val pages = listOf(HistorySource.Calligrapher, HistorySource.BrowseLanrotia).map { it.toString() }
				val builder = newStringBuilder()
				builder.append("select * from HistoryLog where page in (")
				val size = pages.size
				// Appends one placeholder per page. With 2 pages the SQL becomes "... page in
				// (?,?) order by time desc".
				appendPlaceholders(builder, size)
				// The argument count passed here must equal the number of placeholders bound
				// below.
				val query = RoomSQLiteQuery.acquire(builder.append(") order by time desc").toString(), size)
				// Query arguments are 1-based
				var argIndex = 1
				for (page in pages) {
					if (page == null) {
						query.bindNull(argIndex)
					} else {
						query.bindString(argIndex, page)
					}
					argIndex++
				}
				(dao.db as HistoryLogDatabase_Impl).invalidationTracker
					.createLiveData(arrayOf("HistoryLog"), false, HistoryLogQueryCallable(dao, query, 1))
			}
			25 -> {
				// MMKV must be initialized before defaultMMKV is requested.
				MMKV.initialize(App.context)
				MMKV.defaultMMKV()
			}
			26 -> {
				val result = hashMapOf<AnalyzeMode, Any?>()
				for (mode in AnalyzeMode.entries) {
					// The same drawable is decoded again for each mode. The !! throws if decoding
					// returns null.
					val bitmap = BitmapFactory.decodeResource(App.context.resources, R.drawable.personal_page_2)
					result[mode] = mode.analyze(bitmap!!)
				}
				result
			}

			// Each structure symbol maps to one or two label strings. The linked map keeps the
			// listed order.
			27 -> linkedMapOf("口" to arrayOf("单一", "單一"), "⿰" to arrayOf("左右"), "⿱" to arrayOf("上下"), "⿲" to arrayOf("左中右"), "⿳" to arrayOf("上中下"), "⿴" to arrayOf("全包围", "全包圍"), "⿵" to arrayOf("上三包围", "上三包圍"), "⿶" to arrayOf("下三包围", "下三包圍"), "⿷" to arrayOf("左三包围", "左三包圍"), "⿸" to arrayOf("左上包围", "左上包圍"), "⿹" to arrayOf("右上包围", "右上包圍"), "⿺" to arrayOf("左下包围", "左下包圍"), "⿻" to arrayOf("镶嵌", "鑲嵌"), "田" to arrayOf("田字"), "品" to arrayOf("品字"))

			28 -> {
				val result = hashMapOf<String, String>()
				val mapping = CharMapping.mapping
				for ((_, values) in mapping) {
					// The first value is the simplified form, and the second, when present, is the
					// traditional one. A single-value entry maps to itself. A repeated simplified
					// key keeps the last mapping.
					val simp = values[0]
					val trad = if (values.size > 1) values[1] else simp
					result.put(simp, trad)
				}
				result
			}

			else -> CharMapping.inverse.entries.associateTo(HashMap()) { it.value to it.key }
		}
	}
}
