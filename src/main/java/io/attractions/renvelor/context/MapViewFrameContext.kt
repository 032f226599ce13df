/*
 * Builds the per-frame context the map renderer reads: a sealed public interface, an Internal
 * interface that adds frame data and conversions, and one data class that implements it. The class
 * wraps a camera context and a terrain animation context, and most of its members just forward to
 * the camera context, its internalMapViewContext, or the terrain context. The class's own work is
 * converting coordinates. To reach the screen, a geographic point is projected to a map point,
 * then offset and scaled into world units relative to worldRootTile, transformed by the
 * view-projection matrix, and mapped to pixels. screenToMapPoint runs the reverse path through the
 * inverse matrix and a horizontal plane, then undoes the offset and scale. Equality, hashing and
 * string form cover the eight constructor properties.
 */
package io.attractions.renvelor.context

import android.graphics.Rect
import android.util.Range

import io.attractions.renvelor.model.coordinate.ScreenPointCoordinate
import io.attractions.renvelor.model.geometry.matrix.Matrix4
import io.attractions.renvelor.model.geometry.plane.Plane
import io.attractions.renvelor.model.geometry.vector.Vector2
import io.attractions.renvelor.model.geometry.vector.Vector3
import io.attractions.renvelor.model.map.Bounds
import io.attractions.renvelor.model.map.Building
import io.attractions.renvelor.model.map.CoordinateBounds
import io.attractions.renvelor.model.map.Terrain
import io.attractions.renvelor.model.map.tile.TileIndex
import io.attractions.renvelor.model.opengl.camera.CameraPosition
import io.attractions.renvelor.model.opengl.colortransformation.ColorTransformationMode
import io.attractions.renvelor.model.opengl.colortransformation.Effects
import io.attractions.renvelor.model.opengl.colortransformation.LightsMode
import io.attractions.renvelor.model.opengl.journey.AnimatingJourney
import io.attractions.renvelor.model.opengl.journey.Journey
import io.attractions.renvelor.model.opengl.level.BuildingAndLevel
import io.attractions.renvelor.model.opengl.level.TerrainConfiguration
import io.attractions.renvelor.model.opengl.level.TerrainId
import io.attractions.renvelor.model.opengl.level.TerrainManager
import io.attractions.renvelor.model.opengl.level.TerrainState
import io.attractions.renvelor.model.opengl.locationmarker.AnimatingLocationMarker
import io.attractions.renvelor.model.opengl.shapes.Shape
import io.attractions.renvelor.model.routes.PathNetwork
import io.attractions.positioning.model.coordinate.GeographicCoordinate
import io.attractions.positioning.model.coordinate.LevelId
import io.attractions.positioning.model.coordinate.mappoint.MapPoint
import io.attractions.positioning.model.coordinate.projection.MapProjection
import io.attractions.utils.ZoomScale

/**
 * Exposes only screen-to-map conversion on top of the camera context; code inside the module
 * reaches the rest through asInternal.
 */
sealed interface MapViewFrameContext : MapViewCameraContext {
    fun screenToMapPoint(screenPointCoordinate: ScreenPointCoordinate): MapPoint


