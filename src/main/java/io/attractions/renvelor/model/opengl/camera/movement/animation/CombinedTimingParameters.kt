/*
 * Clamps a LinearDecelerationTimingParameters curve, so valueAt stops changing after boundTime.
 */
package io.attractions.renvelor.model.opengl.camera.movement.animation

class CombinedTimingParameters(
    start: Double,
    velocity: Double,
    decay: Double,
    factor: Double,
    bounds: DecelerationBounds
) : TimingParameters {
    class DecelerationBounds(val lower: Double, val upper: Double)

    private val linear = LinearDecelerationTimingParameters(start, velocity, decay, factor)

    /**
     * The lower bound is tried first, then the upper bound if lower is unreachable, then the stop
     * time if neither can be reached.
     */
    internal val boundTime = linear.timeToReach(bounds.lower)
        ?: linear.timeToReach(bounds.upper)
        ?: linear.stopTime

    fun valueAt(time: Double): Double {
        if (time > boundTime) {
            return linear.positionAt(boundTime)
        }
        return linear.positionAt(time)
    }
}
