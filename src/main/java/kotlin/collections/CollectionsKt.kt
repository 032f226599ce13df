/*
 * Extension functions in package kotlin.collections, grouped under the facade CollectionsKt, each
 * forward to a single standard library call: sorting, conversion to primitive arrays, chunking,
 * binary search, joining, bulk add or remove, minimum, reversal and shuffling. They share no state
 * and need no call order.
 */
@file:JvmMultifileClass
@file:JvmName("CollectionsKt")

package kotlin.collections

import androidx.compose.foundation.lazy.layout.j_2
import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet
import androidx.navigation.NavBackStackEntry

import java.security.SecureRandom
import java.util.TreeSet

// Kotlin's _CollectionsKt
fun <T : Comparable<T>> ArrayList<T>.A(): List<T> {
    // This returns a new sorted list and leaves the receiver unchanged.
    return sortedDescending()
}

// Kotlin's _CollectionsKt
fun List<Boolean>.B(): BooleanArray {
    return toBooleanArray()
}

// Kotlin's _CollectionsKt
fun List<Double>.C(): DoubleArray {
    return toDoubleArray()
}

// Kotlin's _CollectionsKt
fun List<Float>.D(): FloatArray {
    return toFloatArray()
}

// Kotlin's _CollectionsKt
fun <T> ArrayList<T>.E(): HashSet<T> {
    return toHashSet()
}

// Kotlin's _CollectionsKt
fun ArrayList<Short>.F(): ShortArray {
    return toShortArray()
}

// Kotlin's _CollectionsKt
fun <T> Iterable<T>.G(): List<List<T>> {
    // The input is split into consecutive chunks of 20, and partialWindows keeps a shorter last
    // chunk, so 45 elements give chunks of 20, 20 and 5; an empty input gives an empty list.
    return windowed(size = 20, step = 20, partialWindows = true)
}

// Kotlin's CollectionsKt
fun <T> TreeSet<T>.H(transform: j_2) {
    // Windows of two adjacent elements in the set's sort order step by one, so {1, 3, 7} calls
    // transform on [1, 3] and [3, 7]; a set with fewer than two elements makes no call.
    windowed(2, transform = transform as (List<T>) -> Any?)
}

fun <T> MutableCollection<T>.c(elements: Iterable<T>) {
    addAll(elements)
}

fun <T> MutableCollection<T>.d(elements: Sequence<T>) {
    addAll(elements)
}

fun <T> MutableCollection<T>.e(elements: Array<T>) {
    addAll(elements)
}

// Kotlin's _CollectionsKt
fun <T> Collection<T>.f(predicate: (T) -> Boolean): Boolean {
    return all(predicate)
}

// Kotlin's ReversedViewsKt
fun <T> ArrayList<T>.g(): List<T> {
    return asReversed()
}

// Kotlin's _CollectionsKt
fun ArrayList<Float>.h(): Double {
    return average()
}

fun <T> List<T>.i(high: Int, comparison: (T) -> Int): Int {
    // Only indices 0 until high are searched, and that range must be sorted to agree with
    // comparison; a miss returns -(insertion point) - 1, so an insertion point of 2 gives -3.
    return binarySearch(0, high, comparison)
}

fun <T : Comparable<T>> List<T>.j(element: T): Int {
    // The list must be sorted ascending; when elements are equal, any one of their indices may be
    // returned.
    return binarySearch(element)
}

fun <T> List<T>.k(comparison: (T) -> Int): Int {
    return binarySearch(comparison = comparison)
}

// Kotlin's _CollectionsKt
fun <T> List<T>.l(): List<T> {
    // An empty list gives an empty list, not an error.
    return dropLast(1)
}

fun Iterable<Any?>.m(element: NavBackStackEntry?): Int {
    // This returns -1 when element is absent; a null element matches the first null entry.
    return indexOf(element)
}

// Kotlin's _CollectionsKt; each set bit of mask swaps the matching argument for its default value
fun <T> Iterable<T>.n(buffer: StringBuilder, separator: String?, prefix: String?, postfix: String?, transform: ((T) -> CharSequence)?, mask: Int): Appendable {
    // For any bit left clear, the matching argument must be non-null because it is forced with !!;
    // for example, mask 2 uses ", " even if separator is null.
    return joinTo(
        buffer,
        separator = if ((mask and 2) != 0) ", " else separator!!,
        prefix = if ((mask and 4) != 0) "" else prefix!!,
        postfix = if ((mask and 8) != 0) "" else postfix!!,
        limit = if ((mask and 16) != 0) -1 else 0,
        transform = if ((mask and 64) != 0) null else transform
    )
}

// Kotlin's _CollectionsKt; each set bit of mask swaps the matching argument for its default value
fun <T> Iterable<T>.o(separator: CharSequence?, prefix: String?, postfix: String?, transform: ((T) -> CharSequence)?, mask: Int): String {
    return joinToString(
        separator = if ((mask and 1) != 0) ", " else separator!!,
        prefix = if ((mask and 2) != 0) "" else prefix!!,
        postfix = if ((mask and 4) != 0) "" else postfix!!,
        limit = if ((mask and 8) != 0) -1 else 0,
        transform = if ((mask and 32) != 0) null else transform
    )
}

// Kotlin's _CollectionsKt
fun <T, R> Collection<T>.p(transform: (T) -> R): List<R> {
    return map(transform)
}

// Kotlin's _CollectionsKt
fun <T : Comparable<T>> ArrayList<T>.q(): T? {
    // This returns null for an empty list.
    return minOrNull()
}

// Kotlin's _CollectionsKt
fun <T> ArrayList<T>.r(comparator: Comparator<in T>): T? {
    return minWithOrNull(comparator)
}

fun <T> MutableCollection<T>.s(elements: Iterable<T>) {
    // Every element of the receiver that equals one in elements is removed in place.
    removeAll(elements)
}

fun <T> MutableCollection<T>.t(elements: Sequence<T>) {
    removeAll(elements)
}

fun <T> MutableCollection<T>.u(elements: Array<T>) {
    removeAll(elements)
}

// Kotlin's MutableCollectionsKt
fun <T> MutableList<T>.v(predicate: (T) -> Boolean) {
    // Each element for which predicate returns true is removed in place.
    removeAll(predicate)
}

fun <T> PersistentSet.Builder<T>.w(elements: Iterable<T>) {
    retainAll(elements)
}

// Kotlin's MutableCollectionsKt
fun <T> java.util.AbstractSet<T>.x(predicate: (T) -> Boolean) {
    // Only elements for which predicate returns true are kept.
    retainAll(predicate)
}

// Kotlin's CollectionsJVMKt
fun <T> Iterable<T>.y(random: SecureRandom): List<T> {
    // This returns a new shuffled list and leaves the receiver in its original order.
    return shuffled(random)
}

// Kotlin's CollectionsJVMKt
fun <T> ArrayList<T>.z(): List<T> {
    return shuffled()
}
