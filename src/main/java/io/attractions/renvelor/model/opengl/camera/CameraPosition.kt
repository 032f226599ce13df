/*
 * Immutable camera pose made of map-plane x and y, elevation, rotation, tilt, an animation flag
 * and an optional level. The secondary constructor and copyWith take the lateral position as a
 * MapPoint and split it into x and y, while lateralPosition lazily rebuilds a MapPoint from them.
 */
package io.attractions.renvelor.model.opengl.camera

import io.attractions.positioning.model.coordinate.LevelId
import io.attractions.positioning.model.coordinate.mappoint.MapPoint
import io.attractions.utils.LazyProperty

data class CameraPosition(
    val x: Double,
    val y: Double,
    val elevation: Double,
    val rotation: Double,
    val tilt: Double,
    val isAnimating: Boolean,
    val level: LevelId?
) {
    constructor(
        lateralPosition: MapPoint,
        elevation: Double,
        rotation: Double,
        tilt: Double,
        isAnimating: Boolean,
        levelId: LevelId?
    ) : this(lateralPosition.x, lateralPosition.y, elevation, rotation, tilt, isAnimating, levelId)

    /**
     * Built once from x and y through LazyProperty. As a body property it is left out of the data
     * class's equals, hashCode and copy.
     */
    private val lateralPositionDelegate = LazyProperty<CameraPosition, MapPoint> { MapPoint(x, y) }

    internal val lateralPosition by lateralPositionDelegate

    // Copy that keeps the current level
    fun copyWith(
        lateralPosition: MapPoint = this.lateralPosition,
        elevation: Double = this.elevation,
        rotation: Double = this.rotation,
        tilt: Double = this.tilt,
        isAnimating: Boolean = this.isAnimating
    ) = CameraPosition(lateralPosition, elevation, rotation, tilt, isAnimating, level)
}
