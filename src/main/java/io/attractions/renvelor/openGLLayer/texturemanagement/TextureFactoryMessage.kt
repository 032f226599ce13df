/*
 * Defines the closed set of messages the texture factory handles: requests to load a
 * color-transformation texture or a tile texture at low or normal priority, each carrying a
 * callback for the resulting ticket, and messages that hand tickets back. Pending tile tickets
 * wrap the load message that created them, so returning one points back to its original request.
 * Return messages come singly or as batches in an ArrayList, and a `when` over this sealed class
 * can be checked for exhaustiveness.
 */
package io.attractions.renvelor.openGLLayer.texturemanagement

import io.attractions.renvelor.model.map.TileColorTransformation
import app.renvelor.texture.TileTicketHandler

/**
 * Messages handled by the texture factory.
 */
internal sealed class TextureFactoryMessage {

    /**
     * The callback receives the ticket that holds the texture, and that ticket is later handed
     * back through ReturnTileColorTransformationTicket.
     */
    data class LoadTileColorTransformationTexture constructor(
        val tileColorTransformation: TileColorTransformation,
        val resultCallback: (TextureFactoryTileColorTransformationTicket) -> Unit
    ) : TextureFactoryMessage()

    /**
     * Data-class equality covers both the tile key and the handler, so requests with identical
     * keys but non-equal handlers are distinct.
     */
    data class LoadTileTextureLowPriority constructor(
        val tileSourceAndIndex: TileSourceAndIndex,
        val resultCallback: TileTicketHandler
    ) : TextureFactoryMessage()

    data class LoadTileTextureNormalPriority constructor(
        val tileSourceAndIndex: TileSourceAndIndex,
        val resultCallback: TileTicketHandler
    ) : TextureFactoryMessage()

    data class ReturnPendingLowPriorityTicket constructor(
        val pendingLowPriorityTicket: TextureFactoryTileTicket.Pending.LowPriority
    ) : TextureFactoryMessage()

    /**
     * Batch counterpart of ReturnPendingLowPriorityTicket.
     */
    data class ReturnPendingLowPriorityTickets constructor(
        val pendingLowPriorityTickets: ArrayList<TextureFactoryTileTicket.Pending.LowPriority>
    ) : TextureFactoryMessage()

    data class ReturnPendingNormalPriorityTicket constructor(
        val pendingNormalPriorityTicket: TextureFactoryTileTicket.Pending.NormalPriority
    ) : TextureFactoryMessage()

    /**
     * Batch form of ReturnPendingNormalPriorityTicket.
     */
    data class ReturnPendingNormalPriorityTickets constructor(
        val pendingNormalPriorityTickets: ArrayList<TextureFactoryTileTicket.Pending.NormalPriority>
    ) : TextureFactoryMessage()

    data class ReturnTileColorTransformationTicket constructor(
        val tileColorTransformationTicket: TextureFactoryTileColorTransformationTicket
    ) : TextureFactoryMessage()

    data class ReturnTileTicket constructor(
        val textureFactoryTileTicket: TextureFactoryTileTicket.Available
    ) : TextureFactoryMessage()

    /**
     * Batch form of ReturnTileTicket.
     */
    data class ReturnTileTickets constructor(
        val textureFactoryTileTickets: ArrayList<TextureFactoryTileTicket.Available>
    ) : TextureFactoryMessage()

}
