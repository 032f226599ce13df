/*
 * Tracks, on the main thread, which tile and colour transformation textures are loading or loaded.
 * It also records which main-thread tickets were issued against them and which texture factory
 * tickets back them. Requests and returns reach the texture factory as messages offered to its
 * queue, and the factory is started when this object initialises. Each tile has at most one entry
 * in tileLoadStates, either Pending or Available, and returning its last issued ticket removes the
 * entry and queues its factory ticket. Colour transformations keep their factory and main-thread
 * tickets in two maps with the same keys.
 */
package io.attractions.renvelor.openGLLayer.texturemanagement

import androidx.annotation.MainThread
import app.renvelor.texture.TileTicketHandler
import io.attractions.renvelor.model.map.TileColorTransformation
import java.lang.ref.WeakReference
import java.util.WeakHashMap

object TileImageManager {

    /**
     * The factory is started during object initialisation, so it is running before any message is
     * offered.
     */
    internal val textureFactory = TextureFactory().apply {
        start()
    }

    /**
     * Holds one state per tile; TicketManager reads and rewrites this map as well.
     */
    internal val tileLoadStates = LinkedHashMap<TileSourceAndIndex, TileLoadState>()
    /**
     * List values are replaced, not changed in place. onColorTransformationTextureLoaded appends
     * by building a new list, and returnColorTransformationTicket removes the whole entry once the
     * transformation's last main-thread ticket is returned.
     */
    internal val textureFactoryTicketsByTransformation = LinkedHashMap<
        TileColorTransformation,
        List<TextureFactoryTileColorTransformationTicket>>()
    /**
     * A key here must also be present in textureFactoryTicketsByTransformation;
     * returnColorTransformationTicket relies on this with !!.
     */
    internal val colorTransformationTicketsByTransformation = LinkedHashMap<
        TileColorTransformation,
        MutableList<MainThreadTileColorTransformationTicket>>()
    private val loadedTileMap = LinkedHashMap<TileSourceAndIndex, Any>()

    /**
     * Callbacks waiting for a colour transformation texture that is being loaded; the load message
     * is sent when a transformation's entry is created.
     */
    internal val pendingColorTransformationCallbacks = LinkedHashMap<
        TileColorTransformation,
        LinkedHashSet<WeakReference<(MainThreadTileColorTransformationTicket) -> Unit>>>()

    /**
     * Keeps the factory's ticket and hands each waiting callback that is still alive a ticket of
     * its own. With none alive, the factory's ticket goes straight back.
     */
    @MainThread
    internal fun onColorTransformationTextureLoaded(
        tileColorTransformation: TileColorTransformation,
        textureFactoryTicket: TextureFactoryTileColorTransformationTicket
    ) {
        // Collected callbacks drop out in mapNotNull. For example, three registered callbacks with
        // one collected leave two, which get two tickets sharing one texture.
        val callbacks = pendingColorTransformationCallbacks.remove(tileColorTransformation)
            ?.mapNotNull { it.get() }
            .orEmpty()
        // With no live callback, the factory ticket is returned at once and nothing is recorded.
        if (callbacks.isEmpty()) {
            textureFactory.messageQueue.offer(
                TextureFactoryMessage.ReturnTileColorTransformationTicket(textureFactoryTicket)
            )
            return
        }
        // The factory ticket is recorded before any callback runs, and each main-thread ticket is
        // registered before its callback is invoked. So a callback that returns its ticket at once
        // finds both maps filled, and the !! in returnColorTransformationTicket holds.
        textureFactoryTicketsByTransformation[tileColorTransformation] =
            textureFactoryTicketsByTransformation[tileColorTransformation].orEmpty() + textureFactoryTicket
        for (callback in callbacks) {
            val ticket = MainThreadTileColorTransformationTicket(tileColorTransformation, textureFactoryTicket.openGLTexture)
            colorTransformationTicketsByTransformation.getOrPut(tileColorTransformation) { ArrayList() }.add(ticket)
            callback(ticket)
        }
    }

