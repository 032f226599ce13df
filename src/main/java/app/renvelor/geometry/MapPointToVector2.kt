/*
 * Converts a map point into a float vector relative to a root tile. The point's x and y are
 * multiplied by scale, then the root tile's x and y, converted to doubles, are taken away through
 * MapPoint.minus. For example, a scale of 2 turns (3, 4) into (6.0, 8.0) before the tile is taken
 * away.
 */
package app.renvelor.geometry

import io.attractions.renvelor.model.geometry.vector.Vector2
import io.attractions.renvelor.model.map.tile.TileIndex
import io.attractions.positioning.model.coordinate.mappoint.MapPoint

class MapPointToVector2(
    val scale: Double,
    val rootTile: TileIndex
) : (MapPoint) -> Vector2 {
    override fun invoke(mapPoint: MapPoint): Vector2 {
        val mapVector2 = MapPoint(mapPoint.x * scale, mapPoint.y * scale).minus(
            MapPoint(
                rootTile.x.toDouble(),
                rootTile.y.toDouble()
            )
        )
        // Narrowing to Float keeps only about seven significant digits, so large map coordinates
        // lose precision.
        return Vector2(mapVector2.x.toFloat(), mapVector2.y.toFloat())
    }
}
