/*
 * A quadtree node for one tile index, whose subTiles stay null until the four child tiles are
 * first built and cached.
 */
package io.attractions.renvelor.model.opengl.terrain

import io.attractions.renvelor.model.map.tile.TileIndex

class TerrainTile(val tileIndex: TileIndex) {

  var subTiles: List<TerrainTile>? = null

  override fun toString() = tileIndex.toString()
}
