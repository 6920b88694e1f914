/*
 * Bundles many unrelated roles into one class whose two untyped slots, primary and secondary, hold
 * whatever each role needs, so every method casts them and fails at the cast if called on an
 * instance built for another role. The secondary constructors fix the kind and fill the slots: two
 * service proxies, a type-to-creator map, a weak cache paired with an LRU strong cache, two lists,
 * a flow with an error action, or an annotation. Only collect and toString branch on kind. The
 * cache, HTTP callback, JSON converter, reflective constructor lookup and local-data update
 * methods rely only on what the slots hold. The companion's log upload reads a folder from one
 * worker's primary slot and sends through the service in Provider.rpcWorker's primary slot.
 */
package app.core

import access.AccessHelper
import alloc.AllocatingConstructor
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.collection.LruCache
import androidx.lifecycle.lifecycleScope
import base.FileUtils
import base.Logger
import bridge.ResultCallback
import coil.memory.MemoryCache
import coil.memory.`RealStrongMemoryCache$cache$1`
import com.alipay.android.phone.mrpc.core.ab
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.google.gson.internal.k_2
import com.google.gson.l_2
import com.galterel.shufa.data.LanrotiaSingle
import com.galterel.shufa.ui.lanrotia.SingleActivity
import com.galterel.shufa.ui.lanrotia.SingleFileTask
import common.Adapter
import coroutines.AppDispatchers
import coroutines.Launcher
import factory.Provider
import files.FileCache
import flow.BlockCollector
import flow.Flow
import flow.FlowCollector
import flow.FlowOperation
import flow.ForwardingCollector
import flow.SourceFlow
import flow.collectCatching
import flowimpl.AbortFlowException
import flowimpl.UpstreamFlow
import http.Call
import http.CallAdapter
import http.Callback
import http.Converter
import http.ExecutorCall
import http.HttpCall
import http.Response
import http.Utils
import json.JsonTokenReader
import kotlin.jvm.internal.D_2
import memory.CachedValue
import memory.InternalValue
import memory.StrongCache
import model.LocalData
import net.BodyReader
import net.NetCall
import net.NetCallback
import net.NetResponse
import net.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import request.LoadListener
import request.LoadResult
import stats.EventLogger
import tools.BitBlit
import types.TypeKey
import util.BeitieKeys
import utils.Tools
import visitors.MemberVisitor
import weak.WeakCache
import webpay.LocalWebPayManager
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.lang.reflect.AccessibleObject
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.EnumSet
import java.util.HashMap
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.Executor

// One class serving several roles; `kind` selects which one an instance plays.
class Worker(val kind: Int) : Flow, MemberVisitor, LoadListener, CallAdapter, Callback, NetCallback, Converter, StrongCache {
	/**
	 * Role-dependent slot, e.g. the weak cache for kind 18, the creator map for kind 8 or the
	 * annotation for kind 7.
	 */
	var primary:Any? =null
	/**
	 * Second role-dependent slot, e.g. the strong LRU cache for kind 18, the error action for kind
	 * 1, or the name that visit fills in.
	 */
	var secondary:Any? = null

	constructor(kind: Int, primary: Any?, secondary: Any?) : this(kind) {
		this.primary = primary
		this.secondary = secondary
	}

	/**
	 * Same result as the three-argument constructor except that secondary is assigned first; the
	 * Boolean only picks this overload and is otherwise ignored.
	 */
	constructor(kind: Int, secondary: Any?, marker: Boolean, primary: Any?) : this(kind) {
		this.secondary = secondary
		this.primary = primary
	}

	/**
	 * Kind 0: both service proxies are created from the same gateway configuration, the bug-track
	 * service in primary and the data-report service in secondary.
	 */
	constructor(context: Context, gateway: String) : this(0) {
		val config = ab()
		config.a(gateway)
		val factory = com.alipay.android.phone.mrpc.core.h_2(context)
		primary = factory.a(BugTrackMessageService::class.java, config) as BugTrackMessageService
		secondary = factory.a(DataReportService::class.java, config) as DataReportService
	}

	/**
	 * Kind 8, used by constructorFor: creators is checked for the requested type, and the access
	 * helper opens non-public no-argument constructors.
	 */
	constructor(creators: HashMap<Type, Any?>) : this(8) {
		secondary = AccessHelper.instance
		primary = creators
	}

