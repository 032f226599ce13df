/*
 * Map extensions in package kotlin.collections, grouped under the facade MapsKt, forward to
 * standard calls that copy a map without given keys, add pairs in bulk to a persistent map
 * builder, or build a sorted map using a comparator.
 */
@file:JvmMultifileClass
@file:JvmName("MapsKt")

package kotlin.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap

// Kotlin's MapsKt
fun <K, V> LinkedHashMap<K, V>.a(keys: Set<K>): Map<K, V> {
    return minus(keys)
}

fun <K, V> PersistentMap.Builder<K, V>.b(elements: Sequence<Pair<K, V>>) {
    putAll(elements)
}

fun <K, V> PersistentMap.Builder<K, V>.c(elements: Array<Pair<K, V>>) {
    putAll(elements)
}

// Kotlin's MapsJVMKt
fun <K, V> LinkedHashMap<K, V>.d(comparator: Comparator<in K>): java.util.SortedMap<K, V> {
    return toSortedMap(comparator)
}
