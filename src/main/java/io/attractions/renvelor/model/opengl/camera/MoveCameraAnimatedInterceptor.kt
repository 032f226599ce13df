package io.attractions.renvelor.model.opengl.camera

import io.attractions.positioning.model.coordinate.GeographicCoordinateProvider
import io.attractions.renvelor.model.coordinate.AnimatingLocation
import io.attractions.renvelor.model.opengl.journey.AnimatingJourney
import io.attractions.renvelor.model.opengl.journey.Journey
import io.attractions.renvelor.CameraTarget
import io.attractions.renvelor.CameraTargetCameraPositionInterceptor
import io.attractions.renvelor.context.MapViewContext
import io.attractions.renvelor.model.opengl.camera.movement.animation.Animation
import kotlin.math.PI

/**
 * Animates the camera toward a target. On each frame it moves part of the way from the current
 * position to wherever the target's own interceptor places the camera.
 */
internal class MoveCameraAnimatedInterceptor(
    private val initialTarget: CameraTarget,
    private val animation: Animation
) : CameraTargetCameraPositionInterceptor {

    /**
     * This exposes the target that the manager's live data publishes.
     */
    override val target: CameraTarget? = initialTarget

    override fun intercept(
        position: CameraPosition,
        time: Long,
        mapViewContext: MapViewContext.Companion.Internal,
        animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
        animatingJourneys: LinkedHashMap<Journey, AnimatingJourney>
    ): CameraPosition {
        // The target position is recomputed on each frame from the current position. A target
        // without its own interceptor falls back to the stationary one.
        val targetPosition = (initialTarget.interceptor ?: CameraTarget.Stationary.interceptor).intercept(
            position,
            time,
            mapViewContext,
            animatingLocations,
            animatingJourneys
        )
        val factor = animation.progressAt(time)
        // The interpolation starts from the incoming position, not a fixed start, so each frame
        // covers the fraction given by progress of the gap that still remains. At progress 1 the
        // result equals the target position.
        val delta = targetPosition.lateralPosition - position.lateralPosition
        return position.run {
            // Worked rotation example: current 3.0, target -3.0. The sum -6 + PI is about -2.858,
            // and Kotlin's % keeps that sign, so the remainder is -2.858. Subtracting PI gives
            // -6.0, which is below -PI, so 2PI is added to give about 0.283, a short turn across
            // PI. levelId is always reset to null.
            CameraPosition(
                lateralPosition = lateralPosition + delta * factor,
                elevation = this.elevation + (targetPosition.elevation - this.elevation) * factor,
                // Rotate along the shortest way, with the difference wrapped into [-PI, PI).
                rotation = ((targetPosition.rotation - rotation + PI) % (2 * PI) - PI).let { rotationDelta ->
                    if (rotationDelta < -PI) rotationDelta + 2.0 * PI else rotationDelta
                } * factor + rotation,
                tilt = tilt + (targetPosition.tilt - tilt) * factor,
                isAnimating = isAnimating || animation.isAnimating(time),
                levelId = null
            )
        }
    }
}
