/*
 * Produces the camera pose at the moment an animation is cancelled. The wrapped getter's result
 * passes through the interceptors in list order, and then the animation flag is cleared. The
 * shared Cancelled holder is then switched so it returns that pose from then on.
 */
package io.attractions.renvelor.model.opengl.camera

import io.attractions.positioning.model.coordinate.GeographicCoordinateProvider
import io.attractions.renvelor.model.coordinate.AnimatingLocation
import io.attractions.renvelor.model.opengl.journey.AnimatingJourney
import io.attractions.renvelor.model.opengl.journey.Journey
import io.attractions.renvelor.context.MapViewContext

// Computes the position once more, then pins it as a fixed, non-animating position
internal class CancelledCameraPositionGetter(
    private val interceptors: ArrayList<CameraPositionInterceptor>,
    private val getter: CameraPositionGetter,
    private val cancelled: CameraPositionGetter.Cancelled
) : CameraPositionGetter {

    /**
     * Each interceptor receives the previous one's output. For example, the getter yields P0 and
     * interceptors [a, b] give b(a(P0)), while an empty list leaves P0 unchanged.
     */
    override fun getPosition(
        nanoTime: Long,
        mapViewContext: MapViewContext.Companion.Internal,
        animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
        animatingJourneys: LinkedHashMap<Journey, AnimatingJourney>
    ) = interceptors
        .fold(
            getter.getPosition(
                nanoTime,
                mapViewContext,
                animatingLocations,
                animatingJourneys
            )
        ) { position, interceptor ->
            interceptor.intercept(
                position,
                nanoTime,
                mapViewContext,
                animatingLocations,
                animatingJourneys
            )
        }
        .copyWith(isAnimating = false)
        .also {
            // Every call replaces the holder's getter, so later frames read through cancelled get
            // this pose without recomputing it.
            cancelled.getter = FixedCameraPositionGetter(it)
        }
}
