package kotlin.sequences

import kotlin.collections.ArrayDeque
import kotlin.text.b_2

// Helper for Sequence.contains
fun q(sequence: Sequence<String>, element: String): Boolean {
    // Stops at the first match, so only the elements up to it are consumed.
    return sequence.contains(element)
}

/**
 * Creates a sequence that returns the specified initial value and generates the next value using the specified function.
 */
fun r(seed: b_2, nextFunction: (b_2) -> b_2?): Sequence<b_2> =
    generateSequence(seed, nextFunction)

// Helper for Sequence.joinToString; each set bit of mask makes that argument
// (1 separator, 2 prefix, 32 transform) fall back to joinToString's default
fun s(
    sequence: Sequence<*>,
    separator: String?,
    prefix: String?,
    transform: ((Any?) -> CharSequence)?,
    mask: Int
): String {
    // With bit 1 clear, a null separator is joined in as the text "null", because toString() on
    // null gives that.
    val usedSeparator: CharSequence = if ((mask and 1) != 0) ", " else separator.toString()
    val usedPrefix: CharSequence = if ((mask and 2) != 0) "" else prefix.toString()
    val usedTransform = if ((mask and 32) != 0) null else transform
    return sequence.joinToString(usedSeparator, usedPrefix, transform = usedTransform)
}

// Helper for Sequence.toCollection
fun <T> t(sequence: Sequence<T>, destination: ArrayDeque<T>): Collection<T> {
    // Adds after whatever destination already holds and returns that same deque.
    return sequence.toCollection(destination)
}
