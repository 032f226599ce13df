package tiling

import io.attractions.renvelor.model.geometry.vector.Vector2
import io.attractions.renvelor.model.map.tile.TileIndex
import io.attractions.positioning.model.coordinate.mappoint.MapPoint

/**
 * Takes map points into the coordinates of [rootTile], whose zoom gives [scale] tiles per axis:
 * the tile's corner is (0, 0) and its far corner (1, 1).
 */
class TileTransform(val scale: Double, val rootTile: TileIndex) {
    fun apply(mapPoint: MapPoint): Vector2 = Vector2(
        (mapPoint.x * scale - rootTile.x).toFloat(),
        (mapPoint.y * scale - rootTile.y).toFloat()
    )
}
