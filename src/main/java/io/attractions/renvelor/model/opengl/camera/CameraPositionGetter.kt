/*
 * Supplies the camera pose for a frame from the frame time, the map view context and the currently
 * animating locations and journeys. Every getter is also an interceptor that discards the incoming
 * position and returns its own result, so it can stand in an interceptor chain. Default is a
 * static overview pose, and Cancelled forwards to an inner getter that can be swapped.
 */
package io.attractions.renvelor.model.opengl.camera

import io.attractions.positioning.model.coordinate.GeographicCoordinateProvider
import io.attractions.renvelor.model.coordinate.AnimatingLocation
import io.attractions.renvelor.model.opengl.journey.AnimatingJourney
import io.attractions.renvelor.model.opengl.journey.Journey
import io.attractions.renvelor.context.MapViewContext

interface CameraPositionGetter : CameraPositionInterceptor {

    fun getPosition(
        nanoTime: Long,
        mapViewContext: MapViewContext.Companion.Internal,
        animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
        animatingJourneys: LinkedHashMap<Journey, AnimatingJourney>
    ): CameraPosition

    /**
     * The position argument is ignored; the result depends only on getPosition.
     */
    override fun intercept(
        position: CameraPosition,
        nanoTime: Long,
        mapViewContext: MapViewContext.Companion.Internal,
        animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
        animatingJourneys: LinkedHashMap<Journey, AnimatingJourney>
    ) = getPosition(nanoTime, mapViewContext, animatingLocations, animatingJourneys)

    object Default : CameraPositionGetter {
        // Centres on mapCenter with elevation set to the upper bound of distanceRange, zero
        // rotation and tilt, no level, and not animating.
        override fun getPosition(
            nanoTime: Long,
            mapViewContext: MapViewContext.Companion.Internal,
            animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
            animatingJourneys: LinkedHashMap<Journey, AnimatingJourney>
        ) = CameraPosition(
            mapViewContext.mapCenter,
            mapViewContext.distanceRange.endInclusive,
            0.0,
            0.0,
            false,
            null
        )
    }

    // Delegates to a getter that can be swapped once the animation has been cancelled
    class Cancelled : CameraPositionGetter {

        /**
         * Must be assigned before the first getPosition call, or lateinit throws
         * UninitializedPropertyAccessException; CancelledCameraPositionGetter sets it.
         */
        lateinit var getter: CameraPositionGetter

        override fun getPosition(
            nanoTime: Long,
            mapViewContext: MapViewContext.Companion.Internal,
            animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
            animatingJourneys: LinkedHashMap<Journey, AnimatingJourney>
        ) = getter.getPosition(nanoTime, mapViewContext, animatingLocations, animatingJourneys)
    }
}
