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
import android.graphics.Rect
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.hypot
import kotlin.math.pow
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

        /**
         * The map of [mapContext] in a view of [width] by [height] pixels, with the view's density
         * and the insets of its safe area.
         */
        data class Impl(
            override val mapContext: MapContext.Companion.Internal,
            override val width: Int,
            override val height: Int,
            override val density: Float,
            val safeAreaInsets: Rect,
        ) : Internal {
            override val projection: MapProjection get() = mapContext.mapProjection
            override val terrains: Map<TerrainId, Terrain> get() = mapContext.terrains
            override val buildings: Set<Building> get() = mapContext.buildings
            override val coordinateBounds: CoordinateBounds<MapPoint> get() = mapContext.coordinateBounds
            override val colorTransformationMode: ColorTransformationMode? get() = mapContext.colorTransformationMode
            override val lightsMode: LightsMode? get() = mapContext.lightsMode
            override val pathNetwork: PathNetwork? get() = mapContext.pathNetwork
            override val terrain: Terrain get() = mapContext.defaultTerrain
            override val mapCenter: MapPoint get() = mapContext.boundsCentre
            override val zoomLevel: Double get() = terrain.maxZoomLevel.toDouble()

            override val viewportSize = Vector2(width.toFloat(), height.toFloat())

            /**
             * The vertical angle, with a right angle on the longer side: a portrait view gets the
             * right angle, a landscape one the narrower angle whose half-angle tangent is the
             * shorter side over the longer one.
             */
            override val fov: Float = (width.toFloat() / height).let { aspectRatio ->
                if (aspectRatio > 1f) atan(tan(PI / 4).toFloat() / aspectRatio) * 2f
                else (PI / 2).toFloat()
            }

            /**
             * Perspective projection with near 0.1 and far 200, flipped on the y axis, its frustum
             * widened by the safe area insets.
             */
            override val projectionMatrix: Matrix4 by lazy {
                val safeWidth = width - (safeAreaInsets.left + safeAreaInsets.right).toFloat()
                val safeHeight = height - (safeAreaInsets.top + safeAreaInsets.bottom).toFloat()
                val halfSafeSize = Vector2(safeWidth, safeHeight).half()
                val tanVertical = tan(fov / 2.0).toFloat()
                // tan(horizontal / 2) = tan(vertical / 2) * aspect.
                val tanHorizontal = tanVertical * (safeWidth / safeHeight)
                val top = (safeAreaInsets.top * tanVertical / halfSafeSize.y + tanVertical) * 0.1f
                val bottom = -(safeAreaInsets.bottom * tanVertical / halfSafeSize.y + tanVertical) * 0.1f
                val left = -(safeAreaInsets.left * tanHorizontal / halfSafeSize.x + tanHorizontal) * 0.1f
                val right = (safeAreaInsets.right * tanHorizontal / halfSafeSize.x + tanHorizontal) * 0.1f
                val frustumWidth = right - left
                val frustumHeight = top - bottom
                val doubleNear = 2f * 0.1f
                Matrix4.of(
                    doubleNear / frustumWidth, 0f, 0f, 0f,
                    0f, doubleNear / frustumHeight, 0f, 0f,
                    (right + left) / frustumWidth, (top + bottom) / frustumHeight, -1.0010005f, -1f,
                    0f, 0f, -(200f * 2f * 0.1f) / 199.9f, 0f,
                ).multiply(
                    Matrix4.of(
                        1f, 0f, 0f, 0f,
                        0f, -1f, 0f, 0f,
                        0f, 0f, 1f, 0f,
                        0f, 0f, 0f, 1f,
                    )
                )
            }

            /**
             * From the elevation at which a pixel of the safe area shows a pixel of a tile at the
             * default terrain's highest zoom, to the one at which the view spans the map's bounds.
             */
            override val bounds: Bounds<Double> by lazy {
                val metersPerMapUnit = 1 / projection.computeDistortion(projection.unproject(mapCenter))
                val tileMapSpan = 2.0.pow(-terrain.maxZoomLevel)
                val safeHeight = height - (safeAreaInsets.top + safeAreaInsets.bottom).toDouble()
                val minimumElevation = safeHeight / terrain.tileSize * tileMapSpan * metersPerMapUnit / 2 / tan(fov / 2.0)
                val boundsSpan = hypot(
                    coordinateBounds.bottomRight.x - coordinateBounds.topLeft.x,
                    coordinateBounds.bottomRight.y - coordinateBounds.topLeft.y
                )
                val maximumElevation = boundsSpan * metersPerMapUnit / 2 / tan(fov / 2.0)
                Bounds(minimumElevation, maximumElevation)
            }

            override val distanceRange: ClosedFloatingPointRange<Double>
                get() = bounds.minimum!!..bounds.maximum!!

            override fun getScaleAt(distance: Double): Double = clampElevation(distance)

            override fun getBuildingAndLevel(levelId: LevelId): BuildingAndLevel? = mapContext.findBuildingAndLevel(levelId)

            override fun toMapPoint(geographicCoordinate: GeographicCoordinate): MapPoint = mapContext.toMapPoint(geographicCoordinate)
        }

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
