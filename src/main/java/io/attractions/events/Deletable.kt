package io.attractions.events

/**
 * A stored batch of events that the flusher reads line by line and deletes once it is uploaded.
 */
internal interface Deletable {
	fun openReader(): LineReader

	fun delete()
}
