/*
 * A tile rectangle given by its top-left index and size.
 */
package io.attractions.renvelor.model.map.tile

data class RootIndices(val topLeft: TileIndex, val width: Int, val height: Int)
