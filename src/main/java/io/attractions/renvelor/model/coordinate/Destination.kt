package io.attractions.renvelor.model.coordinate

import io.attractions.renvelor.model.opengl.level.TerrainId
import io.attractions.positioning.model.coordinate.GeographicCoordinate

/**
 * Destination coordinate and level
 */
public data class Destination(
    val coordinate: GeographicCoordinate,
    val terrainId: TerrainId
)
