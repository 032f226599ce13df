/*
 * Gathers what one terrain draw pass needs: the terrains to draw, plus the pending normal- and
 * low-priority tile tickets, which only Impl exposes. The available tile tickets and the colour
 * transformation tickets are not stored separately; they are derived from terrainsToDraw through
 * LazyProperty, so they reflect that list's contents.
 */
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
        data class Impl(
            override val terrainsToDraw: ArrayList<TerrainDrawInformation>,
            val pendingNormalPriorityTickets: ArrayList<MainThreadTileTicket.Pending.NormalPriority>,
            val pendingLowPriorityTickets: ArrayList<MainThreadTileTicket.Pending.LowPriority>
        ) :
            TerrainDrawContext {
            /**
             * The tickets of the tiles drawn, terrain by terrain, then the preloaded low-priority
             * tickets, keeping duplicates.
             */
            override val mainThreadTileTickets: List<MainThreadTileTicket.Available> by LazyProperty {
                // With two terrains that each draw two tiles and preload one, the result holds six
                // tickets: the four drawn ones first, then the two preloaded ones.
                terrainsToDraw.flatMap { it.tilesToDraw.map { info -> info.ticket } } +
                    terrainsToDraw.flatMap { it.preloadedTileTickets }
            }
            /**
             * The colour transformation ticket of each terrain that has one.
             */
            override val mainThreadTileColorTransformationTickets: List<MainThreadTileColorTransformationTicket> by LazyProperty {
                // A terrain whose tileColorTransformation is null contributes nothing, so this
                // list can be shorter than terrainsToDraw.
                terrainsToDraw.mapNotNull { it.tileColorTransformation }
            }

            /**
             * Leaves out the two derived ticket lists, so printing never computes them.
             */
            override fun toString(): String {
                return "Impl(terrainsToDraw=" + terrainsToDraw +
                    ", pendingNormalPriorityTickets=" + pendingNormalPriorityTickets +
                    ", pendingLowPriorityTickets=" + pendingLowPriorityTickets + ")"
            }
        }
    }

}
