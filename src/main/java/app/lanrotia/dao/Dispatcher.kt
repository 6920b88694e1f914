// OkHttp's AsyncCall, which the dispatcher part drives, is internal to OkHttp.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.lanrotia.dao

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.room.RoomDatabase
import app.garranex.compose.DataProvider
import coil.ComponentRegistry
import coil.ImageLoader
import coil.request.DefaultRequestOptions
import okhttp3.Call
import okhttp3.internal.connection.RealCall.AsyncCall
import okhttp3.internal.okHttpName
import okhttp3.internal.threadFactory
import com.galterel.shufa.data.CollectionRoomDatabase_Impl
import org.json.JSONException
import org.json.JSONObject
import java.io.InterruptedIOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Holds four untyped slots whose meaning depends on the constructor: prefs wrapper, Room
 * collection DAO, call queues with an executor, image loader setup or device record. Methods cast
 * the slots to what their own constructor stored, so mixing forms throws ClassCastException.
 */
class Dispatcher {
    /**
     * The opened SharedPreferences, insertion adapter, waiting-call deque, request options or
     * market name, depending on the constructor.
     */
    var prefs: Any? = null

    /**
     * The prefs file name, database, lazily made thread pool, application context or manufacturer.
     */
    var source: Any? = null

    /**
     * The prefs Context, delete/update adapter, a deque counted with running calls, null or model.
     */
    val store: Any?

    var state: Any? = null

    /** The database of the collection DAO form. */
    val db: RoomDatabase
        get() = source as RoomDatabase

    companion object {
        @JvmStatic
        fun typeToString(dispatcher: Dispatcher, type: CollectionType?): String? {
            // Null maps to null; ordinal 0 gives "Lanrotia", 1 gives "Single", and any later
            // constant throws.
            return if (type == null) null else when (type.ordinal) {
                0 -> "Lanrotia"
                1 -> "Single"
                else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $type")
            }
        }

        @JvmStatic
        fun getConverter(dispatcher: Dispatcher): DateParser {
            // The converter is looked up once and cached in state; the lock stops two binds from
            // both looking it up. Needs the database form.
            return synchronized(dispatcher) {
                if (dispatcher.state == null) {
                    dispatcher.state = (dispatcher.source as CollectionRoomDatabase_Impl)
                        .getTypeConverter(DateParser::class.java)
                }
                dispatcher.state as DateParser
            }
        }
    }

    constructor(context: Context?, name: String) {
        prefs = null
        state = null
        source = name
        store = context
        prefs = context?.getSharedPreferences(name, 0)
    }

    constructor(database: CollectionRoomDatabase_Impl) {
        source = database
        prefs = InsertionAdapter(this, database, 0)
        store = EntityDeleteUpdateAdapter(database, 0)
        // The update adapter is created but not kept.
        UpdateAdapter(this, database, 0)
    }

    constructor() {
        prefs = ArrayDeque<Any>()
        state = ArrayDeque<Any>()
        store = ArrayDeque<Any>()
    }

    constructor(context: Context) {
        source = context.applicationContext
        prefs = DefaultRequestOptions()
        state = null
        store = null
    }

    constructor(manufacturer: String, marketName: String, codename: String, model: String) {
        source = manufacturer
        prefs = marketName
        state = codename
        store = model
    }

    @Throws(JSONException::class)
    constructor(json: JSONObject) {
        source = json.getString("manufacturer")
        prefs = json.getString("market_name")
        state = json.getString("codename")
        store = json.getString("model")
    }

    /**
     * Needs the prefs form; a missing key also reads as the empty default.
     */
    fun getString(key: String): String? {
        (prefs as SharedPreferences?)?.let { prefs ->
            val string = prefs.getString(key, "")
            // The result is never null: it is an empty string when prefs is absent or when the stored
            // value is empty.
            if (!TextUtils.isEmpty(string)) {
                return string
            }
        }
        return ""
    }

    /**
     * Commits removals staged by remove, then reopens prefs from the saved context and file name.
     * The editor stays cached in state for later removes.
     */
    fun commitAndReload() {
        System.currentTimeMillis()
        (state as SharedPreferences.Editor?)?.commit()
        if (prefs != null) {
            (store as Context?)?.let {
                prefs = it.getSharedPreferences(
                    source as String?,
                    0
                )
            }
        }
    }