    /**
     * Available holds the loaded texture's factory ticket and a weak set of issued tickets.
     * Pending maps each issued ticket to a weak reference to its callback. LowPriority holds only
     * low tickets, while NormalPriority may hold both kinds and keeps the factory low ticket, if
     * any, next to the normal one.
     */
    internal sealed class TileLoadState(
        val tileSourceAndIndex: TileSourceAndIndex
    ) {
        class Available(
            tileSourceAndIndex: TileSourceAndIndex,
            val textureFactoryTicket: TextureFactoryTileTicket.Available
        ): TileLoadState(tileSourceAndIndex) {
            val issuedTickets = WeakHashMap<MainThreadTileTicket.Available, Unit>()
        }
        sealed class Pending<T: MainThreadTileTicket.Pending>(
            tileSourceAndIndex: TileSourceAndIndex,
            val issuedTickets: WeakHashMap<T, WeakReference<(MainThreadTileTicket.Available) -> Unit>>
        ): TileLoadState(tileSourceAndIndex) {
            class LowPriority(
                tileSourceAndIndex: TileSourceAndIndex,
                val textureFactoryPendingLowPriorityTicket: TextureFactoryTileTicket.Pending.LowPriority,
                issuedTickets: WeakHashMap<MainThreadTileTicket.Pending.LowPriority, WeakReference<(MainThreadTileTicket.Available) -> Unit>>
            ): Pending<MainThreadTileTicket.Pending.LowPriority>(tileSourceAndIndex, issuedTickets)
            class NormalPriority(
                tileSourceAndIndex: TileSourceAndIndex,
                val textureFactoryPendingNormalPriorityTicket: TextureFactoryTileTicket.Pending.NormalPriority,
                val lowPriorityTicket: TextureFactoryTileTicket.Pending.LowPriority?,
                issuedTickets: WeakHashMap<MainThreadTileTicket.Pending, WeakReference<(MainThreadTileTicket.Available) -> Unit>>
            ): Pending<MainThreadTileTicket.Pending>(tileSourceAndIndex, issuedTickets)
        }
    }

    data class TileColorTransformationCallbackWithTicket(
        val callback: (MainThreadTileColorTransformationTicket) -> Unit,
        val ticket: MainThreadTileColorTransformationTicket
    )

    /**
     * Offers a low-priority load message and wraps that message in a factory ticket; it records
     * nothing in tileLoadStates.
     */
    internal fun requestLowPriorityTile(tileSourceAndIndex: TileSourceAndIndex): TextureFactoryTileTicket.Pending.LowPriority {
        val fullResolutionTileCallback = TileTicketHandler(
            tileSource = tileSourceAndIndex,
            variant = 0
        )
        val loadTextureMessage = TextureFactoryMessage.LoadTileTextureLowPriority(
            tileSourceAndIndex = tileSourceAndIndex,
            resultCallback = fullResolutionTileCallback
        )
        textureFactory.messageQueue.offer(loadTextureMessage)
        return TextureFactoryTileTicket.Pending.LowPriority(
            dispatchedMessage = loadTextureMessage,
        )
    }

    /**
     * Works like requestLowPriorityTile except for the handler variant and the message type.
     */
    internal fun requestNormalPriorityTile(tileSourceAndIndex: TileSourceAndIndex): TextureFactoryTileTicket.Pending.NormalPriority {
        val fullResolutionTileCallback = TileTicketHandler(
            tileSource = tileSourceAndIndex,
            variant = 1
        )
        val loadTextureMessage = TextureFactoryMessage.LoadTileTextureNormalPriority(
            tileSourceAndIndex = tileSourceAndIndex,
            resultCallback = fullResolutionTileCallback
        )
        textureFactory.messageQueue.offer(loadTextureMessage)
        return TextureFactoryTileTicket.Pending.NormalPriority(
            dispatchedMessage = loadTextureMessage,
        )
    }

