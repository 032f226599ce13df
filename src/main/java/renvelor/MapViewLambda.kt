/*
 * Computes derived view values from the map view context, with kind choosing among position, zoom,
 * field-of-view choices, tilt, an off-center projection matrix, elevation bounds and safe-area
 * positions in normalized device coordinates. Nothing is cached, so each call reads the context's
 * size, insets, fov and scale factor as they stand. Kind 2 and the else branch make mirrored
 * choices between the right angle and the narrow fov, depending on whether the scale factor
 * exceeds 1. Kind 11 derives a narrowed angle from that same factor.
 */
package renvelor

import io.attractions.renvelor.context.MapViewContext
import io.attractions.renvelor.model.geometry.matrix.Matrix4
import io.attractions.renvelor.model.geometry.vector.Vector2
import io.attractions.renvelor.model.map.Bounds
import io.attractions.positioning.model.coordinate.mapvector.MapVector2
import io.attractions.utils.ZoomScale
import kotlin.math.atan
import kotlin.math.tan

// Field of view used on the longer side of the view, in radians.
private const val RIGHT_ANGLE = 1.5707964f

class MapViewLambda(
    val context: MapViewContext.Companion.Impl,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> Vector2(context.x.toFloat(), context.y.toFloat())
            1 -> context.getZoom().toDouble()
            // With a scale factor above 1 this returns the right angle, otherwise the narrow fov;
            // the else branch makes the opposite choice.
            2 -> if (context.getScaleFactor() > 1f) RIGHT_ANGLE else context.getNarrowFov()
            3 -> context.getTilt().toDouble()
            4 -> {
                val fov = context.getFov()
                val size = context.getSize()
                val insets = context.safeAreaInsets

                val safeWidth = size.x - (insets.left + insets.right)
                val safeHeight = size.y - (insets.top + insets.bottom)
                val halfSafeSize = Vector2(safeWidth, safeHeight).half()

                val halfFov = (fov / 2f).toDouble()
                // The horizontal angle follows from the vertical one by the safe area's aspect
                // ratio, since tan(h/2) = tan(v/2) * width / height; with tan(v/2) of 1 and a 200
                // by 100 safe area, tan(h/2) is 2.
                val horizontalFov = atan(tan(halfFov).toFloat() * (safeWidth / safeHeight)) * 2f

                val tanVertical = tan(halfFov).toFloat()
                val tanHorizontal = tan(horizontalFov / 2f)

                // Frustum edges on the near plane (0.1), widened by the safe area insets.
                val top = (insets.top * tanVertical / halfSafeSize.y + tanVertical) * 0.1f
                // Each inset pushes its edge outward by the inset's share of the half safe size
                // times the tangent: a top inset of 50 with a half safe height of 100 adds half of
                // tanVertical to the top.
                val bottom = -(insets.bottom * tanVertical / halfSafeSize.y + tanVertical) * 0.1f
                val left = -(insets.left * tanHorizontal / halfSafeSize.x + tanHorizontal) * 0.1f
                val right = (insets.right * tanHorizontal / halfSafeSize.x + tanHorizontal) * 0.1f
                // Width and height span the possibly asymmetric edges, so the third row below
                // holds the center offsets (right + left) / width and (top + bottom) / height, and
                // the depth entries are -(far + near) / (far - near) and -2 * far * near / (far -
                // near).
                val width = right - left
                val height = top - bottom
                val doubleNear = 2f * 0.1f

                // Perspective projection with near 0.1 and far 200, flipped on the y axis.
                Matrix4.of(
                    doubleNear / width, 0f, 0f, 0f,
                    0f, doubleNear / height, 0f, 0f,
                    (right + left) / width, (top + bottom) / height, -1.0010005f, -1f,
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
            5 -> {
                val mapContext = context.getMapContext()
                // maxScale is the reciprocal of world-per-zoom at the default terrain's zoom.
                val maxScale = 1.0 / ZoomScale.worldPerZoom(mapContext.getDefaultTerrain().zoom)

                // Lower elevation limit, from the safe area height and the default terrain.
                val minimumElevation = (context.y - (context.safeAreaInsets.top + context.safeAreaInsets.bottom)).toDouble() /
                    mapContext.getDefaultTerrain().tileSize * maxScale * context.focalScale / 2 / tan(context.getFov() / 2.0)

                // Upper elevation limit, from the extent of the map bounds.
                val maximumElevation = context.toWorldScale((mapContext.getBounds().minimum - mapContext.getBounds().maximum).length() / 2.0)
                // The upper limit is half the length of the diagonal between the bounds' corners,
                // converted by toWorldScale, and Bounds takes the lower limit first.
                Bounds(minimumElevation, maximumElevation)
            }
            // A closed Double range over the context bounds.
            6 -> context.getBounds().minimum.toDouble().rangeTo(context.getBounds().maximum.toDouble())
            7 -> MapVector2(context.x, context.y)
            8 -> {
                val left = context.safeAreaInsets.left.toFloat() + ((context.getSize().x - (context.safeAreaInsets.left + context.safeAreaInsets.right)) / 2f)
                val top = context.safeAreaInsets.top.toFloat() + (((context.getSize().y - (context.safeAreaInsets.top + context.safeAreaInsets.bottom))) / 2)
                // Safe-area center pixels are mapped from 0..size to -1..1, then y is negated so
                // up is positive: a width of 400 with a left inset of 100 and no right inset gives
                // a center x of 250 and an NDC x of 0.25.
                val x = left / context.getSize().x * 2 - 1
                val y = top / context.getSize().y * 2 - 1
                Vector2(x, y).multiply(Vector2(1f, -1f))
            }
            9 -> {
                val x = context.getCenter().x
                // The top inset's position in normalized device coordinates, negated, so a top
                // inset of 0 yields 1.
                val y = (context.safeAreaInsets.top / context.getSize().y * 2 - 1) * -1
                Vector2(x, y)
            }
            10 -> context.getSize().x / context.getSize().y
            11 -> {
                // For any positive scale factor this is at most 1, since 2 becomes 0.5 and 0.5
                // stays 0.5, so the returned angle never exceeds twice the fixed base angle.
                val fovScaleFactor = if (context.getScaleFactor() > 1) 1 / context.getScaleFactor() else context.getScaleFactor()
                atan(tan(0.7853982f) * fovScaleFactor) * 2f
            }
            else -> if (context.getScaleFactor() > 1f) context.getNarrowFov() else RIGHT_ANGLE
        }
}
