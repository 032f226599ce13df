package io.attractions.events

/**
 * Reports how many events of one name the rate limiter dropped within its window.
 */
internal object ApplicationDeduplicatedEvent : EventName<DeduplicatedEventProperties>("application.deduplicated")

internal class DeduplicatedEventProperties(vararg properties: EventProperty) : EventProperties(*properties)
