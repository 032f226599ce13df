/*
 * Builds the shape program and caches locations for a position attribute, a per-vertex width
 * multiplicand attribute and uniforms for view-projection matrix, width, z position, offset, zoom
 * and stroke color.
 */
package io.attractions.renvelor.model.opengl.shader

import android.content.Context

class ShapeShader(context: Context) : Shader(
    context,
    "shaders/shapes/shape_vs.glsl",
    "shaders/shapes/shape_fs.glsl"
) {

    val positionLocation = getAttribLocation("aPosition")
    val widthMultiplicandLocation = getAttribLocation("aWidthMultiplicand")
    val viewProjectionMatrixLocation = getUniformLocation("uViewProjectionMatrix")
    val widthLocation = getUniformLocation("uWidth")
    val zPositionLocation = getUniformLocation("uZPosition")
    val offsetLocation = getUniformLocation("uOffset")
    val zoomLocation = getUniformLocation("uZoom")
    val strokeColorLocation = getUniformLocation("uStrokeColor")
}
