/*
 * Wraps a CloseableIterator, applies closure to each element and skips elements whose result is
 * null. hasNext pulls from the source until it gets a non-null result and parks it in pending, so
 * repeated hasNext calls consume nothing more. next hands out pending and clears it, and close
 * passes straight to the source.
 */
package io.attractions.events

import java.util.NoSuchElementException

internal open class NonNullMappingIterator<T, U>(
    val iterator: CloseableIterator<T>,
    val closure: (T) -> U?,
) : CloseableIterator<U> {
    private var pending: ValueHolder<U>? = null

    override fun close() {
        iterator.close()
    }

    override fun hasNext(): Boolean {
        if (this.pending != null) {
            return true;
        }
        while (iterator.hasNext()) {
            val next = iterator.next();
            val transformed = closure(next)
            if (transformed == null) {
                continue
            }
            this.pending = ValueHolder(transformed);
            return true;
        }
        return false;
    }

    override fun next(): U {
        if (!hasNext()) {
            throw NoSuchElementException();
        }
        val pending = this.pending!!
        this.pending = null
        return pending.value;
    }

    private class ValueHolder<T>(val value: T)
}
