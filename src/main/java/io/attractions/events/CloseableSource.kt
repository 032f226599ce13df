package io.attractions.events

import java.io.Closeable

/**
 * The events of one flush, handed out [limit] at a time; closing it closes the files they are read from.
 */
internal class CloseableSource<out T>(val iterator: CloseableIterator<T>, val limit: Int) : Closeable {
	fun hasNext() = iterator.hasNext()

	override fun close() = iterator.close()
}
