package io.attractions.renvelor.context

import io.attractions.renvelor.model.opengl.terrain.TerrainDrawInformation
import io.attractions.renvelor.openGLLayer.texturemanagement.MainThreadTileColorTransformationTicket
import io.attractions.renvelor.openGLLayer.texturemanagement.MainThreadTileTicket
import io.attractions.utils.LazyProperty

interface TerrainDrawContext {
    val mainThreadTileColorTransformationTickets: List<MainThreadTileColorTransformationTicket>
    val terrainsToDraw: List<TerrainDrawInformation>
    val mainThreadTileTickets: List<MainThreadTileTicket.Available>


    companion object {
        // Equality and hashing cover only the three constructor lists. The two delegated ticket
        // properties are not fields and are not compared.
        data class DrawContextImpl(
            override val terrainsToDraw: ArrayList<TerrainDrawInformation>,
            val mainThreadPendingNormalPriorityTickets: ArrayList<TileAndBufferId>,
            val mainThreadPendingLowPriorityTickets: ArrayList<TileAndBufferId>
        ) :
            TerrainDrawContext {
            /**
             * Normal-priority entries come first, then low-priority ones, each in its own list
             * order. Empty pending lists give an empty ticket list.
             */
            override val mainThreadTileTickets: List<MainThreadTileTicket.Available> by LazyProperty {
                (mainThreadPendingNormalPriorityTickets + mainThreadPendingLowPriorityTickets).map {
                    MainThreadTileTicket.Available(
                        id = it.bufferId,
                        tile = it.tileIndex
                    )
                }
            }
            /**
             * Built from the same concatenation as mainThreadTileTickets. Entry i here and entry i
             * there come from the same TileAndBufferId, so both lists have equal length and order.
             */
            override val mainThreadTileColorTransformationTickets: List<MainThreadTileColorTransformationTicket> by LazyProperty {
                (mainThreadPendingNormalPriorityTickets + mainThreadPendingLowPriorityTickets).map { it.toTicket() }
            }

            /**
             * Lists only the constructor fields; the derived ticket lists are omitted.
             */
            override fun toString(): String {
                return "Impl(terrainsToDraw=" + terrainsToDraw +
                    ", mainThreadPendingNormalPriorityTickets=" + mainThreadPendingNormalPriorityTickets +
                    ", mainThreadPendingLowPriorityTickets=" + mainThreadPendingLowPriorityTickets + ")"
            }
        }
    }

}
