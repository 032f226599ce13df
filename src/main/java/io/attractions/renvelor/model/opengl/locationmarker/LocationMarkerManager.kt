package io.attractions.renvelor.model.opengl.locationmarker

import io.attractions.positioning.model.coordinate.LocationId
import io.attractions.livedata.MutableLiveData
import io.attractions.livedata.map

class LocationMarkerManager {
    /**
     * Markers are kept in a set, so equal markers collapse into one.
     */
    val markers = MutableLiveData(setOf<LocationMarker>())

    /**
     * Same instance as markers, typed as the mutable live data.
     */
    val markersLiveData: MutableLiveData<Set<LocationMarker>> = markers

    /**
     * List view for drawing; order follows the set's iteration order.
     */
    val transformedMarkers = markersLiveData.map {
        it.toList()
    }

    /**
     * The location ids the markers follow; markers at a fixed location need none.
     */
    val locationIds = markersLiveData.map { markers ->
        markers.mapNotNull { it.locationProvider as? LocationId }
    }
}
