/*
 * Builds the map-layer program and caches the position and texture-coordinate attribute locations
 * plus the texture sampler uniform location.
 */
package io.attractions.renvelor.model.opengl.shader

import android.content.Context

class MapLayerShader(context: Context) : Shader(
    context,
    "shaders/map_layer/map_layer_vs.glsl",
    "shaders/map_layer/map_layer_fs.glsl"
) {

    val positionLocation = getAttribLocation("aPosition")
    val textureCoordinateLocation = getAttribLocation("aTextureCoordinate")
    val textureLocation = getUniformLocation("uTexture")
}
