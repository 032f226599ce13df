/*
 * Pairs a map point with a terrain identifier, visible only inside its module.
 */
package io.attractions.renvelor.model.routes

import io.attractions.renvelor.model.opengl.level.TerrainId
import io.attractions.positioning.model.coordinate.mappoint.MapPoint

internal class DestinationMapPoint(
        val mapPoint: MapPoint,
        val terrainId: TerrainId
)
