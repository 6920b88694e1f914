/*
 * Supplies three fold operations over a coroutine context, picked by kind. The counter tallies
 * ThreadContextElements, the finder keeps the first one it meets, and the updater applies each one
 * to the current thread and records what it replaced in a ThreadState. Each takes the accumulator
 * as p1 and the element as p2.
 */
package app.support2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ContextFolder(private val kind: Int) : (Any?, Any?) -> (Any?) {
    override fun invoke(p1: Any?, p2: Any?): Any? = when(kind) {
        0 -> {
            val _this: Any? = p1
            val element: CoroutineContext.Element = p2 as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                // Counts thread context elements; a count of 0 yields the element itself
                val count = _this as? Int ?: 1
                // So an accumulator of 2 becomes 3, and a non-Int accumulator counts as 1 and
                // becomes 2.
                if (count == 0) element else count + 1
            } else _this
        }

        1 -> {
            val _this: ThreadContextElement<*>? = p1 as ThreadContextElement<*>?
            val element: CoroutineContext.Element = p2 as CoroutineContext.Element
            // Once an element is held it is kept, so the first one in fold order wins.
            val finder: ThreadContextElement<*>? = when {
                _this == null -> element as? ThreadContextElement<*>
                else -> _this
            }
            finder
        }

        else -> {
            val _this: ThreadState = p1 as ThreadState
            val element: CoroutineContext.Element = p2 as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                val threadState: ThreadState = _this
                val previousValue: Any? = element.updateThreadContext(threadState.context)
                // The old value and the element share this slot index, so both arrays need room at
                // it or the write throws.
                val index = threadState.index
                threadState.values[index] = previousValue
                threadState.index = index + 1
                threadState.elements[index] = element
            }
            _this
        }
    }
    companion object {
        @JvmField
        val counter : ContextFolder = ContextFolder(0)
        @JvmField
        val finder : ContextFolder = ContextFolder(1)
        @JvmField
        val updater : ContextFolder = ContextFolder(2)
    }
}
