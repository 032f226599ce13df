package io.attractions.renvelor.openGLLayer.texturemanagement

import io.attractions.renvelor.model.map.tile.Tile
import io.attractions.renvelor.model.opengl.textures.OpenGLTexture

/**
 * A ticket for a tile texture, either [Available] or still [Pending].
 */
internal sealed class TextureFactoryTileTicket: Returnable() {

    /**
     * Holds a tile whose OpenGL texture is available.
     */
    internal class Available internal constructor(
        val tileSourceAndIndex: TileSourceAndIndex,
        val openGLTextureTile: Tile<OpenGLTexture>
    ) : TextureFactoryTileTicket() {

        /**
         * Prints both source and index, unlike the pending variants.
         */
        override fun toString(): String {
            return "TextureFactoryTileTicket.Available." +
                tileSourceAndIndex
        }

    }

    /**
     * A pending ticket keeps its load message, so it still records the tile source, index and
     * result callback.
     */
    sealed class Pending : TextureFactoryTileTicket() {

        /**
         * @param dispatchedMessage: The message that was dispatched to request the texture.
         */
        class LowPriority(
            val dispatchedMessage: TextureFactoryMessage.LoadTileTextureLowPriority
        ) : Pending() {

            /**
             * Prints only the tile source, not the index, so pending tickets for different tiles
             * of one source look alike.
             */
            override fun toString(): String {
                return "TextureFactoryTileTicket.Pending.LowPriority." +
                    dispatchedMessage.tileSourceAndIndex.tileSource
            }

        }

        /**
         * @param dispatchedMessage: The message that was dispatched to request the texture.
         */
        class NormalPriority internal constructor(
            val dispatchedMessage: TextureFactoryMessage.LoadTileTextureNormalPriority
        ) : Pending() {

            override fun toString(): String {
                return "TextureFactoryTileTicket.Pending.NormalPriority." +
                    dispatchedMessage.tileSourceAndIndex.tileSource
            }

        }

    }

}
