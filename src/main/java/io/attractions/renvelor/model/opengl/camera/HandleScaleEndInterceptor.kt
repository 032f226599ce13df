package io.attractions.renvelor.model.opengl.camera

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
        animatingLocations: LinkedHashMap<io.attractions.renvelor.InternalLocationId, AnimatingDotState>,
        animatingJourneys: LinkedHashMap<io.attractions.renvelor.InternalJourneyLineId, AnimatingJourneyState>
    ): CameraPosition = position.run {
        // The timing runs in log2 space, so equal timing steps give equal zoom ratios. For
        // example, a value of 3 gives elevation 8 and 4 gives 16.
        copy(
            elevation = 2.0.pow(timing.valueAt(animation.elapsed(time))),
            isAnimating = isAnimating || animation.isFinished(time)
        )
    }
}
