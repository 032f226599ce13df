package io.attractions.renvelor.model.opengl.camera

import io.attractions.renvelor.CameraTarget
import io.attractions.renvelor.CameraTargetCameraPositionInterceptor
import io.attractions.renvelor.context.MapViewContext
import io.attractions.renvelor.model.opengl.camera.movement.animation.Animation
import kotlin.math.PI
import org.apache.commons.io.function.a_2

internal class MoveCameraAnimatedInterceptor(
    private val initialTarget: CameraTarget,
    private val animation: Animation
) : CameraTargetCameraPositionInterceptor {

    override val target: CameraTarget? = initialTarget

    override fun intercept(
        position: CameraPosition,
        time: Long,
        mapViewContext: MapViewContext.Companion.Internal,
        animatingLocations: LinkedHashMap<io.attractions.renvelor.InternalLocationId, AnimatingDotState>,
        animatingJourneys: LinkedHashMap<io.attractions.renvelor.InternalJourneyLineId, AnimatingJourneyState>
    ): CameraPosition {
        // The target's own interceptor gives the end position. Only a factor of the way from the
        // current position toward it is applied each frame.
        val position1 = initialTarget.interceptor.intercept(
            position = position,
            time = time,
            mapViewContext = mapViewContext,
            animatingLocations = animatingLocations,
            animatingJourneys = animatingJourneys
        )
        val factor = animation.factor(time)
        val delta = position1.lateralPosition - position.lateralPosition
        return position.run {
            CameraPosition(
                lateralPosition = lateralPosition + delta * factor,
                elevation = a_2.e(position1.elevation, this.elevation, factor, this.elevation),
                // Rotate along the shortest way, with the difference wrapped into [-PI, PI).
                rotation = ((position1.rotation - rotation + PI) % (2 * PI) - PI).let { delta ->
                    if (delta < -PI) delta + 2.0 * PI else delta
                } * factor + rotation,
                tilt = a_2.e(position1.tilt, tilt, factor, tilt),
                isAnimating = isAnimating || animation.isFinished(time),
                levelId = null
            )
        }
    }
}
