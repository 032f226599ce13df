/*
 * Throttles events per name on its own handler thread before handing them to an EventEnqueuer. For
 * each name it keeps the timestamps of accepted events. An event is dropped when the entries
 * inside the rate limit window reach the limit's timeoutSeconds value, and the drop is counted on
 * the oldest entry. A later cleanup message reports those drops as a tracked event.
 */
package io.attractions.events

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import kotlin.random.Random

internal class RateLimiter {
	val eventWhat = Random.nextInt()
	private val dropWhat = Random.nextInt()
	@JvmField
	internal val thread = HandlerThread("EventRateLimitingThread").also { it.start() }

	private class RateWindowEntry(
		val timestampMillis: Long,
	) {
		var count: Int = 0
	}

	/**
	 * Read and written only inside handleMessage, so all access happens on the handler thread.
	 */
	private val countsByName = mutableMapOf<EventName<*>, MutableList<RateWindowEntry>>()
	@JvmField
	internal val dispatcher = EventEnqueuer()

	@JvmField
	val handler: Handler = object : Handler(thread.looper) {
		override fun handleMessage(msg: Message) {
			when (msg.what) {
				eventWhat -> {
					val event = msg.obj as Event<*>
					val name = event.name
					val timestamp = event.timestamp
					val entries = countsByName.getOrPut(name) { mutableListOf() }

					// Check the rate limit for the event
					val newCounts = entries.filter { it.timestampMillis > timestamp - name.rateLimit.timeoutMillis }
					// Example: with a limit of 3 and three accepted entries still in the window, a
					// fourth event increments the oldest entry's count and is not enqueued.
					if (newCounts.size >= name.rateLimit.timeoutSeconds) {
						// If exceeded, drop the event and update count
						val entry = newCounts.minByOrNull { it.timestampMillis }!!
						entry.count++

						// Reschedule drop for this (rate-limited) event count
						removeMessages(dropWhat, name)
						// Removing pending messages first keeps at most one cleanup per name;
						// Handler sends a negative delay as zero.
						sendMessageDelayed(
							obtainMessage(dropWhat, name),
							entry.timestampMillis + name.rateLimit.timeoutMillis - System.currentTimeMillis(),
						)
					} else {
						entries.add(RateWindowEntry(timestamp))
						dispatcher.handler.sendMessage(
							dispatcher.handler.obtainMessage(dispatcher.enqueueMessageId, event),
						)
					}
				}
				dropWhat -> {
					// Cleanup the set of dropped events
					val eventName = msg.obj as EventName<*>
					// The list exists because the event branch created it before it scheduled this
					// message.
					val entries = countsByName[eventName]!!
					val now = System.currentTimeMillis()
					val expired = entries.filter { it.timestampMillis < now - eventName.rateLimit.timeoutMillis }
					entries.removeAll(expired)

					// If any events were dropped, report it
					val dropped = expired.sumOf { it.count }
					if (dropped > 0) {
						// The report goes back through EventTracker, so it is itself rate limited
						// under its own name.
						EventTracker.track(
							ApplicationDeduplicatedEvent,
							DeduplicatedEventProperties(
								EventProperty.of("eventName", eventName.name),
								EventProperty.DroppedCountProperty(value = dropped),
							),
						)
					}
				}
			}
		}
	}
}
