package io.attractions.events

internal open class SequenceCallIterator<T, U>(
    val iterator: CloseableSource<Any>,
    val closure: (LimitedIterator) -> U,
) : CloseableIterator<U> {
    override fun close() {
        iterator.close()
    }

    /**
     * hasNext and close delegate to the shared source. Each next hands closure a new
     * LimitedIterator over it.
     */
    override fun hasNext(): Boolean {
        return iterator.hasNext()
    }

    override fun next(): U {
        return closure(LimitedIterator(iterator));
    }
}
