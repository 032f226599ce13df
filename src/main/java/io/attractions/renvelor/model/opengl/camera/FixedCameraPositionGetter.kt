/*
 * Getter that returns one stored pose for every frame and ignores the time, the context and the
 * animating items.
 */
package io.attractions.renvelor.model.opengl.camera

import io.attractions.positioning.model.coordinate.GeographicCoordinateProvider
import io.attractions.renvelor.model.coordinate.AnimatingLocation
import io.attractions.renvelor.model.opengl.journey.AnimatingJourney
import io.attractions.renvelor.model.opengl.journey.Journey
import io.attractions.renvelor.context.MapViewContext

internal class FixedCameraPositionGetter(position: CameraPosition) : CameraPositionGetter {

    /**
     * isAnimating is cleared when the getter is built, so a pose captured mid-animation is
     * reported as static, and copyWith keeps its level.
     */
    private val position = position.copyWith(isAnimating = false)

    override fun getPosition(
        nanoTime: Long,
        mapViewContext: MapViewContext.Companion.Internal,
        animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
        animatingJourneys: LinkedHashMap<Journey, AnimatingJourney>
    ) = position
}
