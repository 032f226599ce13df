/*
 * Builds the per-camera rendering state for a map view from a CameraPosition and a shared internal
 * map context. It chooses a world root tile from the visible map span and uses it as the origin
 * and unit of world space. View and projection matrices, tile offsets and distance scaling are all
 * measured against that tile. Derived values are delegated to LazyProperty and read only the
 * constructor inputs and the delegated context, so one instance describes one fixed camera.
 */
package io.attractions.renvelor.context

import android.util.Range
import io.attractions.renvelor.model.geometry.matrix.Matrix4
import io.attractions.renvelor.model.geometry.vector.Vector2
import io.attractions.renvelor.model.geometry.vector.Vector3
import io.attractions.renvelor.model.map.tile.TileIndex
import io.attractions.renvelor.model.opengl.camera.CameraPosition
import io.attractions.positioning.model.coordinate.GeographicCoordinate
import io.attractions.positioning.model.coordinate.mappoint.MapPoint
import io.attractions.positioning.model.coordinate.mapvector.MapVector2
import io.attractions.utils.LazyProperty
import io.attractions.utils.ZoomScale
import kotlin.math.floor
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.tan

/**
 * mapSpan is the visible height corrected for projection distortion at the camera, span is the raw
 * visible height at the camera's elevation, and spanRange gives span at both ends of
 * distanceRange.
 */
interface MapViewCameraContext : MapViewContext {
    val mapSpan: Double

    val span: Double

    val spanRange: Range<Double>

