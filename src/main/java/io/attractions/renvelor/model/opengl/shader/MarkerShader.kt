/*
 * Builds the marker program from its asset shaders and looks up, once during construction, the
 * locations for position, two matrices, a pixel radius and four colors.
 */
package io.attractions.renvelor.model.opengl.shader

import android.content.Context

class MarkerShader(context: Context) : Shader(
    context,
    "shaders/location_marker/marker_vs.glsl",
    "shaders/location_marker/marker_fs.glsl"
) {

    /**
     * A location of -1 means the name is not active in the linked program.
     */
    val positionLocation = getAttribLocation("aPosition")
    val modelMatrixLocation = getUniformLocation("uModelMatrix")
    val viewProjectionMatrixLocation = getUniformLocation("uViewProjectionMatrix")
    val radiusPixelsLocation = getUniformLocation("uRadiusPixels")
    val circleColorLocation = getUniformLocation("uCircleColor")
    val borderColorLocation = getUniformLocation("uBorderColor")
    val shadowColorLocation = getUniformLocation("uShadowColor")
    val transparentColorLocation = getUniformLocation("uTransparentColor")
}
