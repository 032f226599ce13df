package io.attractions.renvelor.openGLLayer.texturemanagement

import io.attractions.renvelor.model.map.TileColorTransformation
import io.attractions.renvelor.model.opengl.textures.OpenGLTexture

/**
 * A MainThreadTileColorTransformationTicket pairs a tile color transformation with the texture it is rendered into.
 */
class MainThreadTileColorTransformationTicket(
    val tileColorTransformation: TileColorTransformation,
    val openGLTexture: OpenGLTexture,
) : Returnable() {
    /**
     * A fixed string, so a leak report from Returnable does not say which transformation or
     * texture was involved.
     */
    override fun toString() = "MainThreadTileColorTransformationTicket"
}
