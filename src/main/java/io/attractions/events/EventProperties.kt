/*
 * Holds an event's properties as a fixed array; EmptyEventProperties carries none.
 */
package io.attractions.events

open class EventProperties(vararg val properties: io.attractions.events.EventProperty) {
	object EmptyEventProperties : EventProperties()
}
