package io.attractions.utils

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Like [kotlin.lazy], but the initialisation is independent of the object instance.
 *
 * The following example:
 *
 * class Test {
 *     val mainThread: Looper by LazyProperty {
 *         getMainLooper()
 *     }
 * }
 *
 * can also be written as:
 *
 * class Test {
 *     val mainThread: Looper by LazyProperty(::getMainLooper)
 * }
 */
class LazyProperty<in T, V>(closure: () -> V) : ReadOnlyProperty<T, V> {

    private var value: V? = null
    private var closure: (() -> V)? = closure

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        val v = value
        val initializer = closure
        // Note: It's not recursion-safe (i.e. if getValue is called recursively during initialization) and
        // may be called more than once.
        if (v == null && initializer != null) {
            val newValue = initializer()
            value = newValue
            // Dropping the closure releases whatever it captured once the value is stored.
            closure = null
            return newValue
        }
        // If the initializer returned null, closure is already cleared, so this read throws
        // NullPointerException.
        return v!!
    }
}