    fun remove(key: String) {
        // Empty keys and "t" are ignored; the removal is only staged in the editor until
        // commitAndReload, and with null prefs nothing happens.
        if (!TextUtils.isEmpty(key) && key != "t") {
            if (state == null) {
                state = (prefs as SharedPreferences?)?.edit()
            }
            (state as SharedPreferences.Editor?)?.remove(key)
        }
    }

    /**
     * Needs the Context form; a registry in state is reused, else an empty one is built.
     */
    fun createLoader(): ImageLoader {
        // Coil's builder makes the default memory and disk caches itself.
        @Suppress("UNCHECKED_CAST")
        val callFactoryLazy = DataProvider(5) as () -> Call.Factory
        var registry = state as ComponentRegistry?
        if (registry == null) {
            registry = ComponentRegistry()
        }
        val context = source as Context
        return ImageLoader.Builder(context).callFactory(callFactoryLazy).components(registry).build()
    }

    /**
     * Locked, so callers share one pool: no core threads, no thread limit, 60 second idle timeout;
     * the SynchronousQueue holds nothing, so each execute reuses an idle thread or starts one.
     */
    @get:Synchronized
    val executorService: ExecutorService
        get() {
            if (source == null) {
                val unit = TimeUnit.SECONDS
                val queue = SynchronousQueue<Runnable>()
                val name = okHttpName + " Dispatcher"
                val threadFactory = threadFactory(name, false)
                source = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, unit, queue, threadFactory)
            }
            return source as ExecutorService
        }

    /**
     * A call missing from the deque throws AssertionError; promoteCalls runs after the lock is
     * released since it locks by itself.
     */
    fun removeFromQueue(deque: ArrayDeque<Any>, call: Any) {
        synchronized(this) {
            if (!deque.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        promoteCalls()
    }

    internal fun finishCall(asyncCall: AsyncCall) {
        // Dropping the per-host counter first lets the following promoteCalls see the freed slot.
        asyncCall.callsPerHost.decrementAndGet()
        this.removeFromQueue(state as ArrayDeque<Any>, asyncCall)
    }

    fun promoteCalls() {
        val list: MutableList<AsyncCall> = ArrayList()
        synchronized(this) {
            val i = (prefs as ArrayDeque<AsyncCall>).iterator()
            while (i.hasNext()) {
                val asyncCall = i.next()
                // At most 64 running calls in total and fewer than 5 per call counter.
                if ((state as ArrayDeque<*>).size >= 64) {
                    break
                }
                // Example: with 63 running calls one more eligible call is promoted, then the loop
                // stops; a call whose counter reads 5 is skipped but stays queued.
                if (asyncCall.callsPerHost.get() < 5) {
                    i.remove()
                    asyncCall.callsPerHost.incrementAndGet()
                    list.add(asyncCall)
                    (state as ArrayDeque<Any>).add(asyncCall)
                }
            }
            runningCallsCount()
        }
        // Calls are started outside the lock, one executor call each.
        val size = list.size
        for (index in 0 until size) {
            val asyncCall = list[index]
            val executor: Executor = executorService
            val call = asyncCall.call
            try {
                try {
                    executor.execute(asyncCall)
                    // Accepted calls skip finishCall here; finishCall must be called for them
                    // later.
                    continue
                } catch (rejectedExecutionException: RejectedExecutionException) {
                    // A rejecting executor fails the call with the rejection as cause; finishCall
                    // below frees its slot, even if this path throws.
                    val ioException = InterruptedIOException("executor rejected")
                    ioException.initCause(rejectedExecutionException)
                    call.noMoreExchanges(ioException)
                    asyncCall.responseCallback.onFailure(call, ioException)
                }
            } catch (throwable: Throwable) {
                this.finishCall(asyncCall)
                throw throwable
            }
            this.finishCall(asyncCall)
        }
    }

    @Synchronized
    fun runningCallsCount(): Int {
        // Sums the state and store deques under the lock.
        return (state as ArrayDeque<*>).size + (store as ArrayDeque<*>).size
    }
}
