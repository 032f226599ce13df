/*
 * Pairs a Mesh with the TileIndex of its root tile, compared by value.
 */
package io.attractions.renvelor.model.opengl.shapes

import io.attractions.renvelor.model.map.tile.TileIndex
import io.attractions.renvelor.model.opengl.data.Mesh

data class MeshAndRootTile(val mesh: Mesh, val rootTile: TileIndex)
