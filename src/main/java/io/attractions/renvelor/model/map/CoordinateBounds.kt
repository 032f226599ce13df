/*
 * A rectangle given by its top-left and bottom-right map points.
 */
package io.attractions.renvelor.model.map

import io.attractions.positioning.model.coordinate.mappoint.MapPoint

data class CoordinateBounds<T>(val topLeft: MapPoint, val bottomRight: MapPoint)
