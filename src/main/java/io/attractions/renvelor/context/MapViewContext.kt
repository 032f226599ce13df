package io.attractions.renvelor.context

import io.attractions.renvelor.model.geometry.matrix.Matrix4
import io.attractions.renvelor.model.geometry.vector.Vector2
import io.attractions.renvelor.model.map.Bounds
import io.attractions.renvelor.model.map.Building
import io.attractions.renvelor.model.map.CoordinateBounds
import io.attractions.renvelor.model.map.Terrain
import io.attractions.renvelor.model.opengl.colortransformation.ColorTransformationMode
import io.attractions.renvelor.model.opengl.colortransformation.LightsMode
import io.attractions.renvelor.model.opengl.level.BuildingAndLevel
import io.attractions.renvelor.model.opengl.level.TerrainId
import io.attractions.renvelor.model.routes.PathNetwork
import io.attractions.positioning.model.coordinate.GeographicCoordinate
import io.attractions.positioning.model.coordinate.LevelId
import io.attractions.positioning.model.coordinate.mappoint.MapPoint
import io.attractions.positioning.model.coordinate.projection.MapProjection
import kotlin.math.tan

/**
 * A map shown in a view: the view's size and density with the map it shows.
 */
interface MapViewContext {
    val width: Int

    val height: Int

    val density: Float

    val projection: MapProjection

    companion object {

        interface Internal : MapViewContext {
            val mapContext: MapContext.Companion.Internal

            val terrains: Map<TerrainId, Terrain>

            val buildings: Set<Building>

            val coordinateBounds: CoordinateBounds<MapPoint>

            val colorTransformationMode: ColorTransformationMode?

            val lightsMode: LightsMode?

            val pathNetwork: PathNetwork?

            /**
             * The map's default terrain.
             */
            val terrain: Terrain

            /**
             * Lowest and highest camera elevation.
             */
            val bounds: Bounds<Double>

            val distanceRange: ClosedFloatingPointRange<Double>

            val projectionMatrix: Matrix4

            /**
             * Vertical field of view in radians.
             */
            val fov: Float

            val viewportSize: Vector2

            val mapCenter: MapPoint

            val zoomLevel: Double

            fun getScaleAt(distance: Double): Double

            fun getBuildingAndLevel(levelId: LevelId): BuildingAndLevel?

            fun toMapPoint(geographicCoordinate: GeographicCoordinate): MapPoint

            fun clamp(position: MapPoint): MapPoint = mapContext.clampToBounds(position)

            fun clampElevation(elevation: Double): Double = elevation.coerceIn(distanceRange)

            /**
             * The camera elevation at which the view is [span] high: the inverse of the view height
             * 2 · elevation · tan(fov / 2).
             */
            fun elevationFor(geographicCoordinate: GeographicCoordinate, span: Double): Double =
                span / (2 * tan(fov / 2.0))
        }
    }
}
