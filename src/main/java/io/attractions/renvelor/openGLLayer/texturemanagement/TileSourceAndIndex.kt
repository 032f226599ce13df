/*
 * Identifies a tile by its source and index; as a data class, it serves as map key.
 */
package io.attractions.renvelor.openGLLayer.texturemanagement

import io.attractions.renvelor.model.map.BundleBitmapTileSource
import io.attractions.renvelor.model.map.tile.TileIndex

data class TileSourceAndIndex(
    val tileSource: BundleBitmapTileSource,
    val tileIndex: TileIndex,
)
