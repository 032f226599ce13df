/*
 * Pairs a color transformation phase with a lights intensity, and either one may be null.
 */
package io.attractions.renvelor.model.opengl.colortransformation

data class Effects(
    val colorTransformationPhase: Float?,
    val lightsIntensity: Float?
)
