/*
 * Bundles everything needed to draw one terrain: its id and bitmap tile source, its stacking order
 * and z position, its opacity, colours and optional colour-transformation ticket, the tiles to
 * draw and the tile textures already available.
 */
package io.attractions.renvelor.model.opengl.terrain

import io.attractions.renvelor.model.color.Color4
import io.attractions.renvelor.model.map.BundleBitmapTileSource
import io.attractions.renvelor.model.opengl.level.TerrainId
import io.attractions.renvelor.openGLLayer.texturemanagement.MainThreadTileColorTransformationTicket
import io.attractions.renvelor.openGLLayer.texturemanagement.MainThreadTileTicket

/**
 * As a data class its equality covers every field, including both lists; preloadedTileTickets is a
 * mutable ArrayList, so holders can change its contents after construction.
 */
data class TerrainDrawInformation(
    val terrainId: TerrainId,
    val tileSource: BundleBitmapTileSource,
    val zIndex: Int,
    val currentZPosition: Double,
    val alpha: Float,
    val layerAlpha: Float,
    val mixColor: Color4,
    val tileColorTransformation: MainThreadTileColorTransformationTicket?,
    val backgroundColor: Color4,
    val tilesToDraw: List<TileDrawingInformation>,
    val preloadedTileTickets: ArrayList<MainThreadTileTicket.Available>
)
