package io.attractions.renvelor.model.coordinate

import io.attractions.renvelor.context.MapContext
import io.attractions.positioning.model.coordinate.Location
import io.attractions.positioning.model.coordinate.LocationResponse
import io.attractions.positioning.model.coordinate.LocationResponseOnMap

/**
 * A location whose map point lies outside the map's bounds becomes OutOfBounds; edges count as
 * inside. Pending and NotPermitted pass through.
 */
fun LocationResponse.onMap(mapContext: MapContext): LocationResponseOnMap = when (this) {
    is Location -> {
        val point = mapContext.mapProjection.project(geographicCoordinate)
        val bounds = mapContext.coordinateBounds
        if (point.x in bounds.topLeft.x..bounds.bottomRight.x && point.y in bounds.topLeft.y..bounds.bottomRight.y) {
            this
        } else {
            LocationResponseOnMap.OutOfBounds
        }
    }
    else -> this
}
