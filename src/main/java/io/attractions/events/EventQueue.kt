package io.attractions.events

import android.util.Log
import io.attractions.utils.ApplicationContext
import java.io.File
import kotlin.io.appendText
import kotlin.io.writeText
import org.json.JSONException

/**
 * Simpler interface for all of the write operations needed by [io.attractions.events.EventEnqueuer]
 */
internal interface EventQueue {
	/**
	 * Pushes the provided [event] onto a persistent event queue.
	 *
	 * The implementation has no guarantees about the order in which events are dequeued, only
	 * that it eventually returns all events that are enqueued.
	 *
	 * @return Whether previously enqueued events (previous calls to this method) were attempted for
	 * dequeueing and are now cleared. Implementations should return true when events are first enqueued to an
	 * event queue, so the consumer doesn't need to deal with "no event queue initialized" state.
	 */
	fun enqueue(
		event: Event<*>,
	): Boolean

	/**
	 * Reports the timestamp of the oldest event queued and not yet cleared.
	 */
	val oldestTimestamp: Long?

	/**
	 * Defers to a file-backed delegate that is created lazily when the first event is enqueued.
	 */
	class LazyEventQueue : EventQueue {
		// Null until the first enqueue. After that, every event goes to this single file-backed
		// queue.
		private var delegate: io.attractions.events.EventQueue.FileEventQueue? = null
		override fun enqueue(event: Event<*>): Boolean {
			val delegate = delegate
			if (delegate != null) {
				delegate.enqueue(event)
				// Returns false because a queue already existed. Only the very first call returns
				// true, as the interface requires.
				return false
			}
			this.delegate = FileEventQueue(event = event)
			return true
		}

		override val oldestTimestamp: Long?
			get() = delegate?.timestamp
	}

	class FileEventQueue(
		val timestamp: Long,
		val file: File,
	) : io.attractions.events.EventQueue, io.attractions.events.Deletable {
		/**
		 * The file is named after the first event's timestamp, so two queues created with the same
		 * timestamp share one file.
		 */
		constructor(event: Event<*>) : this(
			timestamp = event.timestamp,
			file = File(ApplicationContext.cacheDir, "io.attractions.events/events/" + event.timestamp),
		) {
			file.parentFile?.mkdirs()
			file.createNewFile()
			enqueue(event)
		}

		override val oldestTimestamp: Long
			get() = timestamp

		override fun delete() {
			file.delete()
		}

		/**
		 * The first write truncates whatever the file held. Later writes append, one JSON object
		 * per line.
		 */
		private var firstWrite = true
		override fun enqueue(event: Event<*>): Boolean {
			try {
				if (firstWrite) {
					file.writeText("${event.toJson()}\n")
					firstWrite = false
				} else {
					file.appendText("${event.toJson()}\n")
				}
			} catch (e: JSONException) {
				Log.w("EventQueue", "Failed to enqueue event: ${event.name}", e)
			}
			return false
		}

		override fun openReader() = LineReader.Companion.FileLineReader(file)
	}
}
