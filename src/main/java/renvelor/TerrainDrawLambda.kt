/*
 * Gathers per-frame draw data from the terrains to draw, with kind choosing the result: either
 * every ticket needed, drawn tiles first and preloaded tickets after, or the non-null color
 * transformations.
 */
package renvelor

import io.attractions.renvelor.context.TerrainDrawContext

class TerrainDrawLambda(
    val context: TerrainDrawContext.Companion.DrawContextImpl,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val ticket = context.terrainsToDraw.flatMap { it.tilesToDraw.map { info -> info.ticket } }
                val preloadTiles = context.terrainsToDraw.flatMap { it.preloadedTileTickets }
                // Concatenation keeps any duplicate tickets across terrains.
                ticket + preloadTiles
            }

            else -> context.terrainsToDraw.mapNotNull { it.tileColorTransformation }
        }
}
