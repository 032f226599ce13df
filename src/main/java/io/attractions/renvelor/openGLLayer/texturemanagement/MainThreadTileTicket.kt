/*
 * Models a tile texture ticket as either pending, at normal or low priority, or available with its
 * OpenGL texture tile. Every variant carries its tile source and index, and inherits Returnable's
 * returned flag, which logs any ticket garbage collected unreturned.
 */
package io.attractions.renvelor.openGLLayer.texturemanagement

import io.attractions.renvelor.model.map.tile.Tile
import io.attractions.renvelor.model.opengl.textures.OpenGLTexture

/**
 * A MainThreadTileTicket is a ticket for a tile texture, either pending at a priority or available.
 *
 */
sealed class MainThreadTileTicket : Returnable() {
    /**
     * Pending is sealed, so a when over pending tickets must cover both priorities.
     */
    sealed class Pending : MainThreadTileTicket() {
        class NormalPriority(
            val tileSourceAndIndex: TileSourceAndIndex,
        ) : Pending() {
            override fun toString() = "MainThreadTileTicket.Pending.NormalPriority.$tileSourceAndIndex"
        }

        class LowPriority(
            val tileSourceAndIndex: TileSourceAndIndex,
        ) : Pending() {
            override fun toString() = "MainThreadTileTicket.Pending.LowPriority.$tileSourceAndIndex"
        }
    }

    class Available(
        val tileSourceAndIndex: TileSourceAndIndex,
        val openGLTextureTile: Tile<OpenGLTexture>,
    ) : MainThreadTileTicket() {
        /**
         * This name and key are what Returnable's log prints for an unreturned ticket.
         */
        override fun toString() = "MainThreadTileTicket.Available.$tileSourceAndIndex"
    }
}
