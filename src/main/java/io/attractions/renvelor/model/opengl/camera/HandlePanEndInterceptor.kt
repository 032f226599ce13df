/*
 * Continues a pan after the gesture ends by offsetting the incoming camera position along x and y.
 * Each axis follows its own timing curve, measured relative to the pan's start position.
 */
package io.attractions.renvelor.model.opengl.camera

import io.attractions.positioning.model.coordinate.GeographicCoordinateProvider
import io.attractions.renvelor.model.coordinate.AnimatingLocation
import io.attractions.renvelor.model.opengl.journey.AnimatingJourney
import io.attractions.renvelor.model.opengl.journey.Journey
import io.attractions.renvelor.context.MapViewContext
import io.attractions.renvelor.model.opengl.camera.movement.animation.Animation
import io.attractions.renvelor.model.opengl.camera.movement.animation.CombinedTimingParameters
import io.attractions.positioning.model.coordinate.mappoint.MapPoint

internal class HandlePanEndInterceptor(
    private val xTiming: CombinedTimingParameters,
    private val animation: Animation,
    private val startPosition: CameraPosition,
    private val yTiming: CombinedTimingParameters
) : CameraPositionInterceptor {
    override fun intercept(
        position: CameraPosition,
        time: Long,
        mapViewContext: MapViewContext.Companion.Internal,
        animatingLocations: LinkedHashMap<GeographicCoordinateProvider, AnimatingLocation>,
        animatingJourneys: LinkedHashMap<Journey, AnimatingJourney>
    ): CameraPosition =
        position.run {
            // The timing value is turned into an offset from the start position before being
            // added. For example, if the start x is 100 and xTiming gives 130, then 30 is added to
            // the incoming x; y is handled the same way. Only lateralPosition and isAnimating
            // change.
            val x = this.lateralPosition.x + xTiming.valueAt(animation.elapsed(time)) -
                    startPosition.lateralPosition.x
            val y = this.lateralPosition.y + yTiming.valueAt(animation.elapsed(time)) -
                    startPosition.lateralPosition.y
            copyWith(
                lateralPosition = MapPoint(x, y),
                isAnimating = isAnimating || animation.isAnimating(time)
            )
        }
}
