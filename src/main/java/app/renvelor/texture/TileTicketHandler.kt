/*
 * Handles a tile ticket that the texture factory has made available. It checks the shared
 * TileImageManager.tileLoadStates map to decide whether anything still waits for that tile. A
 * pending state with live callbacks becomes an Available state, each callback gets its own
 * main-thread ticket, and the pending tickets the state held are released. If no callback is live,
 * or the tile is already available or not tracked, the factory ticket goes straight back to the
 * factory. The two variants differ only in the key used for the initial lookup.
 */
package app.renvelor.texture

import io.attractions.renvelor.openGLLayer.texturemanagement.MainThreadTileTicket
import io.attractions.renvelor.openGLLayer.texturemanagement.TextureFactoryMessage
import io.attractions.renvelor.openGLLayer.texturemanagement.TextureFactoryTileTicket
import io.attractions.renvelor.openGLLayer.texturemanagement.TileImageManager
import io.attractions.renvelor.openGLLayer.texturemanagement.TileImageManager.TileLoadState
import io.attractions.renvelor.openGLLayer.texturemanagement.TileSourceAndIndex

internal class TileTicketHandler(
    val tileSource: TileSourceAndIndex,
    val variant: Int
) : (TextureFactoryTileTicket.Available) -> Unit {

    override fun invoke(ticket: TextureFactoryTileTicket.Available) {
        when (variant) {
            0 -> {
                val manager = TileImageManager.textureFactory
                val states = TileImageManager.tileLoadStates
                // Variant 0 looks up the state under the ticket's own tileSourceAndIndex.
                val key = ticket.tileSourceAndIndex
                val state = states.get(key)
                // Only a Pending state leads to delivery. An Available state or a missing entry
                // hands the ticket straight back to the factory.
                when (state) {
                    is TileLoadState.Pending<*> -> {
                        val callbacks = arrayListOf<Function1<MainThreadTileTicket.Available, *>>()
                        // Entries whose get() returns null are dropped. With three entries of
                        // which one yields null, two callbacks are kept and two messages are sent.
                        for (entry in state.issuedTickets.values) {
                            val callback = entry.get()
                            if (callback != null) callbacks.add(callback)
                        }
                        if (callbacks.isNotEmpty()) {
                            // The Available state is stored under tileSource before any callback
                            // runs. The loop then records each message it sends in that state's
                            // issuedTickets.
                            val available = TileLoadState.Available(tileSource, ticket)
                            states.put(tileSource, available)
                            for (callback in callbacks) {
                                // A new message is built for each callback, so every callback
                                // receives its own MainThreadTileTicket.Available, all sharing the
                                // same texture tile.
                                val message = MainThreadTileTicket.Available(key, ticket.openGLTextureTile)
                                available.issuedTickets.put(message, Unit)
                                callback.invoke(message)
                            }
                            // After delivery, the tickets the pending state held are released. A
                            // low-priority state returns its ticket directly. A normal-priority
                            // state queues a return message for its normal ticket and returns its
                            // low-priority ticket if it has one.
                            when (state) {
                                is TileLoadState.Pending.LowPriority ->
                                    manager.returnPendingLowPriorityTicket(state.textureFactoryPendingLowPriorityTicket)

                                is TileLoadState.Pending.NormalPriority -> {
                                    val normal = state.textureFactoryPendingNormalPriorityTicket
                                    // The normal-priority ticket is sent back through the
                                    // factory's message queue rather than returned by a direct
                                    // call.
                                    manager.messageQueue.offer(
                                        TextureFactoryMessage.ReturnPendingNormalPriorityTicket(normal)
                                    )
                                    val low = state.lowPriorityTicket
                                    if (low != null) manager.returnPendingLowPriorityTicket(low)
                                }
                            }
                        } else {
                            // With no live callback left, the entry is removed and the tile ticket
                            // is returned to the factory.
                            states.remove(key)
                            manager.returnTileTicket(ticket)
                        }
                    }

                    is TileLoadState.Available, null -> manager.returnTileTicket(ticket)
                }
            }

            else -> {
                val manager = TileImageManager.textureFactory
                val states = TileImageManager.tileLoadStates
                // This variant looks up the state under the handler's own tileSource instead of
                // the ticket's key. When no callback remains, it still removes the entry under the
                // ticket's tileSourceAndIndex.
                val key = tileSource
                val state = states.get(key)
                when (state) {
                    is TileLoadState.Pending<*> -> {
                        val callbacks = arrayListOf<Function1<MainThreadTileTicket.Available, *>>()
                        for (entry in state.issuedTickets.values) {
                            val callback = entry.get()
                            if (callback != null) callbacks.add(callback)
                        }
                        if (callbacks.isNotEmpty()) {
                            val available = TileLoadState.Available(tileSource, ticket)
                            states.put(tileSource, available)
                            for (callback in callbacks) {
                                // Messages carry the ticket's tileSourceAndIndex, the same as in
                                // variant 0.
                                val message = MainThreadTileTicket.Available(ticket.tileSourceAndIndex, ticket.openGLTextureTile)
                                available.issuedTickets.put(message, Unit)
                                callback.invoke(message)
                            }
                            when (state) {
                                is TileLoadState.Pending.LowPriority ->
                                    manager.returnPendingLowPriorityTicket(state.textureFactoryPendingLowPriorityTicket)

                                is TileLoadState.Pending.NormalPriority -> {
                                    val normal = state.textureFactoryPendingNormalPriorityTicket
                                    manager.messageQueue.offer(
                                        TextureFactoryMessage.ReturnPendingNormalPriorityTicket(normal)
                                    )
                                    val low = state.lowPriorityTicket
                                    if (low != null) manager.returnPendingLowPriorityTicket(low)
                                }
                            }
                        } else {
                            states.remove(ticket.tileSourceAndIndex)
                            manager.returnTileTicket(ticket)
                        }
                    }

                    is TileLoadState.Available, null -> manager.returnTileTicket(ticket)
                }
            }
        }
    }
}
