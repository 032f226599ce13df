/*
 * Map-side result type that adds cases for missing or exceeded map bounds alongside each
 * LocationResponse.
 */
package io.attractions.positioning.model.coordinate

interface LocationResponseOnMap {
    data object NoBounds : LocationResponseOnMap

    data object OutOfBounds : LocationResponseOnMap
}
