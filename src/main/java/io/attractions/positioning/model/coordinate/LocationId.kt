/*
 * Location identifier that serves as both a coordinate source and a location provider.
 */
package io.attractions.positioning.model.coordinate

interface LocationId : GeographicCoordinateProvider, LocationProvider
