package io.attractions.utils

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A 'lazy' that also keeps a callback for clearing the value.
 */
class ResettableLazy<in T: Any, V>(
        private val closure: () -> V,
        val onClear: (V) -> Unit
) : ReadOnlyProperty<T, V> {

    var value: V? = null

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        // A null result is never cached, so closure runs again on the next read.
        return value ?: closure().also {
            value = it
        }
    }
}
