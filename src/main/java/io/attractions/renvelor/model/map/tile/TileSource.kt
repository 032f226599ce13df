/*
 * Implementers act as functions from a tile index to its tile.
 */
package io.attractions.renvelor.model.map.tile

interface TileSource<T> : (TileIndex) -> Tile<T>
