/*
 * Carries the property list of a map-created event to the shared base class.
 */
package io.attractions.renvelor.events

import io.attractions.events.EventProperties
import io.attractions.events.EventProperty

public class MapCreatedEventProperties(properties: Array<EventProperty>) : EventProperties(properties = properties)
