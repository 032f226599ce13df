/*
 * Each next call hands closure a fresh LimitedIterator over the one shared source; hasNext and
 * close delegate to that source.
 */
package io.attractions.events

internal open class SequenceCallIterator<T, U>(
    val source: CloseableSource<Any>,
    val closure: (LimitedIterator) -> U,
) : CloseableIterator<U> {
    override fun close() {
        source.close()
    }

    override fun hasNext(): Boolean {
        return source.hasNext()
    }

    override fun next(): U {
        return closure(LimitedIterator(source));
    }
}
