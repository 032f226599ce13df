/*
 * Collects the tickets one owner holds on tile and colour transformation textures and hands them
 * back to TileImageManager. TileImageManager drops its record of each ticket and, once no
 * main-thread ticket for a tile or transformation is left, queues the backing factory ticket for
 * return. An instance keeps four lists that releaseAllTickets empties in one go, while the
 * companion functions release only the available and colour tickets stored on a draw context.
 * Every path goes through returnTickets, which reads and rewrites TileImageManager.tileLoadStates,
 * a plain LinkedHashMap with no locking, also used by TileImageManager's @MainThread functions.
 */
package io.attractions.renvelor.openGLLayer.texturemanagement

import io.attractions.renvelor.context.TerrainDrawContext

import io.attractions.renvelor.context.MapViewForegroundDrawContext
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Holds one owner's tickets by kind. A ticket should sit in at most one of these lists, since
 * returning the same ticket twice fails the issued-ticket check and throws.
 */
internal class TicketManager {
    val availableTickets = ArrayList<MainThreadTileTicket.Available>()
    val colorTransformationTickets = ArrayList<MainThreadTileColorTransformationTicket>()
    val pendingNormalPriorityTickets = ArrayList<MainThreadTileTicket.Pending.NormalPriority>()
    val pendingLowPriorityTickets = ArrayList<MainThreadTileTicket.Pending.LowPriority>()

    fun releaseAllTickets() {
        // The tickets are returned before the lists are cleared because returnTickets iterates
        // these same lists, so clearing first would hand nothing back. If a return throws, the
        // lists keep their contents.
        returnTickets(
            availableTickets,
            colorTransformationTickets,
            pendingNormalPriorityTickets,
            pendingLowPriorityTickets,
        )
        availableTickets.clear()
        colorTransformationTickets.clear()
        pendingNormalPriorityTickets.clear()
        pendingLowPriorityTickets.clear()
    }

