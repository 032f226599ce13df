/*
 * A move interceptor that carries no camera target. Its target reads null and every intercept call
 * throws.
 */
package io.attractions.renvelor.model.opengl.camera

import io.attractions.positioning.model.coordinate.GeographicCoordinateProvider
import io.attractions.renvelor.model.coordinate.AnimatingLocation
import io.attractions.renvelor.model.opengl.journey.AnimatingJourney
import io.attractions.renvelor.model.opengl.journey.Journey
import io.attractions.renvelor.CameraTarget
import io.attractions.renvelor.CameraTargetCameraPositionInterceptor
import io.attractions.renvelor.context.MapViewContext

/**
 * Holding this in the move slot makes cameraTargetLiveData publish null.
 */
internal class MoveCameraInterceptor : CameraTargetCameraPositionInterceptor {
    override val target: CameraTarget? = null

    /**
     * This throws NullPointerException on every call and returns no position, so any code path
     * that asks it for a position fails with that exception.
     */
    override fun intercept(
        position: CameraPosition,
        time: Long,
        mapViewContext: MapViewContext.Companion.Internal,
        animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
        animatingJourneys: LinkedHashMap<Journey, AnimatingJourney>
    ): CameraPosition {
        // There is no target to move the camera towards.
        throw NullPointerException()
    }
}
