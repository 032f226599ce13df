package com.alretra.android.wallet.screens

/**
 * Wraps a per-item lambda so it can be called with an index.
 *
 * This allows it to be used as a Key or ContentType lambda that returns the value
 * [content] gives for the item at the index passed to the lambda.
 */
class IndexedItemContent<T>(
    private val content: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {

    /**
     * An index outside items throws IndexOutOfBoundsException. content receives the item, never
     * the index.
     */
    override fun invoke(index: Int) = content(items[index])

}
