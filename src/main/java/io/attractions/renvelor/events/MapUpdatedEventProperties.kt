/*
 * Builds the property list for map-updated events as three closed variants. Each variant puts
 * "map", "versionFrom" and "status" first, then appends its own extra properties. A null
 * versionFrom is stored as the text "null", because Kotlin's toString on a null value returns that
 * string.
 */
package io.attractions.renvelor.events

import io.attractions.events.EventProperties
import io.attractions.events.EventProperty

import java.util.UUID

public sealed class MapUpdatedEventProperties(
    map: UUID,
    versionFrom: UUID?,
    status: String,
    vararg properties: EventProperty,
) : EventProperties(
    EventProperty.of("map", map.toString()),
    EventProperty.of("versionFrom", versionFrom.toString()),
    EventProperty.of("status", status),
    *properties
) {
    /**
     * Reports a completed update; the caller chooses the status text and any extra properties.
     */
    public class Success(
        map: UUID,
        versionFrom: UUID?,
        status: String,
        vararg properties: EventProperty,
    ) : MapUpdatedEventProperties(
        map,
        versionFrom,
        status,
        *properties
    )

    /**
     * Fixes the status to "error" and adds an "errorReason" property, so callers cannot pass a
     * different status.
     */
    public class Error(
        map: UUID,
        versionFrom: UUID?,
        errorReason: String,
    ) : MapUpdatedEventProperties(
        map,
        versionFrom,
        "error",
        EventProperty.of("errorReason", errorReason)
    )

    /**
     * Has the same shape as Success, so only the subclass type tells the two apart.
     */
    public class NoUpdateAvailable(
        map: UUID,
        versionFrom: UUID?,
        status: String,
        vararg properties: EventProperty,
    ) : MapUpdatedEventProperties(
        map,
        versionFrom,
        status,
        *properties
    )
}
