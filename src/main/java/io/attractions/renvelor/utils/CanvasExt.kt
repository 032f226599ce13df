/*
 * Applies a quarter-turn rotation to a canvas transformation by concatenating the matching rotate
 * transformation; Degrees0 leaves it unchanged.
 */
package io.attractions.renvelor.utils

internal inline fun Canvas.ApplyTransformation.applyDegrees(degrees: Degrees) {
    when (degrees) {
        is Degrees0 -> {}
        is Degrees90 -> concatenate(Transformation.rotate(Angle90))
        is Degrees180 -> concatenate(Transformation.rotate(Angle180))
        is Degrees270 -> concatenate(Transformation.rotate(Angle270))
    }
}
