/*
 * Wraps a one-argument function as a lifecycle Observer whose identity is that function. ptr only
 * selects which callback type the function is cast to before it is called or compared.
 */
package app.ui.compose

import androidx.lifecycle.Observer
import app.ui.lanrotia.WorkCallback
import app.ui2.ValueCallback
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function : Function1<*, *>, private val ptr : Int): Observer<Any>, FunctionAdapter {
    override fun onChanged(value : Any) {
        when(ptr) {
            0 -> (function as ValueCallback)(value)
            else -> (function as WorkCallback)(value)
        }
    }

    /**
     * Another observer is equal when it is also a FunctionAdapter whose functionDelegate equals
     * this function, so two wrappers around one callback match. hashCode uses the same function,
     * which keeps it consistent with equals.
     */
    override fun equals(other: Any?) = when(ptr) {
        0 -> other is Observer<*> && (other is FunctionAdapter && (this.function as ValueCallback).equals(other.functionDelegate))
        else -> other is Observer<*> && (other is FunctionAdapter && (this.function as WorkCallback).equals(other.functionDelegate))
    }

    override fun hashCode() : Int {
        return when(ptr) {
            0 -> (this.function as ValueCallback).hashCode()
            else -> (this.function as WorkCallback).hashCode()
        }
    }

    override val functionDelegate: Function<*>
        get() = when(ptr) {
            0 -> function as ValueCallback
            else -> function as WorkCallback
        }
}