    companion object {

        // Members of MapViewContext.Companion.Internal are forwarded to internalMapViewContext,
        // and equality and hashing use only the two constructor values.
        class CameraContextImpl(
            val internalMapViewContext: MapViewContext.Companion.Internal,
            override val cameraPosition: CameraPosition
        ) : Internal, MapViewContext.Companion.Internal by internalMapViewContext {

            val worldRootTile: TileIndex by LazyProperty {
                // The zoom is the number of halvings the map span allows, clamped at zero. For
                // example, a span of 0.01 gives -log2 ≈ 6.64, which floors to zoom 6, and any span
                // of 1 or more gives zoom 0.
                val zoom = max(0, floor(-log2(mapSpan)).toInt())
                val tiles = ZoomScale.tilesPerAxis(zoom)
                val lateralPosition = cameraPosition.lateralPosition
                // The x and y indices take the floor of the lateral position times the tiles per
                // axis. With 4 tiles, x = 0.3 gives column 1.
                TileIndex(
                    zoom,
                    floor(lateralPosition.x * tiles).toInt(),
                    floor(lateralPosition.y * tiles).toInt()
                )
            }

            private val viewMatrix: Matrix4 by LazyProperty {
                // The camera elevation is used as the eye distance.
                createViewMatrix(cameraPosition.elevation)
            }

            override val viewMatrixInverse: Matrix4 by LazyProperty {
                viewMatrix.invert()
            }

            override val viewProjectionMatrix: Matrix4 by LazyProperty {
                // The projection matrix comes from the delegated context and multiplies the view
                // matrix on the left.
                projectionMatrix.multiply(viewMatrix)
            }

            val viewProjectionMatrixInverse: Matrix4 by LazyProperty {
                viewProjectionMatrix.invert()
            }

            override val mapSpan: Double by LazyProperty {
                getScaleForDistance(cameraPosition.elevation)
            }

            private val mapSpanRange: Range<Double> by LazyProperty {
                Range(
                    getScaleForDistance(distanceRange.start),
                    getScaleForDistance(distanceRange.endInclusive)
                )
            }

            override val span: Double by LazyProperty {
                getViewHeightAt(cameraPosition.elevation)
            }

            override val spanRange: Range<Double> by LazyProperty {
                Range(
                    getViewHeightAt(distanceRange.start),
                    getViewHeightAt(distanceRange.endInclusive)
                )
            }

            /**
             * One map unit spans this many world units, which matches the scaling by tiles in
             * createViewMatrix.
             */
            override val mapToWorldScale: Double by LazyProperty {
                ZoomScale.tilesPerAxis(worldRootTile.zoom)
            }

            override val dpToWorldScale: Float by LazyProperty {
                (mapSpan * mapToWorldScale / (height / density)).toFloat()
            }

            override fun getWorldDistanceAtCenter(distance: Double): Double {
                val projection = internalMapViewContext.projection
                val index = worldRootTile
                val tiles = ZoomScale.tilesPerAxis(index.zoom)
                // centre of the world root tile in normalised map coordinates
                return getWorldDistance(
                    projection.unproject(
                        MapPoint(
                            (index.x + 0.5) / tiles,
                            (index.y + 0.5) / tiles
                        )
                    ), distance
                )
            }

            override fun dpToPx(dp: Int): Float {
                // The result is in world units because it scales by dpToWorldScale.
                return dpToWorldScale * dp
            }

            override fun getWorldDistance(
                coordinate: GeographicCoordinate,
                distance: Double
            ): Double {
                // The distance is scaled by the projection's distortion at the coordinate and then
                // converted from map units to world units.
                return distance *
                        internalMapViewContext.projection.computeDistortion(coordinate) * mapToWorldScale
            }

            // Visible extent at the given distance, derived from the field of view
            fun getViewHeightAt(distance: Double): Double {
                // kotlin.math.tan takes radians, so fov is read in radians. For example, fov = π/2
                // gives tan = 1, and a distance of 0.5 yields a height of 1.0.
                return tan(internalMapViewContext.fov / 2.0) * (distance * 2.0)
            }

            fun getScaleForDistance(distance: Double): Double {
                // The view height is divided by the distortion at the camera's lateral position,
                // which is unprojected to a geographic coordinate first.
                val viewHeight = getViewHeightAt(distance)
                val context = internalMapViewContext
                return viewHeight /
                        context.projection.computeDistortion(
                            context.projection.unproject(
                                cameraPosition.lateralPosition
                            )
                        )
            }

            // View matrix relative to the world root tile, with the eye at the given distance
            fun createViewMatrix(distance: Double): Matrix4 {
                val tiles = ZoomScale.tilesPerAxis(worldRootTile.zoom)
                val camera = cameraPosition

                // This is the position relative to the root tile's corner in map units.
                // Multiplying by tiles turns it into tile units. For example, with 4 tiles, root x
                // = 1 and position 0.3, this gives 0.05, which becomes 0.2.
                val lateralPositionRelative = camera.lateralPosition - MapPoint(
                    worldRootTile.x / tiles,
                    worldRootTile.y / tiles
                )
                val lateralPositionRelativeVector = MapVector2(
                    lateralPositionRelative.x * tiles,
                    lateralPositionRelative.y * tiles
                )

                // The eye distance is scaled by the same factor so that depth and lateral units
                // agree.
                val worldDistance = (distance * tiles).toFloat()
                // negate without producing -0
                val eyeNegativePositionVector = Vector3(
                    0f,
                    0f,
                    if (worldDistance == 0f) 0f else -worldDistance
                )

                val translationMatrix = Matrix4.translation(eyeNegativePositionVector)
                val verticalRotationMatrix =
                    Matrix4.rotationAround(Vector3(1f, 0f, 0f), camera.tilt.toFloat())
                val horizontalRotationMatrix =
                    Matrix4.rotationAround(
                        Vector3(0f, 0f, 1f),
                        -camera.rotation.toFloat()
                    )
                val positionTranslationMatrix =
                    Matrix4.translation(
                        Vector3(
                            -lateralPositionRelativeVector.x.toFloat(),
                            -lateralPositionRelativeVector.y.toFloat(),
                            0f
                        )
                    )
                // The product keeps the order eye offset, tilt, heading, camera translation.
                // Matrix products do not commute, so reordering them would move or turn the view
                // differently.
                return translationMatrix
                    .multiply(verticalRotationMatrix)
                    .multiply(horizontalRotationMatrix)
                    .multiply(positionTranslationMatrix)
            }

            // Offset and scale of a tile relative to the world root tile
            override fun getOffsetAndScale(tileIndex: TileIndex): OffsetAndScale {
                // The scale is the tiles-per-axis factor for the zoom difference between the tile
                // and the root tile.
                val scale =
                    ZoomScale.tilesPerAxis(tileIndex.zoom - worldRootTile.zoom).toFloat()
                // The offset subtracts the root tile's index scaled into the given tile's zoom,
                // which places the tile relative to the root in units of its own size. For
                // example, with scale 4, root x = 1 and tile x = 6, the offset is 2.
                val offset = Vector2(
                    tileIndex.x - worldRootTile.x * scale,
                    tileIndex.y - worldRootTile.y * scale
                )
                return OffsetAndScale(offset = offset, scale = scale)
            }

            override fun toString(): String {
                return "Impl(internalMapViewContext=$internalMapViewContext, cameraPosition=$cameraPosition)"
            }

            override fun hashCode(): Int {
                // The hash combines the same two fields that equals compares, so equal contexts
                // hash alike.
                val result = internalMapViewContext.hashCode() * 31
                return cameraPosition.hashCode() + result
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CameraContextImpl) return false

                if (internalMapViewContext != other.internalMapViewContext) return false
                if (cameraPosition != other.cameraPosition) return false

                return true
            }
        }

        // Internal adds world-space scales, matrices and tile placement on top of both public
        // camera and internal view contexts, and CameraContextImpl implements all of these.
        interface Internal : MapViewCameraContext, MapViewContext.Companion.Internal {

            val mapToWorldScale: Double

            fun getWorldDistanceAtCenter(distance: Double): Double

            fun dpToPx(dp: Int): Float

            val viewProjectionMatrix: Matrix4

            fun getWorldDistance(coordinate: GeographicCoordinate, distance: Double): Double

            val viewMatrixInverse: Matrix4

            val dpToWorldScale: Float

            val cameraPosition: CameraPosition

            fun getOffsetAndScale(tileIndex: TileIndex): OffsetAndScale
        }

        // OffsetAndScale holds a tile's position and size relative to the world root tile, as
        // returned by getOffsetAndScale.
        data class OffsetAndScale(
            val offset: Vector2,
            val scale: Float
        )
    }
}
