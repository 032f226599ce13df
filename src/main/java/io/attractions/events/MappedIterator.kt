/*
 * Flattens a closeable source by mapping each element to an inner iterator and yielding the inner
 * items in order, skipping elements whose iterator is empty. It peeks one item ahead, and closing
 * it closes only the source.
 */
package io.attractions.events

import java.util.NoSuchElementException

internal class MappedIterator<S, T>(
	private val source: io.attractions.events.CloseableIterator<S>,
	private val mapper: (S) -> Iterator<T>,
) : io.attractions.events.CloseableIterator<T> {
	private var current: Iterator<T>? = null
	/**
	 * Boxing the peeked item lets a null value of T be told apart from having nothing peeked.
	 */
	private class Box<T>(val value: T)

	private var peeked: Box<T>? = null

	override fun close() {
		source.close()
	}

	override fun hasNext(): Boolean {
		if (peeked != null) {
			return true
		}
		var box: Box<T>? = null
		if (current != null && current!!.hasNext()) {
			box = Box(current!!.next())
		} else {
			current = null
			while (source.hasNext()) {
				val next = source.next()
				val iterator = mapper(next)
				if (iterator.hasNext()) {
					current = iterator
					box = Box(current!!.next())
					break
				}
			}
		}
		peeked = box
		return peeked != null
	}

	override fun next(): T {
		if (!hasNext()) throw NoSuchElementException()
		return peeked.let { box ->
			peeked = null
			box!!.value
		}
	}

	companion object
}
