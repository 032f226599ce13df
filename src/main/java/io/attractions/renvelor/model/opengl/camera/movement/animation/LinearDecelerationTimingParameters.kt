/*
 * Models exponential deceleration: positionAt gives start + velocity·(decay^(1000·t) −
 * 1)/decayRate, and timeToReach solves the same equation for t.
 */
package io.attractions.renvelor.model.opengl.camera.movement.animation

import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.pow

class LinearDecelerationTimingParameters(
    private val start: Double,
    private val velocity: Double,
    private val decay: Double,
    factor: Double,
) : TimingParameters {

    private val decayRate = ln(decay) * 1000
    /**
     * The time at which the speed |velocity|·e^(decayRate·t) falls to −decayRate·factor. For
     * example, decay 0.998, factor 0.5 and velocity 1000 give decayRate ≈ −2.002 and stopTime ≈
     * 3.45; zero velocity gives 0.
     */
    val stopTime = if (abs(velocity) > 0) ln(-decayRate * factor / abs(velocity)) / decayRate else 0.0

    fun timeToReach(position: Double): Double? {
        return if (abs(velocity) == 0.0) {
            if (position == start) 0.0 else null
        } else {
            val ratio = decayRate * (position - start) / velocity + 1
            // A ratio of zero or below means the curve never reaches position; negative times give
            // null and later ones are clamped to stopTime.
            if (ratio <= 0) {
                null
            } else {
                val time = ln(ratio) / decayRate
                if (time < 0) null else min(time, stopTime)
            }
        }
    }

    fun positionAt(time: Double) = (decay.pow(1_000 * time) - 1) * velocity / decayRate + start
}
