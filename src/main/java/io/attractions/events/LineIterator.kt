/*
 * Adapts a LineReader to an Iterator with one line of lookahead. hasNext reads a line and caches
 * it, so repeated calls consume nothing, and next returns the cached line. It never closes the
 * reader.
 */
package io.attractions.events

import java.util.NoSuchElementException

internal class LineIterator(
	private val reader: LineReader,
) : Iterator<String> {
	private var pending: String? = null

	override fun hasNext() = pending != null || run {
		pending = reader.readLine()
		pending != null
	}

	override fun next(): String {
		if (!hasNext()) throw NoSuchElementException()
		return pending.let { pending ->
			this.pending = null
			pending!!
		}
	}

	companion object
}
