/*
 * Builds the bearing-indicator program from its two asset shaders and caches its position
 * attribute and its matrix, color and accuracy-angle uniform locations once.
 */
package io.attractions.renvelor.model.opengl.shader

import android.content.Context

class BearingIndicatorShader(context: Context) : Shader(
    context,
    "shaders/location_marker/bearing_indicator_vs.glsl",
    "shaders/location_marker/bearing_indicator_fs.glsl"
) {

    /**
     * These initializers run after Shader's init, so the program is already linked; a name that is
     * not active in it yields -1.
     */
    val positionLocation = getAttribLocation("aPosition")
    val modelMatrixLocation = getUniformLocation("uModelMatrix")
    val viewProjectionMatrixLocation = getUniformLocation("uViewProjectionMatrix")
    val colorLocation = getUniformLocation("uColor")
    val accuracyAngleRadiansLocation = getUniformLocation("uAccuracyAngleRadians")
}
