package io.attractions.renvelor.model.opengl.camera

import io.attractions.renvelor.context.MapViewContext
import io.attractions.renvelor.model.opengl.camera.movement.animation.Animation
import io.attractions.renvelor.model.opengl.camera.movement.animation.CombinedTimingParameters

/**
 * Tilt is replaced outright by the timing value; the incoming tilt is ignored.
 */
internal class HandleTiltEndInterceptor(
    private val timing: CombinedTimingParameters,
    private val animation: Animation
) : CameraPositionInterceptor {
    override fun intercept(
        position: CameraPosition,
        time: Long,
        mapViewContext: MapViewContext.Companion.Internal,
        animatingLocations: LinkedHashMap<io.attractions.renvelor.InternalLocationId, AnimatingDotState>,
        animatingJourneys: LinkedHashMap<io.attractions.renvelor.InternalJourneyLineId, AnimatingJourneyState>,
    ): CameraPosition = position.run {
        copy(
            tilt = timing.valueAt(animation.elapsed(time)),
            isAnimating = isAnimating || animation.isFinished(time)
        )
    }
}
