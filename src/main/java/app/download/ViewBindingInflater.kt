/*
 * Finds the ViewBinding class named as a generic type argument of c's superclass, or of a class
 * further up its chain. It then calls that class's static inflate(LayoutInflater) to build the
 * binding. The found Method is cached per class in inflaterCache, so the reflective walk runs once
 * per class.
 */
package app.download

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

object ViewBindingInflater {
    val inflaterCache = HashMap<Class<*>, Method>()
    fun inflateBinding(c: Class<*>, inflater: LayoutInflater): Any? {
        var inflate: Method? = null
        if (inflaterCache.containsKey(c)) {
            inflate = inflaterCache[c]
        } else {
            val genericSuperclass = c.genericSuperclass
            var typedArguments: MutableList<Class<*>>? = null
            if (genericSuperclass is ParameterizedType) {
                val actualTypeArguments = genericSuperclass.actualTypeArguments
                typedArguments = ArrayList(actualTypeArguments.size)
                for (argument in actualTypeArguments) {
                    // Every type argument must be a plain Class. A type variable or parameterized
                    // argument throws ClassCastException here.
                    typedArguments.add(argument as Class<*>)
                }
            }
            var superClass = c.superclass
            // 沿继承链向上查找实现了 ViewBinding 的泛型参数
            while (true) {
                // Only interfaces declared directly on the argument class count.
                if (typedArguments != null && typedArguments.isNotEmpty() && typedArguments.any { it.interfaces.contains(ViewBinding::class.java) }) {
                    val viewBindingClass = typedArguments.first { it.interfaces.contains(ViewBinding::class.java) }
                    inflate = viewBindingClass.getMethod("inflate", LayoutInflater::class.java)
                    inflaterCache[c] = inflate
                    break
                }
                if (superClass == Any::class.java || superClass == Any::class.java) {
                    throw RuntimeException("class ${c.canonicalName} has No Typed Parameters!")
                }
                // Runs once and serves as a breakable block. A non-generic superclass clears the
                // arguments, so the next pass moves on to its parent.
                do{
                    val gs = superClass.genericSuperclass
                    if (gs !is ParameterizedType) {
                        typedArguments = null
                        break
                    }
                    val typedA = gs.actualTypeArguments
                    typedArguments = ArrayList<Class<*>>(typedA.size)
                    for (argument in typedA) {
                        typedArguments.add(argument as Class<*>)
                    }
                }while(false)
                superClass = superClass.superclass
            }
        }
        // inflate is static, so the receiver is null.
        return inflate!!.invoke(null, inflater)
    }
}
