/*
 * Bundles one terrain's rendering settings and expands its rectangle of root tiles into individual
 * tile indices when first read.
 */
package io.attractions.renvelor.model.map

import io.attractions.renvelor.model.map.tile.RootIndices
import io.attractions.renvelor.model.map.tile.TileIndex
import io.attractions.utils.LazyProperty

data class Terrain(
    val backgroundColor: Int,
    val tileSize: Float,
    val rootIndices: RootIndices,
    val maxZoomLevel: Int,
    val bitmapTileSource: BundleBitmapTileSource,
    val tileColorTransformation: TileColorTransformation.DayNight?
) {
    /**
     * Row by row at the top-left zoom: topLeft 3.4.5, width 2, height 1 gives 3.4.5, 3.5.5; empty
     * for zero width or height.
     */
    internal val rootTerrainTiles: List<TileIndex> by LazyProperty {
        (0 until rootIndices.height).flatMap { row ->
            (0 until rootIndices.width).map { column ->
                TileIndex(
                    rootIndices.topLeft.zoom,
                    rootIndices.topLeft.x + column,
                    rootIndices.topLeft.y + row
                )
            }
        }
    }
}
