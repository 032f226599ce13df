package io.attractions.renvelor.model.opengl.camera

import io.attractions.renvelor.context.MapViewContext

internal class FixedCameraPositionGetter(position: CameraPosition) : CameraPositionGetter {

    /**
     * Animation is forced off even if the given position was animating.
     */
    private val position = position.copyWith(isAnimating = false)

    /**
     * Time and context are ignored. The same instance is always returned.
     */
    override fun getPosition(
        nanoTime: Long,
        mapViewContext: MapViewContext.Companion.Internal,
        animatingLocations: LinkedHashMap<LocationUserInfo, Location>,
        animatingJourneys: LinkedHashMap<JourneyUserInfo, Journey>
    ) = position
}
