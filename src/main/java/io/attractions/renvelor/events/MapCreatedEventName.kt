/*
 * Names the event that is raised when a map is created.
 */
package io.attractions.renvelor.events

import io.attractions.events.EventName

public object MapCreatedEventName : EventName<MapCreatedEventProperties>("renveLor.map.created")
