/*
 * Marker type shared by plain coordinates and LocationId, so callers can accept either.
 */
package io.attractions.positioning.model.coordinate

sealed interface GeographicCoordinateProvider