    companion object {
        /**
         * Returns the available tile and colour transformation tickets a draw context holds, once
         * nothing will draw it.
         */
        fun releaseTicketsFor(terrainDrawContext: TerrainDrawContext) {
            // Both pending lists are passed empty, so only available and colour tickets are
            // returned, yet both pending-return messages are still offered to the factory, each
            // with an empty list.
            returnTickets(
                terrainDrawContext.mainThreadTileTickets,
                terrainDrawContext.mainThreadTileColorTransformationTickets,
                emptyList(),
                emptyList(),
            )
        }

        /**
         * Returns in a fixed order: available tickets in one batch, colour tickets one at a time,
         * then pending normal-priority tickets, then pending low-priority ones. The low-priority
         * pass sees the states the normal-priority pass rewrote. For example, a tile with normal
         * ticket N and low ticket L, both returned, has its NormalPriority state turned into
         * LowPriority by the N pass. The L pass then empties and removes that state and returns
         * the factory low ticket.
         */
        private fun returnTickets(
            tickets: List<MainThreadTileTicket.Available>,
            colorTransformationTickets: List<MainThreadTileColorTransformationTicket>,
            normalPriorityTickets: List<MainThreadTileTicket.Pending.NormalPriority>,
            lowPriorityTickets: List<MainThreadTileTicket.Pending.LowPriority>
        ) {

            TileImageManager.returnTileTickets(tickets)

            for (colorTransformationTicket in colorTransformationTickets) {
                TileImageManager.returnColorTransformationTicket(colorTransformationTicket)
            }

            // Handle returned pending normal priority tickets
            val pendingTileLoadStates = TileImageManager.tileLoadStates
            val textureFactoryTicketsForReturnedPendingNormalPriorityTickets =
                ArrayList<TextureFactoryTileTicket.Pending.NormalPriority>()
            for (ticket in normalPriorityTickets) {
                // The ticket is marked returned before the state lookup, so a ticket whose tile
                // has no state, or an Available one, is still marked and then skipped.
                ticket.returned = true
                val tileSourceAndIndex = ticket.tileSourceAndIndex
                val pendingTileState = pendingTileLoadStates[tileSourceAndIndex] ?: continue
                when (pendingTileState) {
                    is TileImageManager.TileLoadState.Pending.NormalPriority -> {
                        val textureFactoryPendingNormalPriorityTicket =
                            pendingTileState.textureFactoryPendingNormalPriorityTicket
                        val textureFactoryPendingLowPriorityTicket =
                            pendingTileState.lowPriorityTicket
                        val issuedTickets = pendingTileState.issuedTickets

                        // WeakHashMap.remove gives null when the ticket is not a key. The values
                        // here are non-null WeakReferences, so null means the ticket was never
                        // issued for this tile or was already removed, for example when it is
                        // listed twice.
                        if (issuedTickets.remove(ticket) == null) {
                            throw Exception(
                                "TileImageManager | ReturnPendingTileTicket | Returned ticket $ticket " +
                                    "isn't in the list of issued tickets."
                            )
                        }

                        // Once the last ticket is gone, a NormalPriority state must not still hold
                        // a factory low-priority ticket, since no low ticket can be left waiting
                        // on it.
                        if (issuedTickets.isEmpty()) {
                            // Return texture factory ticket for pending tile request and remove load state
                            if (textureFactoryPendingLowPriorityTicket != null) {
                                throw Exception(
                                    "TileImageManager | ReturnPendingTileTicket | Issued tickets is empty but " +
                                        "TextureFactoryPendingTileLowPriorityTicket found unexpectedly."
                                )
                            }
                            pendingTileLoadStates.remove(tileSourceAndIndex)
                            textureFactoryTicketsForReturnedPendingNormalPriorityTickets.add(
                                textureFactoryPendingNormalPriorityTicket
                            )
                            continue
                        }

                        // The state is downgraded only when every key left is a low-priority
                        // ticket. If any normal ticket remains, the when ends and the state, with
                        // both factory tickets, stays as it is.
                        val onlyLowPriorityTicketsRemaining =
                            issuedTickets.all { it.key is MainThreadTileTicket.Pending.LowPriority }

                        if (onlyLowPriorityTicketsRemaining) {
                            // Return the normal priority ticket to the factory but keep only the low priority load
                            // state.
                            textureFactoryTicketsForReturnedPendingNormalPriorityTickets.add(
                                textureFactoryPendingNormalPriorityTicket
                            )
                            // A factory low ticket must exist to back the low tickets that remain.
                            // The same map is then reused under a LowPriority state, and the
                            // unchecked cast rests only on the all-low check above.
                            if (textureFactoryPendingLowPriorityTicket == null) {
                                throw Exception(
                                    "TileImageManager | returnPendingTileTicket | NormalPriority state " +
                                        "doesn't contain TextureFactoryPendingTileLowPriorityTicket."
                                )
                            }

                            // Only low priority tickets remain in the map at this point.
                            @Suppress("UNCHECKED_CAST")
                            pendingTileLoadStates[tileSourceAndIndex] =
                                TileImageManager.TileLoadState.Pending.LowPriority(
                                    tileSourceAndIndex,
                                    textureFactoryPendingLowPriorityTicket,
                                    issuedTickets as WeakHashMap<MainThreadTileTicket.Pending.LowPriority, WeakReference<(MainThreadTileTicket.Available) -> Unit>>
                                )
                            continue
                        }
                    }

                    is TileImageManager.TileLoadState.Pending.LowPriority -> {
                        // Invalid case.
                        throw Exception(
                            "TileImageManager | ReturnPendingTileTicket | TileLoadState is unexpectedly LowPriority " +
                                "for returned ticket tileSourceAndIndex: $tileSourceAndIndex"
                        )
                    }

                    is TileImageManager.TileLoadState.Available -> {
                        // An Available state has no pending factory ticket, so nothing is returned
                        // for this ticket.
                        continue
                    }
                }
            }

            // This is offered even when the list is empty, so every returnTickets call sends it.
            TileImageManager.textureFactory.messageQueue.offer(
                TextureFactoryMessage.ReturnPendingNormalPriorityTickets(
                    textureFactoryTicketsForReturnedPendingNormalPriorityTickets
                )
            )
            // Handle returned pending low priority tickets
            val textureFactoryTicketsForReturnedPendingLowPriorityTickets =
                ArrayList<TextureFactoryTileTicket.Pending.LowPriority>()
            for (ticket in lowPriorityTickets) {
                // The ticket is marked returned before the lookup, as in the normal-priority loop.
                ticket.returned = true
                val tileSourceAndIndex = ticket.tileSourceAndIndex
                val pendingTileState = pendingTileLoadStates[tileSourceAndIndex] ?: continue
                when (pendingTileState) {
                    is TileImageManager.TileLoadState.Pending.LowPriority -> {

                        val issuedTickets = pendingTileState.issuedTickets

                        if (issuedTickets.remove(ticket) == null) {
                            throw Exception(
                                "TileImageManager | ReturnPendingTileLowPriorityTicket | Returned ticket " +
                                    "$ticket isn't in the list of issued tickets."
                            )
                        }

                        if (issuedTickets.isEmpty()) {
                            // The texture factory low priority ticket should be returned to the texture factory, and
                            // the load state removed.
                            pendingTileLoadStates.remove(tileSourceAndIndex)
                            textureFactoryTicketsForReturnedPendingLowPriorityTickets.add(
                                pendingTileState.textureFactoryPendingLowPriorityTicket
                            )
                            continue
                        }
                    }

                    is TileImageManager.TileLoadState.Pending.NormalPriority -> {
                        // A NormalPriority state can hold low and normal tickets in one map.
                        val issuedTickets = pendingTileState.issuedTickets

                        if (issuedTickets.remove(ticket) == null) {
                            throw Exception(
                                "TileImageManager | ReturnPendingTileLowPriorityTicket | Returned ticket " +
                                    "$ticket isn't in the list of issued tickets."
                            )
                        }

                        // Emptying the map by removing a low ticket means no normal ticket was
                        // left under a normal-priority load, which is treated as inconsistent
                        // state.
                        if (issuedTickets.isEmpty()) {
                            // Invalid case.
                            throw Exception(
                                "TileImageManager | ReturnPendingTileLowPriorityTicket | NormalPriority state " +
                                    "found unexpectedly when expecting LowPriority state."
                            )
                        }

                        val onlyHasNormalPriorityTickets =
                            issuedTickets.all { it.key is MainThreadTileTicket.Pending.NormalPriority }

                        // When the keys are mixed, other low tickets still rely on the factory low
                        // ticket, so the state is left untouched. A map holding only low tickets
                        // should already have been downgraded by the normal loop, so that case
                        // throws.
                        if (!onlyHasNormalPriorityTickets) {
                            val onlyHasLowPriorityTickets =
                                issuedTickets.all { it.key is MainThreadTileTicket.Pending.LowPriority }

                            if (onlyHasLowPriorityTickets) {
                                // Invalid case.
                                throw Exception(
                                    "TileImageManager | ReturnPendingTileLowPriorityTicket | NormalPriority state " +
                                        "contains only LowPriority tickets."
                                )
                            }
                            // Other low priority tickets are still issued, so the low priority ticket is kept.
                            continue
                        }

                        // Only normal tickets remain here. For example, issued {N1, L1} minus L1
                        // leaves {N1}, so the factory low ticket goes back and the state is
                        // rebuilt with a null low ticket around the same map.
                        val textureFactoryPendingLowPriorityTicket = pendingTileState.lowPriorityTicket ?:
                            throw Exception(
                                "TileImageManager | ReturnPendingTileLowPriorityTicket | " +
                                    "NormalPriority state doesn't contain TextureFactoryPendingTileLowPriorityTicket."
                            )
                        textureFactoryTicketsForReturnedPendingLowPriorityTickets.add(textureFactoryPendingLowPriorityTicket)

                        pendingTileLoadStates[tileSourceAndIndex] =
                            TileImageManager.TileLoadState.Pending.NormalPriority(
                                tileSourceAndIndex,
                                pendingTileState.textureFactoryPendingNormalPriorityTicket,
                                null,
                                issuedTickets
                            )
                    }

                    is TileImageManager.TileLoadState.Available -> {
                        // An Available state has no pending factory ticket to return.
                        continue
                    }
                }
            }

            // Like the normal-priority message, this is offered even with an empty list.
            TileImageManager.textureFactory.messageQueue.offer(
                TextureFactoryMessage.ReturnPendingLowPriorityTickets(
                    textureFactoryTicketsForReturnedPendingLowPriorityTickets
                )
            )
        }

        /**
         * Does the same as releaseTicketsFor, for a foreground draw context's lists.
         */
        internal fun releaseTickets(mapViewForegroundDrawContext: MapViewForegroundDrawContext) {
            returnTickets(
                mapViewForegroundDrawContext.mainThreadTileTickets,
                mapViewForegroundDrawContext.mainThreadTileColorTransformationTickets,
                emptyList(),
                emptyList()
            )
        }
    }
}