    companion object {
        /**
         * The when needs no else branch because Internal is the only direct subtype of this sealed
         * interface; adding another subtype stops this from compiling until it gets its own
         * branch.
         */
        internal fun MapViewFrameContext.asInternal(): Internal = when (this) {
            is Internal -> this
        }

        /**
         * Adds the frame's time, drawables and world/screen conversions, and merges the camera
         * context and the terrain animation context so one object answers for all of them.
         */
        interface Internal : MapViewFrameContext,
                MapViewCameraContext.Companion.Internal,
                TerrainAnimationConfigurationContext {
            val time: Long
            fun geographicToScreen(geographicCoordinate: GeographicCoordinate, altitude: Double): ScreenPointCoordinate
            val shapes: List<Shape>
            val effects: Effects
            fun geographicToWorld(geographicCoordinate: GeographicCoordinate, altitude: Double): Vector3
            val animatingLocationMarkers: List<AnimatingLocationMarker>
            val animatingJourneys: Map<Journey, AnimatingJourney>
            val cameraContext: MapViewCameraContext.Companion.CameraContextImpl
            fun worldToMapPoint(worldPoint: Vector3): MapPoint
        }

        /**
         * Built from a camera context, a terrain animation context and the frame's collections. No
         * member reads animatingLocations except equals, hashCode and toString, so it affects only
         * equality, hashing and the string form.
         */
        data class FrameContextImpl(
            override val time: Long,
            val internalMapViewCameraContext: MapViewCameraContext.Companion.CameraContextImpl,
            val animatingTerrainConfigurations: TerrainAnimationConfigurationContext,
            override val shapes: List<Shape>,
            override val animatingLocationMarkers: ArrayList<AnimatingLocationMarker>,
            override val effects: Effects,
            val animatingLocations: LinkedHashMap<*, *>,
            override val animatingJourneys: LinkedHashMap<Journey, AnimatingJourney>,
        ) : Internal, MapViewCameraContext.Companion.Internal, TerrainAnimationConfigurationContext by animatingTerrainConfigurations {

            override fun geographicToWorld(geographicCoordinate: GeographicCoordinate, altitude: Double): Vector3 {
                // Goes through the camera context's toMapPoint, whereas geographicToScreen calls
                // projection.project itself.
                return toWorldPoint(toMapPoint(geographicCoordinate), altitude)
            }

            /**
             * Scales the map point by the tile count per axis at the root tile's zoom, then
             * subtracts the root tile index, so world units are tiles counted from the root tile's
             * corner. For example, with a scale of 4 and a root tile x of 1, map x 0.5 gives 0.5 *
             * 4 - 1 = 1.0. The subtraction is done in Double before narrowing to Float, which
             * keeps the Float values small near the root tile. Altitude passes through as z,
             * narrowed only to Float.
             */
            fun toWorldPoint(mapPoint: MapPoint, altitude: Double): Vector3 {
                val offset = internalMapViewCameraContext.worldRootTile
                val scale: Double = ZoomScale.tilesPerAxis(offset.zoom)
                return Vector3(
                    (mapPoint.x * scale - offset.x.toDouble()).toFloat(),
                    (mapPoint.y * scale - offset.y.toDouble()).toFloat(),
                    altitude.toFloat()
                )
            }

            /**
             * Inverse of toWorldPoint for x and y only; z (altitude) is dropped. It matches
             * toWorldPoint only while mapToWorldScale equals
             * ZoomScale.tilesPerAxis(worldRootTile.zoom), because the two use different scale sources.
             */
            override fun worldToMapPoint(worldPoint: Vector3): MapPoint {
                // Reversing the example above, with mapToWorldScale 4 and root tile x 1, world x
                // 1.0 gives (1.0 + 1) / 4 = 0.5. A mapToWorldScale of zero gives infinite or NaN
                // coordinates rather than an exception.
                val offset = internalMapViewCameraContext.worldRootTile
                return MapPoint(
                    (worldPoint.x.toDouble() + offset.x.toDouble()) / internalMapViewCameraContext.mapToWorldScale,
                    (worldPoint.y.toDouble() + offset.y.toDouble()) / internalMapViewCameraContext.mapToWorldScale
                )
            }

            /**
             * Returns the same object held in internalMapViewCameraContext.
             */
            override val cameraContext: MapViewCameraContext.Companion.CameraContextImpl
                get() = internalMapViewCameraContext

            /**
             * The terrain members here, along with masterElevation, terrainConfigurations and
             * createTerrainState, are written out explicitly and read from
             * animatingTerrainConfigurations, the same object the class delegates
             * TerrainAnimationConfigurationContext to.
             */
            override val isTerrainConfigurationAnimating: Boolean
                get() = animatingTerrainConfigurations.isTerrainConfigurationAnimating

            override val distanceRange: ClosedFloatingPointRange<Double>
                get() = internalMapViewCameraContext.internalMapViewContext.distanceRange

            override fun dpToPx(dp: Int): Float {
                return internalMapViewCameraContext.dpToPx(dp)
            }

            override val terrains: Map<TerrainId, Terrain>
                get() = internalMapViewCameraContext.internalMapViewContext.terrains

            override val buildings: Set<Building>
                get() = internalMapViewCameraContext.internalMapViewContext.buildings

            override val spanRange: Range<Double>
                get() = internalMapViewCameraContext.spanRange

            override val cameraPosition: CameraPosition
                get() = internalMapViewCameraContext.cameraPosition

            override val viewMatrixInverse: Matrix4
                get() = internalMapViewCameraContext.viewMatrixInverse

            override val density: Float
                get() = internalMapViewCameraContext.internalMapViewContext.density

            override val terrain: Terrain
                get() = internalMapViewCameraContext.internalMapViewContext.terrain

            override val bounds: Bounds<Double>
                get() = internalMapViewCameraContext.internalMapViewContext.bounds

            /**
             * Requires the exact same runtime class by comparing KClass values instead of using an
             * is check. It then compares all eight constructor properties, and the lists and maps
             * use their own element-wise equals.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (FrameContextImpl::class != other?.let { it::class }) return false

                other as FrameContextImpl

                if (time != other.time) return false
                if (internalMapViewCameraContext != other.internalMapViewCameraContext) return false
                if (animatingTerrainConfigurations != other.animatingTerrainConfigurations) return false
                if (shapes != other.shapes) return false
                if (animatingLocationMarkers != other.animatingLocationMarkers) return false
                if (effects != other.effects) return false
                if (animatingLocations != other.animatingLocations) return false
                if (animatingJourneys != other.animatingJourneys) return false

                return true
            }

            override fun getWorldDistance(coordinate: GeographicCoordinate, distance: Double): Double {
                return internalMapViewCameraContext.getWorldDistance(coordinate, distance)
            }

            /**
             * Projects with internalMapViewContext.projection, moves the result into world space
             * relative to the root tile, then transforms it by the view-projection matrix into
             * clip coordinates.
             */
            override fun geographicToScreen(geographicCoordinate: GeographicCoordinate, altitude: Double): ScreenPointCoordinate {
                val internalContext = internalMapViewCameraContext.internalMapViewContext
                val mapPoint = internalContext.projection.project(geographicCoordinate)
                val worldPoint = toWorldPoint(mapPoint, altitude)
                val clipPoint: Vector3 = worldPoint.transform(internalMapViewCameraContext.viewProjectionMatrix)
                // Clip space to screen pixels, with y pointing down
                val screenFraction: Vector2 = Vector2(clipPoint.x, clipPoint.y)
                    .multiply(Vector2(1.0f, -1.0f))
                    .add(Vector2(1.0f, 1.0f))
                    .half()
                // Clip x and y from -1 to 1 become pixel fractions from 0 to 1, with y flipped.
                // For a 1080 by 1920 view, clip (0.5, -0.5) gives fraction ((0.5 + 1) / 2, (0.5 +
                // 1) / 2) = (0.75, 0.75), which is pixel (810, 1440). Clip (-1, 1) gives the
                // top-left corner (0, 0).
                return ScreenPointCoordinate(screenFraction.x * internalContext.width, screenFraction.y * internalContext.height)
            }

            /**
             * Hashes the same eight properties that equals compares, in the same order, so equal
             * contexts always hash equally.
             */
            override fun hashCode(): Int {
                var result = time.hashCode()
                result = 31 * result + internalMapViewCameraContext.hashCode()
                result = 31 * result + animatingTerrainConfigurations.hashCode()
                result = 31 * result + shapes.hashCode()
                result = 31 * result + animatingLocationMarkers.hashCode()
                result = 31 * result + effects.hashCode()
                result = 31 * result + animatingLocations.hashCode()
                result = 31 * result + animatingJourneys.hashCode()
                return result
            }

            /**
             * Uses the prefix Impl rather than the class name and lists every constructor
             * property.
             */
            override fun toString(): String {
                return "Impl(time=" + time + ", internalMapViewCameraContext=" + internalMapViewCameraContext +
                    ", animatingTerrainConfigurations=" + animatingTerrainConfigurations + ", shapes=" + shapes +
                    ", animatingLocationMarkers=" + animatingLocationMarkers + ", effects=" + effects +
                    ", animatingLocations=" + animatingLocations + ", animatingJourneys=" + animatingJourneys + ")"
            }

            override val height: Int
                get() = internalMapViewCameraContext.internalMapViewContext.height

            override val mapToWorldScale: Double
                get() = internalMapViewCameraContext.mapToWorldScale

            override val projectionMatrix: Matrix4
                get() = internalMapViewCameraContext.internalMapViewContext.projectionMatrix

            override fun getWorldDistanceAtCenter(distance: Double): Double {
                return internalMapViewCameraContext.getWorldDistanceAtCenter(distance)
            }

            override val viewProjectionMatrix: Matrix4
                get() = internalMapViewCameraContext.viewProjectionMatrix

            override fun toMapPoint(geographicCoordinate: GeographicCoordinate): MapPoint {
                return internalMapViewCameraContext.toMapPoint(geographicCoordinate)
            }

            override val fov: Float
                get() = internalMapViewCameraContext.internalMapViewContext.fov

            override val colorTransformationMode: ColorTransformationMode?
                get() = internalMapViewCameraContext.internalMapViewContext.colorTransformationMode

            override fun createTerrainState(): TerrainState {
                return animatingTerrainConfigurations.createTerrainState()
            }

            override val masterElevation: Double
                get() = animatingTerrainConfigurations.masterElevation

            override val lightsMode: LightsMode?
                get() = internalMapViewCameraContext.internalMapViewContext.lightsMode

            /**
             * Hands the inverse view-projection matrix, TerrainManager's horizontal plane and the
             * viewport size to ScreenPointCoordinate.toWorldPoint. The resulting world point then
             * goes through worldToMapPoint, which drops z, so the answer is a 2D map point on that
             * plane.
             */
            override fun screenToMapPoint(screenPointCoordinate: ScreenPointCoordinate): MapPoint {
                val inverse = internalMapViewCameraContext.viewProjectionMatrixInverse
                val horizontalPlane: Plane = TerrainManager.horizontalPlane
                val viewportSize: Vector2 = internalMapViewCameraContext.internalMapViewContext.viewportSize
                // The viewport size turns the screen point into normalised device coordinates.
                val worldPoint = screenPointCoordinate.toWorldPoint(inverse, horizontalPlane, viewportSize.x, viewportSize.y)
                return worldToMapPoint(worldPoint)
            }

            override val viewportSize: Vector2
                get() = internalMapViewCameraContext.internalMapViewContext.viewportSize

            override val mapContext: MapContext.Companion.Internal
                get() = internalMapViewCameraContext.mapContext

            override val mapCenter: MapPoint
                get() = internalMapViewCameraContext.internalMapViewContext.mapCenter

            override fun getBuildingAndLevel(
                levelId: LevelId
            ): BuildingAndLevel? {
                return internalMapViewCameraContext.getBuildingAndLevel(levelId)
            }

            override val coordinateBounds: CoordinateBounds<MapPoint>
                get() = internalMapViewCameraContext.internalMapViewContext.coordinateBounds

            override fun getScaleAt(distance: Double): Double {
                return internalMapViewCameraContext.internalMapViewContext.getScaleAt(distance)
            }

            override val zoomLevel: Double
                get() = internalMapViewCameraContext.internalMapViewContext.zoomLevel

            override val projection: MapProjection
                get() = internalMapViewCameraContext.internalMapViewContext.projection

            override val pathNetwork: PathNetwork?
                get() = internalMapViewCameraContext.internalMapViewContext.pathNetwork

            override val dpToWorldScale: Float
                get() = internalMapViewCameraContext.dpToWorldScale

            override val terrainConfigurations: List<TerrainConfiguration>
                get() = animatingTerrainConfigurations.terrainConfigurations

            override val width: Int
                get() = internalMapViewCameraContext.internalMapViewContext.width

            override fun getOffsetAndScale(tileIndex: TileIndex): MapViewCameraContext.Companion.OffsetAndScale {
                return internalMapViewCameraContext.getOffsetAndScale(tileIndex)
            }

            override val span: Double
                get() = internalMapViewCameraContext.span

            override val mapSpan: Double
                get() = internalMapViewCameraContext.mapSpan
        }
    }

}
