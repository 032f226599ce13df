/*
 * Names the event that is raised when a map is updated.
 */
package io.attractions.renvelor.events

import io.attractions.events.EventName

public object MapUpdatedEventName : EventName<MapUpdatedEventProperties>("renveLor.map.updated")
