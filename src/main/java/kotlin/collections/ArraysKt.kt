@file:JvmMultifileClass
@file:JvmName("ArraysKt")

package kotlin.collections

import androidx.work.impl.model.b_2

import kotlinx.coroutines.internal.Symbol

/**
 * Resets every entry to false, keeping the size.
 */
fun BooleanArray.A() {
    fill(false)
}

fun Array<*>.B(sb: StringBuilder, transform: (Any?) -> CharSequence) {
    // For [1, 2] with toString this appends "<1, 2>", because joinTo's separator defaults to ", ".
    joinTo(sb, prefix = "<", postfix = ">", transform = transform)
}

// Each set bit of mask swaps the matching argument for its default value
fun ByteArray.C(separator: String?, prefix: String?, postfix: String?, limit: Int, transform: b_2?, mask: Int): String {
    return joinToString(
        separator = if ((mask and 1) != 0) ", " else separator!!,
        prefix = if ((mask and 2) != 0) "" else prefix!!,
        postfix = if ((mask and 4) != 0) "" else postfix!!,
        limit = if ((mask and 8) != 0) -1 else limit,
        transform = if ((mask and 32) != 0) null else transform as ((Byte) -> CharSequence)?
    )
}

fun CharArray.D(): String {
    // Joins with no separator. An empty array gives "".
    return joinToString("")
}

fun DoubleArray.E(): String {
    // No space after commas: [1.0, 2.5] gives "[1.0,2.5]".
    return joinToString(",", "[", "]")
}

fun FloatArray.F(): String {
    return joinToString(",", "[", "]")
}

fun IntArray.G(): String {
    return joinToString(",", "[", "]")
}

fun LongArray.H(): String {
    return joinToString(",", "[", "]")
}

// Each set bit of mask swaps the matching argument for its default value
fun Array<*>.I(separator: String?, prefix: String?, postfix: String?, transform: ((Any?) -> CharSequence)?, mask: Int): String {
    return joinToString(
        separator = if ((mask and 1) != 0) ", " else separator!!,
        prefix = if ((mask and 2) != 0) "" else prefix!!,
        postfix = if ((mask and 4) != 0) "" else postfix!!,
        limit = if ((mask and 8) != 0) -1 else 0,
        transform = if ((mask and 32) != 0) null else transform
    )
}

fun ShortArray.J(): String {
    return joinToString(",", "[", "]")
}

// The whole set is appended as one element
fun K(set: Set<*>?, array: Array<Any?>): Array<Any?> {
    return array.plus(set as Any?)
}

fun L(count: Int, array: IntArray) {
    // Only the first count entries are sorted. A count larger than the array size throws.
    array.sort(fromIndex = 0, toIndex = count)
}

/**
 * The array must be sorted. When element is missing, the result is -(insertion point) - 1.
 */
fun j(element: Float, array: FloatArray): Int {
    return array.binarySearch(element)
}

/**
 * copyInto throws if the source range or the destination space is out of bounds. Overlapping
 * ranges in one array are handled.
 */
fun CharArray.k(destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun FloatArray.l(destination: FloatArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * The destination offset comes first here, unlike the neighbouring copy helpers.
 */
fun IntArray.m(destinationOffset: Int, destination: IntArray, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun LongArray.n(destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun ShortArray.o(destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

// Each set bit of mask swaps the matching argument for its default value
fun ByteArray.p(destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int, mask: Int) {
    copyInto(
        destination,
        if ((mask and 2) != 0) 0 else destinationOffset,
        if ((mask and 4) != 0) 0 else startIndex,
        if ((mask and 8) != 0) size else endIndex
    )
}

fun LongArray.q(destination: LongArray, destinationOffset: Int) {
    copyInto(destination, destinationOffset)
}

// A set bit 3 of mask copies up to the end of the array
fun FloatArray.r(count: Int, destination: FloatArray, mask: Int): FloatArray {
    return copyInto(destination = destination, destinationOffset = 0, startIndex = 0, endIndex = if ((mask and 8) != 0) size else count)
}

// Each set bit of mask swaps the matching argument for its default value
fun IntArray.s(destinationOffset: Int, destination: IntArray, endIndex: Int, mask: Int): IntArray {
    return copyInto(
        destination = destination,
        destinationOffset = if ((mask and 2) != 0) 0 else destinationOffset,
        startIndex = 0,
        endIndex = if ((mask and 8) != 0) size else endIndex
    )
}

// A set bit 3 of mask copies up to the end of the array
fun Array<Any?>.t(destination: Array<Any?>, count: Int, mask: Int): Array<Any?> {
    return copyInto(destination = destination, destinationOffset = 0, startIndex = 0, endIndex = if ((mask and 8) != 0) size else count)
}

/**
 * toIndex beyond the array size throws instead of padding.
 */
fun u(toIndex: Int, array: FloatArray): FloatArray {
    return array.copyOfRange(fromIndex = 0, toIndex = toIndex)
}

/**
 * Skips the first 12 bytes. Shorter arrays give an empty list.
 */
fun ByteArray.v(): List<Byte> {
    return drop(12)
}

// Kotlin's ArraysKt
fun Array<*>.w(): List<*> {
    return dropLast(1)
}

// Kotlin's _ArraysJvmKt; a set bit 2 of mask fills up to the end of the array
fun x(element: Int, toIndex: Int, array: IntArray, mask: Int) {
    // The fill always starts at index 0.
    array.fill(element, 0, if ((mask and 4) != 0) array.size else toIndex)
}

// Kotlin's _ArraysJvmKt
fun LongArray.y(element: Long) {
    fill(element)
}

// Kotlin's _ArraysJvmKt
fun Array<Any?>.z(element: Symbol) {
    fill(element)
}
