/*
 * Yields at most source.limit items from the shared source iterator, so each instance forms one
 * chunk.
 */
package io.attractions.events

internal class LimitedIterator(private val source: CloseableSource<Any>) : Iterator<Any> {

    /**
     * index is never reset, so the next chunk needs a new instance, which continues from the same
     * source iterator.
     */
    private var index = 0

    override fun hasNext(): Boolean =
        index < source.limit && source.iterator.hasNext()

    override fun next(): Any {
        index++
        return source.iterator.next()
    }
}
