/*
 * Builds the horizontal-accuracy program from its asset shaders and caches the location of its
 * position attribute and of its two matrix, two pixel-size and two color uniforms.
 */
package io.attractions.renvelor.model.opengl.shader

import android.content.Context

class HorizontalAccuracyShader(context: Context) : Shader(
    context,
    "shaders/location_marker/horizontal_accuracy_vs.glsl",
    "shaders/location_marker/horizontal_accuracy_fs.glsl"
) {

    val positionLocation = getAttribLocation("aPosition")
    val modelMatrixLocation = getUniformLocation("uModelMatrix")
    val viewProjectionMatrixLocation = getUniformLocation("uViewProjectionMatrix")
    /**
     * A value of -1 means the name is not active in the linked program, and GL silently ignores
     * uniform uploads to -1.
     */
    val radiusPixelsLocation = getUniformLocation("uRadiusPixels")
    val borderWidthPixelsLocation = getUniformLocation("uBorderWidthPixels")
    val circleColorLocation = getUniformLocation("uCircleColor")
    val borderColorLocation = getUniformLocation("uBorderColor")
}