	/**
	 * Kind 18: the strong cache receives this instance at creation, and set sends bitmaps too
	 * large for it to weakCache.
	 */
	constructor(maxSize: Int, weakCache: WeakCache) : this(18) {
		primary = weakCache
		secondary = `RealStrongMemoryCache$cache$1`(maxSize, this)
	}

	constructor() : this(6) {
		primary = ArrayList<Any?>()
		secondary = ArrayList<Any?>()
	}

	/**
	 * Kind 1: collect runs upstream and hands any terminal exception to action.
	 */
	constructor(upstream: Adapter, action: suspend (FlowCollector, Throwable) -> Unit) : this(1) {
		primary = upstream
		secondary = action
	}

	constructor(annotation: Annotation) : this(7) {
		primary = annotation
	}

	/**
	 * Size comes from BitBlit and is compared with the strong cache's maxSize; removing the key
	 * before the weak store keeps an older strong entry from being returned by get in place of the
	 * new bitmap.
	 */
	override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
		val size = BitBlit.allocationSize(bitmap)
		val cache = secondary as LruCache<MemoryCache.Key, InternalValue>
		if (size <= cache.maxSize()) {
			cache.put(key, InternalValue(bitmap, extras, size))
		} else {
			// Too large for the strong cache: hand it to the weak cache instead
			cache.remove(key)
			(primary as WeakCache).set(key, bitmap, extras, size)
		}
	}

	/**
	 * The failure is passed to the callback executor of the ExecutorCall in secondary, so
	 * primary's callback runs there rather than on the calling thread.
	 */
	override fun onFailure(call: Call, t: Throwable) {
		(secondary as ExecutorCall).callbackExecutor.execute(androidx.room.e_2(this, primary as Callback, t, 3))
	}

	override suspend fun collect(collector: FlowCollector) {
		when (kind) {
			1 -> {
				// The action runs only when upstream ended with an exception, and it gets the same
				// collector, so it can continue emitting to it.
				val cause = collectCatching(primary as Adapter, collector)
				if (cause != null) {
					(secondary as suspend (FlowCollector, Throwable) -> Unit)(collector, cause)
				}
			}

			2 -> {
				val ref = D_2()
				// Kind 2 routes every upstream value through the FlowOperation in secondary by
				// wrapping the downstream collector before collecting primary.
				val forwarding = ForwardingCollector(ref, collector, secondary as FlowOperation, 1)
				(primary as UpstreamFlow).collect(forwarding)
			}

			else -> {
				val source: Flow = primary as SourceFlow
				// Any other kind collects the source while the predicate in secondary allows;
				// early stop arrives as an AbortFlowException owned by this BlockCollector.
				val whileCollector = BlockCollector(secondary as suspend (Any?) -> Boolean, collector, 2)
				try {
					source.collect(whileCollector)
				} catch (abort: AbortFlowException) {
					// Only swallow the abort raised by our own collector
					if (abort.owner !== whileCollector) {
						// An abort owned by an outer collector has to keep propagating so that
						// collector can stop as well.
						throw abort
					}
				}
			}
		}
	}

	override fun convert(value: Any?): Any? {
		val body = value as ResponseBody
		// The reader is cached on the body, so a later caller reuses it instead of creating a
		// second decoder over the same source.
		var reader = body.reader
		if (reader == null) {
			reader = BodyReader(body.source(), body.charset())
			body.reader = reader
		}
		val gson = primary as com.google.gson.h_2
		val jsonReader = JsonTokenReader(reader)
		jsonReader.lenient = gson.f
		val result: Any?
		try {
			// Reads one value with the adapter in secondary; the peek check then rejects trailing
			// content, e.g. two objects back to back fail after the first. The finally block
			// closes the body even when parsing throws.
			result = (secondary as com.google.gson.p_2).b(jsonReader)
			// 10: end of document
			if (jsonReader.peek() != 10) {
				throw l_2("JSON document was not fully consumed.")
			}
		} finally {
			body.close()
		}
		return result
	}

	override fun responseType(): Type {
		return primary as Type
	}

	/**
	 * Reports the transport error to primary's callback; non-fatal exceptions thrown by that
	 * callback are printed, not returned to the network layer.
	 */
	override fun onFailure(call: NetCall, e: IOException) {
		try {
			(primary as Callback).onFailure(secondary as HttpCall, e)
		} catch (t: Throwable) {
			Utils.throwIfFatal(t)
			t.printStackTrace()
		}
	}

	override fun onResponse(rawResponse: NetResponse) {
		val callback = primary as Callback
		val call = secondary as HttpCall
		val response: Response
		try {
			// A parse failure goes to onFailure and returns, so onResponse is never called for
			// that response; throwIfFatal decides which errors are rethrown.
			response = call.parseResponse(rawResponse)
		} catch (e: Throwable) {
			Utils.throwIfFatal(e)
			try {
				callback.onFailure(call, e)
			} catch (t: Throwable) {
				Utils.throwIfFatal(t)
				t.printStackTrace()
			}
			return
		}
		try {
			callback.onResponse(call, response)
		} catch (e: Throwable) {
			Utils.throwIfFatal(e)
			e.printStackTrace()
		}
	}

	/**
	 * Same executor hand-off as the failure path.
	 */
	override fun onResponse(call: Call, response: Response) {
		(secondary as ExecutorCall).callbackExecutor.execute(androidx.room.e_2(this, primary as Callback, response, 2))
	}

	override fun get(key: MemoryCache.Key): CachedValue? {
		// Only the strong cache is read; entries that set stored weakly are not found here. The
		// size kept internally is dropped from the returned value.
		val value = (secondary as LruCache<MemoryCache.Key, InternalValue>).get(key)
		return if (value != null) CachedValue(value.bitmap, value.extras) else null
	}

	override fun visit(member: AccessibleObject) {
		val method = member as Method
		// Only a method named name is invoked on the annotation; a non-empty result replaces
		// secondary, so an empty name keeps any earlier value, and reflection errors are ignored.
		if ("name" == method.name) {
			try {
				val name = method.invoke(primary as Annotation) as String
				if (name.isNotEmpty()) {
					secondary = name
				}
			} catch (_: IllegalAccessException) {
			} catch (_: InvocationTargetException) {
			}
		}
	}

	override fun trimMemory(level: Int) {
		val cache = secondary as LruCache<MemoryCache.Key, InternalValue>
		// Level 40 or above empties the cache; levels 10 through 19 halve it, e.g. size 8 is
		// trimmed to 4; other levels such as 5 or 30 leave it unchanged.
		if (level >= 40) {
			cache.evictAll()
		} else if (10 <= level && level < 20) {
			cache.trimToSize(cache.size() / 2)
		}
	}

	override fun onLoaded(result: LoadResult) {
		val single = primary as LanrotiaSingle
		// The load result is ignored; a task runs only when a cached file exists for the single's
		// key.
		val file = FileCache.fileFor(BeitieKeys.keyOf(single))
		if (file != null) {
			val holder = secondary as SingleActivity.SingleViewHolder
			// Launched on the IO dispatcher in the outer activity's lifecycleScope, so the task is
			// cancelled along with that scope.
			Launcher.launch(holder.`this$0`.lifecycleScope, AppDispatchers.io, null,
				SingleFileTask(file, single, holder.`this$0`, holder, null), 2)
		}
	}

	override fun adapt(call: HttpCall): Any {
		// With no executor the raw call is returned unchanged; otherwise callbacks are redirected
		// through the executor.
		val executor = secondary as Executor?
		return if (executor != null) ExecutorCall(executor, call) else call
	}

	fun checkAndUpdateLocalData() {
		Logger.info("LocalWebPayManager", "checkAndUpdateLocalData downloadListener onSuccess")
		val manager = secondary as LocalWebPayManager
		val data = primary as LocalData?

		if (data != null) {
			// data.bitmap carries the expected SHA-256 that the archive is checked against.
			val dataSha256 = data.bitmap
			Logger.info("LocalWebPayManager", "unzipAndCheckSHA256 dataSHA256:$dataSha256")
			try {

				// 在临时文件夹中查找 .zip 压缩包
				var fY: File? = null // zip
				var fN: File // folder

				var files  : Array<out File> = File(manager.tempDir).listFiles()
				// When several .zip files exist, the last in listFiles order wins, and that order
				// is not guaranteed.
				for (i in files.indices) {
					if (files[i].name.endsWith(".zip")) {
						fY = files[i]
					}
				}

				// 压缩包的 sha256 校验
				var fileSha256 = Tools.sha256(fY)
				Logger.info("LocalWebPayManager", "unzipAndCheckSHA256 fileSha256:$fileSha256")

				if (TextUtils.equals(fileSha256, dataSha256)) {
					// 解压 zip，重命名文件夹
					Logger.info("LocalWebPayManager", "unzipAndCheckSHA256 unzip")
					// The archive is extracted into tempDir itself; the whole tempDir is then
					// renamed to resultDir, after any old result folder is deleted, so the rename
					// can take that name.
					BitBlit.unzip(fY!!.absolutePath, manager.tempDir) // fY unzip to manager.tempDir
					fN = File(manager.resultDir) // 结果文件夹
					fY = File(manager.tempDir) // 解压文件夹
					if (fN.exists()) {
						FileUtils.deleteDir(manager.resultDir) // 清空结果文件夹
					}
					Logger.info("LocalWebPayManager", "unzipAndCheckSHA256 resultReNameTo:" + fY.renameTo(fN)) // 重命名解压文件夹为结果文件夹
				}
			} catch (th: Throwable) {
				// Failures are logged and reported, then execution falls through, so the updating
				// flag is still cleared.
				Logger.error(th)
				EventLogger.logException(manager.context, "biz", "LocalWebPayManager.unzipAndCheckSHA256Error", th)
			}
		}

		// 关闭解压标志位
		(secondary as LocalWebPayManager).updating = false
	}

	/**
	 * Builds the outcome together with the random value from secondary; if building throws
	 * JSONException, primary's callback is never called.
	 */
	fun sendResult(isSucc:Boolean, result:JSONObject?, cacheType:String?){
		try {
			(primary as ResultCallback).onResult(
				JSONObject().put("success", isSucc).put("random", secondary as String?).put("code", result).put("status", cacheType)
			)
		} catch (_: JSONException) {
		}
	}

	val hasRandom: Boolean
		get() = (secondary as String?) != null

	val jsonObject:JSONObject?
		get() {
			// Null or empty text returns null without logging; malformed text is logged and also
			// yields null.
			if (TextUtils.isEmpty(secondary as String?)) {
				return null
			}
			try {
				return JSONObject(secondary as String?)
			} catch (e: Exception) {
				Logger.error(e)
			}
			return null
		}

	override fun toString(): String {
		return when (this.kind) {
			// Kind 8 shows its creator map and kind 20 shows primary and secondary as envelope and
			// body; every other kind uses the default.
			8 -> {
				(this.primary as HashMap<*, *>).toString()
			}

			20 -> {
				"<Letter envelop=" + (this.primary as String?) + " body=" + (this.secondary as String?) + ">"
			}

			else -> {
				super.toString()
			}
		}
	}

	fun constructorFor(typeKey: TypeKey): com.google.gson.internal.i {
		val creators = primary as HashMap<Type, Any?>
		val type = typeKey.type
		// A non-null entry for the exact type, and then for the raw type, makes this throw
		// ClassCastException instead of returning a constructor.
		if (creators[type] != null) {
			throw ClassCastException()
		}
		val rawType: Class<*> = typeKey.rawType
		if (creators[rawType] != null) {
			throw ClassCastException()
		}
		var defaultConstructor: Adapter? = null
		try {
			// Only a no-argument constructor is looked up; if none exists the exception is
			// swallowed and the fallbacks below run.
			val declaredConstructor: AccessibleObject = rawType.getDeclaredConstructor()
			if (!declaredConstructor.isAccessible) {
				(secondary as AccessHelper).makeAccessible(declaredConstructor)
			}
			defaultConstructor = Adapter(declaredConstructor, 6)
		} catch (_: NoSuchMethodException) {
		}
		if (defaultConstructor != null) {
			return defaultConstructor
		}
		// Narrower interfaces are tested first because they also pass the wider checks, e.g. a
		// SortedSet raw type is also a Set and a Collection.
		val collectionConstructor: com.google.gson.internal.i? = if (Collection::class.java.isAssignableFrom(rawType)) {
			if (SortedSet::class.java.isAssignableFrom(rawType)) {
				Provider(21)
			} else if (EnumSet::class.java.isAssignableFrom(rawType)) {
				com.google.gson.internal.b(0, type)
			} else if (Set::class.java.isAssignableFrom(rawType)) {
				Provider(22)
			} else if (Queue::class.java.isAssignableFrom(rawType)) {
				Provider(23)
			} else {
				Provider(24)
			}
		} else if (Map::class.java.isAssignableFrom(rawType)) {
			if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
				Provider(25)
			} else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
				Provider(17)
			} else if (SortedMap::class.java.isAssignableFrom(rawType)) {
				Provider(18)
			} else if (type is ParameterizedType && !String::class.java.isAssignableFrom(
					com.google.gson.internal.a.g(com.google.gson.internal.a.b(type.actualTypeArguments[0])))) {
				// Map whose key type is not a String
				Provider(19)
			} else {
				// A raw Map without type arguments also lands here.
				Provider(20)
			}
		} else {
			null
		}
		if (collectionConstructor != null) {
			return collectionConstructor
		}
		// Final fallback: an allocator that creates instances without running a constructor, using
		// the first reflective route below that resolves.
		val allocatingConstructor = AllocatingConstructor()
		allocatingConstructor.rawType = rawType
		allocatingConstructor.type = type
		// Try Unsafe first, then the ObjectStreamClass and ObjectInputStream hooks
		val allocator: com.google.gson.internal.a = try {
			// sun.misc.Unsafe.allocateInstance creates an object without calling any constructor.
			val unsafeClass = Class.forName("sun.misc.Unsafe")
			val unsafeField = unsafeClass.getDeclaredField("theUnsafe")
			unsafeField.isAccessible = true
			val unsafe = unsafeField.get(null)
			val allocateInstance = unsafeClass.getMethod("allocateInstance", Class::class.java)
			k_2(allocateInstance, unsafe)
		} catch (e: Exception) {
			try {
				val getConstructorId = ObjectStreamClass::class.java.getDeclaredMethod("getConstructorId", Class::class.java)
				getConstructorId.isAccessible = true
				// The constructor id for Object is what ObjectStreamClass.newInstance needs to
				// allocate without running the target class's own constructors.
				val constructorId = getConstructorId.invoke(null, Any::class.java) as Int
				val newInstance = ObjectStreamClass::class.java
					.getDeclaredMethod("newInstance", Class::class.java, Int::class.javaPrimitiveType)
				newInstance.isAccessible = true
				com.google.gson.internal.l_2(newInstance, constructorId)
			} catch (e1: Exception) {
				try {
					val newInstance = ObjectInputStream::class.java
						.getDeclaredMethod("newInstance", Class::class.java, Class::class.java)
					newInstance.isAccessible = true
					com.google.gson.internal.m(newInstance)
				} catch (e2: Exception) {
					com.google.gson.internal.n_2()
				}
			}
		}
		allocatingConstructor.allocator = allocator
		return allocatingConstructor
	}


	companion object {
		@JvmField
		var instance: Worker? = null

		@JvmField
		var lastReport: DataReportResult? = null

		@JvmStatic
		@Throws(JSONException::class)
		fun uploadLogs(worker:Worker) {
			// Locks on worker so two uploads of the same folder can't interleave their reads and
			// deletes.
			synchronized(worker) {
				if (worker.primary != null && (worker.primary as File).exists() && (worker.primary as File).isDirectory && (worker.primary as File).list().isNotEmpty()) {
					val logDir = mutableListOf<String>()
					for (str in (worker.primary as File).list()) {
						logDir.add(str)
					}
					Collections.sort(logDir)
					// Sorted names put the newest last. With three files where the last is
					// today's, the second is sent and logCount becomes 2. With only today's file,
					// nothing is done.
					var currentLogFile = logDir[logDir.size - 1]
					var logCount = logDir.size
					if ((currentLogFile == SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().time) + ".log")) { // today log
						if (logDir.size < 2) return
						currentLogFile = logDir[logDir.size - 2]
						logCount -= 1
					}
					// currentLogFile -> logText
					val logText = BitBlit.readFile((worker.primary as File).absolutePath, currentLogFile)
					val jsonStr = try {
						JSONObject().apply {
							put("type", "id")
							put("error", logText)
						}.toString()
					} catch (_: Exception) {
						""
					}

					// A missing service, a thrown call or an empty reply all leave isSucc false.
					val reporter = Provider.rpcWorker
					var isSucc = false
					if (!Tools.isEmpty(jsonStr)) {
						val service = reporter.primary as BugTrackMessageService?
						if (service != null) {
							var result: String? =null
							try {
								result = service.logCollect(Tools.encode(jsonStr))
							} catch (_: Throwable) {
							}
							if (!Tools.isEmpty(result)) {
								val obj = JSONObject(result)
								isSucc = obj["success"] as Boolean
							}
						}
					}
					// keep the file that was not uploaded
					if (!isSucc) logCount -= 1
					// Deletes the first logCount sorted names. In the three-file case, success
					// removes both older files, while failure lowers logCount to 1 so the unsent
					// file stays for a retry.
					for (i2 in 0 until logCount) {
						logDir[i2].also { fileName -> File(worker.primary as File, fileName).delete() }
					}
				}
			}
		}
	}
}
