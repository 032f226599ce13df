/*
 * Identifies an event type by its name and property class; every name gets the CacheDuration.HOUR
 * rate limit.
 */
package io.attractions.events

abstract class EventName<P : EventProperties>(
	val name: String,
) {
	val rateLimit: CacheDuration = CacheDuration.HOUR

	open class NoProperties protected constructor(name: String) : EventName<EventProperties.EmptyEventProperties>(name)
}
