package io.attractions.renvelor.model.opengl.camera

import io.attractions.renvelor.CameraTarget
import io.attractions.renvelor.CameraTargetCameraPositionInterceptor
import io.attractions.renvelor.context.MapViewContext

/**
 * The target is always null and intercept always throws, so this must never be run as an active
 * interceptor.
 */
internal class MoveCameraInterceptor : CameraTargetCameraPositionInterceptor {
    override val target: CameraTarget? = null

    override fun intercept(
        position: CameraPosition,
        time: Long,
        mapViewContext: MapViewContext.Companion.Internal,
        animatingLocations: LinkedHashMap<io.attractions.renvelor.InternalLocationId, AnimatingDotState>,
        animatingJourneys: LinkedHashMap<io.attractions.renvelor.InternalJourneyLineId, AnimatingJourneyState>
    ): CameraPosition {
        // There is no target to move the camera towards.
        throw NullPointerException()
    }
}
