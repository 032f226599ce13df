/*
 * Pairs a tile color transformation with the OpenGL texture produced for it, as a returnable
 * ticket whose toString omits both values.
 */
package io.attractions.renvelor.openGLLayer.texturemanagement

import io.attractions.renvelor.model.map.TileColorTransformation
import io.attractions.renvelor.model.opengl.textures.OpenGLTexture

internal class TextureFactoryTileColorTransformationTicket constructor(
    val tileColorTransformation: TileColorTransformation,
    val openGLTexture: OpenGLTexture
) : Returnable() {
    override fun toString(): String = "TextureFactoryTileColorTransformationTicket"
}
