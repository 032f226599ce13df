/*
 * Mixes two colors channel by channel using linear interpolation, and clamps each result to the
 * range 0 to 1.
 */
package io.attractions.renvelor.model.utils

import io.attractions.renvelor.model.color.Color3
import kotlin.math.max
import kotlin.math.min

fun lerpClamped(a: Float, b: Float, t: Float): Float {
    val result = b * t + (1 - t) * a
    // A t outside 0..1 extrapolates: a=0.5, b=1, t=2 gives 1.5, which is clamped to 1.
    return min(1.0f, max(0.0f, result))
}

fun mixColors(a: Color3, b: Color3, t: Float): Color3 {
    return Color3(
        lerpClamped(a.red, b.red, t),
        lerpClamped(a.green, b.green, t),
        lerpClamped(a.blue, b.blue, t)
    )
}
