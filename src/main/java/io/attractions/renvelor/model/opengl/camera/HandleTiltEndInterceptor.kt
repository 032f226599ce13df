/*
 * Finishes a tilt gesture by setting the camera tilt from a timing curve at the animation's
 * elapsed time. No other field of the position changes apart from isAnimating.
 */
package io.attractions.renvelor.model.opengl.camera

import io.attractions.positioning.model.coordinate.GeographicCoordinateProvider
import io.attractions.renvelor.model.coordinate.AnimatingLocation
import io.attractions.renvelor.model.opengl.journey.AnimatingJourney
import io.attractions.renvelor.model.opengl.journey.Journey
import io.attractions.renvelor.context.MapViewContext
import io.attractions.renvelor.model.opengl.camera.movement.animation.Animation
import io.attractions.renvelor.model.opengl.camera.movement.animation.CombinedTimingParameters

internal class HandleTiltEndInterceptor(
    private val timing: CombinedTimingParameters,
    private val animation: Animation
) : CameraPositionInterceptor {
    override fun intercept(
        position: CameraPosition,
        time: Long,
        mapViewContext: MapViewContext.Companion.Internal,
        animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
        animatingJourneys: LinkedHashMap<Journey, AnimatingJourney>,
    ): CameraPosition = position.run {
        // The curve value becomes the tilt directly, with no clamping here, and it overwrites any
        // tilt an earlier step set for this frame. isAnimating is combined with OR, so this step
        // can only switch it on.
        copy(
            tilt = timing.valueAt(animation.elapsed(time)),
            isAnimating = isAnimating || animation.isAnimating(time)
        )
    }
}
