/*
 * Computes derived camera values on demand, with the integer kind choosing which quantity the
 * wrapped camera context yields. No state is kept between calls, so each invoke reads the
 * context's current camera position, matrices and elevation limits afresh. Results come back as
 * Any?, so a caller must know the type each kind produces: a TileIndex, a world-per-zoom factor,
 * matrices, view heights, distance scales, or Range pairs taken at the lower and upper elevation
 * limits.
 */
package renvelor

import android.util.Range
import io.attractions.renvelor.context.MapViewCameraContext
import io.attractions.renvelor.model.geometry.plane.Plane
import io.attractions.renvelor.model.geometry.ray.Ray
import io.attractions.renvelor.model.geometry.vector.Vector3
import io.attractions.renvelor.model.geometry.vector.Vector4
import io.attractions.renvelor.model.geometry.vector.dot
import io.attractions.renvelor.model.map.tile.TileIndex
import io.attractions.utils.ZoomScale
import kotlin.math.acos
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.tan

class CameraContextLambda(
    val context: MapViewCameraContext.Companion.CameraContextImpl,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                // The zoom is the negated base-2 logarithm of the map span, rounded and clamped at
                // 0: a span of 0.25 gives log2 of -2 and so zoom 2, while a span of 1 or more
                // gives zoom 0.
                val zoom = max(0, -log2(context.getMapSpan()).roundToInt())
                val worldPerZoom = ZoomScale.worldPerZoom(zoom).toDouble()
                // Tile coordinates are the camera position multiplied by the world-per-zoom factor
                // for that zoom, each rounded to the nearest integer.
                TileIndex(zoom, (context.cameraPosition.x * worldPerZoom).roundToInt(), (context.cameraPosition.y * worldPerZoom).roundToInt())
            }

            1 -> ZoomScale.worldPerZoom(context.getWorldRootTile().zoom)
            2 -> {
                val internal = context.internalContext
                // Height of the safe area in density-independent units.
                val safeHeight = (internal.height - internal.getSafeAreaInsets().top - internal.getSafeAreaInsets().bottom) / internal.density
                // Unprojecting the screen center at clip depths -1 and 1 through the inverse
                // view-projection gives two world points, and their normalized difference is the
                // direction of the view ray through the center.
                val p0 = Vector3(internal.getCenter(), -1f).transform(context.getViewProjectionMatrixInverse())
                val p1 = Vector3(internal.getCenter(), 1f).transform(context.getViewProjectionMatrixInverse())
                val p = (p1 - p0).normalized()
                val ray = Ray(p0, p)
                // The ray is hit against the plane with normal +z; projecting that point again and
                // keeping w gives its depth in view.
                val end = ray.intersectPlane(Plane(Vector3(0.0f, 0.0f, 1.0f)))
                val vf = context.getViewProjectionMatrix().transform(Vector4(end)).w
                val p2 = Vector3(internal.getTopCenter(), -1f).transform(context.getViewProjectionMatrixInverse())
                val p3 = Vector3(internal.getTopCenter(), 1f).transform(context.getViewProjectionMatrixInverse())
                val u = (p3 - p2).normalized()
                // Angle between the ray through the center and the ray through the top edge.
                val gamma = acos(u.dot(p) / (p.length() * u.length()))
                // Doubling the angle to the top-center ray gives the full angle, so depth times
                // tan(fov / 2) times 2 is the height seen at the hit point, and dividing by
                // safeHeight yields that height per density-independent unit.
                val fov = gamma * 2f
                vf * tan(fov / 2f) * 2f / safeHeight
            }

            3 -> context.buildViewMatrix(context.cameraPosition.elevation)
            4 -> context.getViewMatrix().inverse()
            5 -> context.internalContext.worldMatrix.multiply(context.getViewMatrix())
            6 -> context.getViewProjectionMatrix().inverse()
            // Same view height query as the range below, but taken at the camera's current
            // elevation.
            7 -> context.getViewHeightAt(context.cameraPosition.elevation)
            8 -> {
                val range = context.internalContext.elevationLimit
                // Both ends are converted to Double before the query, and the result pairs the
                // lower limit first.
                Range(context.getViewHeightAt(range.minimum.toDouble()), context.getViewHeightAt(range.maximum.toDouble()))
            }

            9 -> context.getScaleForDistance(context.cameraPosition.elevation)
            else -> {
                val range = context.internalContext.elevationLimit
                // Mirrors kind 8 but with getScaleForDistance, so kind 9 gives the current value
                // and this gives its bounds.
                Range(context.getScaleForDistance(range.minimum.toDouble()), context.getScaleForDistance(range.maximum.toDouble()))
            }
        }
}
