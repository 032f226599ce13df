package io.attractions.positioning.model.opengl.location

import io.attractions.livedata.LiveData
import io.attractions.livedata.MutableLiveData
import io.attractions.positioning.model.coordinate.LocationId
import io.attractions.positioning.model.coordinate.LocationResponse

/**
 * Holds the LiveData objects of different Locations, keyed by their [LocationId].
 */
object GlobalLocationManager {
    /**
     * Starts as an empty map rather than null; each entry is itself a LiveData for one location.
     */
    val locations = MutableLiveData<Map<LocationId, LiveData<LocationResponse>>>(emptyMap())
}
