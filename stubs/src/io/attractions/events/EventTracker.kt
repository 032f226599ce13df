// Stands for the map engine's analytics event tracker (the tree's io/attractions/events queue: rate limiter,
// file-backed event queue and flusher to the map vendor's analytics service). Analytics are not rebuilt: an
// event is taken and nothing is recorded or sent.
package io.attractions.events

object EventTracker {
	fun <P : EventProperties> track(eventName: EventName<P>, eventProperties: P) {
	}
}
