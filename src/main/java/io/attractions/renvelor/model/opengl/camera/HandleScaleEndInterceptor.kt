/*
 * Finishes a pinch zoom by setting the camera elevation from a timing curve. The curve works in
 * base-2 exponents, not in raw elevation.
 */
package io.attractions.renvelor.model.opengl.camera

import io.attractions.positioning.model.coordinate.GeographicCoordinateProvider
import io.attractions.renvelor.model.coordinate.AnimatingLocation
import io.attractions.renvelor.model.opengl.journey.AnimatingJourney
import io.attractions.renvelor.model.opengl.journey.Journey
import io.attractions.renvelor.context.MapViewContext
import io.attractions.renvelor.model.opengl.camera.movement.animation.Animation
import io.attractions.renvelor.model.opengl.camera.movement.animation.CombinedTimingParameters
import kotlin.math.pow

internal class HandleScaleEndInterceptor(
    private val timing: CombinedTimingParameters, private val animation: Animation
) : CameraPositionInterceptor {
    override fun intercept(
        position: CameraPosition,
        time: Long,
        mapViewContext: MapViewContext.Companion.Internal,
        animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
        animatingJourneys: LinkedHashMap<Journey, AnimatingJourney>
    ): CameraPosition = position.run {
        // The curve value is an exponent of two, so a value of 3 gives elevation 8 and a value of
        // -1 gives 0.5. The incoming elevation is replaced, not adjusted.
        copy(
            elevation = 2.0.pow(timing.valueAt(animation.elapsed(time))),
            isAnimating = isAnimating || animation.isAnimating(time)
        )
    }
}
