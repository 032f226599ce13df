/*
 * Continues a rotation after the gesture ends. It replaces the camera's rotation with a
 * decelerating timing curve sampled at the animation's elapsed time.
 */
package io.attractions.renvelor.model.opengl.camera

import io.attractions.positioning.model.coordinate.GeographicCoordinateProvider
import io.attractions.renvelor.model.coordinate.AnimatingLocation
import io.attractions.renvelor.model.opengl.journey.AnimatingJourney
import io.attractions.renvelor.model.opengl.journey.Journey
import io.attractions.renvelor.context.MapViewContext
import io.attractions.renvelor.model.opengl.camera.movement.animation.Animation
import io.attractions.renvelor.model.opengl.camera.movement.animation.LinearDecelerationTimingParameters

internal class HandleRotationEndInterceptor(
    private val timing: LinearDecelerationTimingParameters, private val animation: Animation
) : CameraPositionInterceptor {
    /**
     * Rotation is set outright from timing.positionAt, not added to the incoming value, so any
     * rotation an earlier step produced for this frame is overwritten. isAnimating stays true if
     * it already was, or while the animation runs.
     */
    override fun intercept(
        position: CameraPosition,
        time: Long,
        mapViewContext: MapViewContext.Companion.Internal,
        animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
        animatingJourneys: LinkedHashMap<Journey, AnimatingJourney>
    ): CameraPosition = position.copy(
        rotation = timing.positionAt(animation.elapsed(time)),
        isAnimating = position.isAnimating || animation.isAnimating(time)
    )
}
