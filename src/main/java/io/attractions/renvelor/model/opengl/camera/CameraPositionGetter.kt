package io.attractions.renvelor.model.opengl.camera

import io.attractions.renvelor.context.MapViewContext

/**
 * As an interceptor, a getter ignores the incoming position and returns its own.
 */
internal interface CameraPositionGetter : CameraPositionInterceptor {

    fun getPosition(
        nanoTime: Long,
        mapViewContext: MapViewContext.Companion.Internal,
        animatingLocations: LinkedHashMap<LocationUserInfo, Location>,
        animatingJourneys: LinkedHashMap<JourneyUserInfo, Journey>
    ): CameraPosition

    override fun CameraPosition.intercept(
        nanoTime: Long,
        mapViewContext: MapViewContext.Companion.Internal,
        animatingLocations: LinkedHashMap<LocationUserInfo, Location>,
        animatingJourneys: LinkedHashMap<JourneyUserInfo, Journey>
    ) = getPosition(nanoTime, mapViewContext, animatingLocations, animatingJourneys)

    /**
     * Map center at the top of the elevation range, with zero rotation and tilt, not animating and
     * no level.
     */
    object Default : CameraPositionGetter {
        override fun getPosition(
            nanoTime: Long,
            mapViewContext: MapViewContext.Companion.Internal,
            animatingLocations: LinkedHashMap<LocationUserInfo, Location>,
            animatingJourneys: LinkedHashMap<JourneyUserInfo, Journey>
        ) = CameraPosition(
            mapViewContext.mapCenter(),
            mapViewContext.elevationRange().upper,
            0.0,
            0.0,
            false,
            null
        )
    }

    // Delegates to a getter that can be swapped once the animation has been cancelled
    class Cancelled : CameraPositionGetter {

        /**
         * Must be set before the first getPosition call, or lateinit access throws.
         */
        lateinit var getter: CameraPositionGetter

        override fun getPosition(
            nanoTime: Long,
            mapViewContext: MapViewContext.Companion.Internal,
            animatingLocations: LinkedHashMap<LocationUserInfo, Location>,
            animatingJourneys: LinkedHashMap<JourneyUserInfo, Journey>
        ) = getter.getPosition(nanoTime, mapViewContext, animatingLocations, animatingJourneys)
    }
}
