/*
 * Holds a LocationResponse together with a nanosecond elapsed-realtime timestamp as an immutable
 * value, with equality, hashing and text form all built from both fields.
 */
package app.location

import io.attractions.positioning.model.coordinate.LocationResponse

class LocationWrapper(
    val locationResponse: LocationResponse,
    val elapsedRealtimeNanos: Long
) {
    /**
     * Two wrappers are equal only when the response and the timestamp both match, so the same fix
     * reported at two times counts as distinct.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is LocationWrapper -> false
        locationResponse != other.locationResponse -> false
        else -> elapsedRealtimeNanos == other.elapsedRealtimeNanos
    }

    override fun hashCode(): Int {
        var result = locationResponse.hashCode()
        result = 31 * result + elapsedRealtimeNanos.hashCode()
        return result
    }

    override fun toString(): String {
        return "Wrapper(" +
                "locationResponse=$locationResponse, " +
                "elapsedRealtimeNanos=$elapsedRealtimeNanos)"
    }
}
