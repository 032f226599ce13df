package io.attractions.renvelor.model.opengl.locationmarker

import io.attractions.renvelor.MapView
import io.attractions.renvelor.model.color.Color4
import io.attractions.positioning.google.GoogleLocationId
import io.attractions.positioning.model.coordinate.LocationId
import io.attractions.positioning.model.coordinate.LocationProvider

data class LocationMarker(
    val locationProvider: LocationProvider,
    val color: Color4?,
) {
    /**
     * Markers for a Google source have no color of their own.
     */
    constructor(
        locationProvider: GoogleLocationId.GoogleLocationSource,
    ) : this(
        locationProvider = locationProvider,
        color = null,
    )

    /**
     * Fixed for every marker. It never reads color.
     */
    val displayColor = Color4(
        red = 0.0F,
        green = 122.0F / 255.0F,
        blue = 1.0F,
        alpha = 1.0F,
    )

    /**
     * Null when the provider is not itself a LocationId.
     */
    val locationId: LocationId? = locationProvider as? LocationId

    /**
     * Shows this marker on the map view; the view keeps its markers in a set, so attaching twice
     * shows it once.
     */
    fun attachToMapView(mapView: MapView) {
        val markers = mapView.locationMarkerManager.markersLiveData
        markers.value = markers.value + this
    }
}
