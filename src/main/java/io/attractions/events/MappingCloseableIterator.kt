/*
 * Lazily maps each element of the wrapped iterator to a Closeable and hands the results out one at
 * a time. A transformed value waits in current until next moves it to previous. The following call
 * to hasNext, next or close then closes it, so a caller may use each value only until it advances.
 */
package io.attractions.events

import java.io.Closeable

class MappingCloseableIterator<T, U: Closeable>(val wrapped: Iterator<T>, val transform: (T) -> U): CloseableIterator<U> {
    private var previous: ValueHolder<U>? = null
    private var current: ValueHolder<U>? = null

    private fun closePrevious() {
        previous?.value?.close()
        previous = null
    }

    override fun close() {
        closePrevious()
        current?.value?.close()
        current = null
    }

    override fun hasNext(): Boolean {
        closePrevious()
        if (current != null) {
            return true
        }

        if (wrapped.hasNext()) {
            // The transform runs in hasNext, so repeated hasNext calls reuse current instead of
            // consuming more elements.
            val transformed = transform(wrapped.next())
            current = ValueHolder(transformed)
            return true
        }

        return false
    }

    override fun next(): U {
        closePrevious()
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val next = current!!
        previous = next
        current = null
        return next.value
    }

    private class ValueHolder<Value>(val value: Value)
}