    /**
     * Issues a ticket only for a tile whose state is Available; a pending or unknown tile gives
     * null. Each call creates and registers a new ticket sharing the factory ticket's texture, so
     * every issued ticket must be returned on its own.
     */
    @MainThread
    fun issueAvailableTicket(
        tileSourceAndIndex: TileSourceAndIndex
    ): MainThreadTileTicket.Available? {
        val loadState = tileLoadStates[tileSourceAndIndex]
        when (loadState) {
            is TileLoadState.Available -> {
                val availableTicket = MainThreadTileTicket.Available(
                    tileSourceAndIndex = tileSourceAndIndex,
                    openGLTextureTile = loadState.textureFactoryTicket.openGLTextureTile
                )
                loadState.issuedTickets[availableTicket] = Unit
                return availableTicket
            }
            is TileLoadState.Pending.NormalPriority,
            is TileLoadState.Pending.LowPriority,
            null
                -> {
                return null
            }
        }
    }

    /**
     * Throws if the transformation has no entry or the ticket is not in its list. Unlike tile
     * tickets, a colour ticket is marked returned only after its removal succeeds.
     */
    internal fun returnColorTransformationTicket(ticket: MainThreadTileColorTransformationTicket) {
        val tileColorTransformation = ticket.tileColorTransformation
        val tickets = colorTransformationTicketsByTransformation[tileColorTransformation]
            ?: throw Exception(
                "TileImageManager | TileColorTransformationTicket | Returned ticket tile color transformation " +
                    "$tileColorTransformation isn't in the list of issued tickets."
            )

        if (!tickets.remove(ticket)) {
            throw Exception(
                "TileImageManager | TileColorTransformationTicket | Returned ticket $ticket " +
                    "isn't in the list of issued tickets."
            )
        }

        ticket.returned = true

        // When the last ticket is gone, both entries are dropped and every factory ticket gathered
        // for the transformation is returned. For example, two completed loads give two return
        // messages.
        if (tickets.isEmpty()) {
            colorTransformationTicketsByTransformation.remove(tileColorTransformation)
            val textureFactoryTickets = textureFactoryTicketsByTransformation.remove(
                tileColorTransformation
            )!!
            for (textureFactoryTicket in textureFactoryTickets) {
                textureFactory.messageQueue.offer(
                    TextureFactoryMessage.ReturnTileColorTransformationTicket(textureFactoryTicket)
                )
            }
        }
    }

    /**
     * Each ticket is marked returned before it is checked. A ticket whose tile is not Available,
     * or that is missing from its issued set (for example, listed twice), throws, and factory
     * tickets gathered before the throw are then not sent.
     */
    internal fun returnTileTickets(
        tickets: List<MainThreadTileTicket.Available>
    ) {
        val textureFactoryTickets = ArrayList<TextureFactoryTileTicket.Available>()
        for (ticket in tickets) {
            ticket.returned = true
            val tileSourceAndIndex = ticket.tileSourceAndIndex
            when (val loadState = tileLoadStates[tileSourceAndIndex]) {
                is TileLoadState.Available -> {
                    val issuedTickets = loadState.issuedTickets
                    val removed = issuedTickets.remove(ticket)
                    if (removed == null) {
                        throw Exception(
                            "TileImageManager | ReturnTileTicket | Returned ticket $ticket " +
                                "isn't in the list of issued tickets"
                        )
                    }
                    // The last issued ticket is back, so the state is removed and its factory
                    // ticket joins the batch.
                    if (issuedTickets.isEmpty()) {
                        tileLoadStates.remove(tileSourceAndIndex)
                        textureFactoryTickets.add(loadState.textureFactoryTicket)
                    }
                }
                null,
                is TileLoadState.Pending.LowPriority,
                is TileLoadState.Pending.NormalPriority -> {

                    // This is an invalid case.
                    throw Exception(
                        "TileImageManager | ReturnTileTicket | TileLoadState unexpectedly not Available " +
                            "for returned ticket tileSourceAndIndex: $tileSourceAndIndex"
                    )
                }
            }
        }
        // One batch message is sent per call, even when no tile was freed.
        textureFactory.messageQueue.offer(
            TextureFactoryMessage.ReturnTileTickets(textureFactoryTickets)
        )
    }
}
