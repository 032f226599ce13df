/*
 * Builds the terrain program and caches every attribute and uniform location it uses: position and
 * texture coordinates, view matrices, tile placement, colors, five optional textures with their
 * presence flags, and blending parameters. All lookups run once during construction, after the
 * program is linked.
 */
package io.attractions.renvelor.model.opengl.shader

import android.content.Context

class TerrainShader(context: Context) : Shader(
    context,
    "shaders/terrain/terrain_vs.glsl",
    "shaders/terrain/terrain_fs.glsl"
) {

    val positionLocation = getAttribLocation("aPosition")
    val textureCoordinateLocation = getAttribLocation("aTextureCoordinate")
    val inverseViewMatrixLocation = getUniformLocation("uInverseViewMatrix")
    val viewProjectionMatrixLocation = getUniformLocation("uViewProjectionMatrix")
    /**
     * Struct members are looked up by their full dotted names, because GL gives each field of a
     * uniform struct its own location.
     */
    val tilePositionOffsetLocation = getUniformLocation("uTilePosition.offset")
    val tilePositionScaleLocation = getUniformLocation("uTilePosition.scale")
    val tilePositionZPositionLocation = getUniformLocation("uTilePosition.zPosition")
    val backgroundColorLocation = getUniformLocation("uBackgroundColor")
    /**
     * These five presence flags match the five sampler uniforms below, one flag per texture kind.
     */
    val colorTransformationTexturePresentLocation =
        getUniformLocation("uColorTransformationTexturePresent")
    val colorTexturePresentLocation = getUniformLocation("uColorTexturePresent")
    val reflectionTexturePresentLocation = getUniformLocation("uReflectionTexturePresent")
    val normalTexturePresentLocation = getUniformLocation("uNormalTexturePresent")
    val lightingTexturePresentLocation = getUniformLocation("uLightingTexturePresent")
    /**
     * Sampler uniforms take a texture unit index, set with glUniform1i, not a texture object name.
     */
    val colorTransformationTextureLocation = getUniformLocation("uColorTransformationTexture")
    val colorTextureLocation = getUniformLocation("uColorTexture")
    val reflectionTextureLocation = getUniformLocation("uReflectionTexture")
    val normalTextureLocation = getUniformLocation("uNormalTexture")
    val lightingTextureLocation = getUniformLocation("uLightingTexture")
    val colorTransformationPhaseLocation = getUniformLocation("uColorTransformationPhase")
    val lightingIntensityLocation = getUniformLocation("uLightingIntensity")
    val textureTransformationMatrixLocation = getUniformLocation("uTextureTransformationMatrix")
    val grayscaleLocation = getUniformLocation("uGrayscale")
    /**
     * A location of -1 here means the linked program does not use that uniform; GL silently
     * ignores uploads to -1.
     */
    val alphaLocation = getUniformLocation("uAlpha")
    val mixColorLocation = getUniformLocation("uMixColor")
}
