/*
 * Picks the terrain tiles to draw by walking a quadtree from a root tile. Tiles whose square lies
 * fully outside any frustum plane are dropped. The remaining tiles are split into four children
 * until they reach the terrain's max zoom or their projected edges are no longer than featureSize.
 * Children are cached on each node, so repeated walks reuse the same tree. The three callbacks
 * pass loaded tile and colour-transformation tickets to a TerrainTicketCallback bound to this
 * manager.
 */
package io.attractions.renvelor.model.opengl.terrain

import io.attractions.renvelor.MapView
import io.attractions.renvelor.context.MapViewFrameContext
import io.attractions.renvelor.model.geometry.frustum.CullingFrustum
import io.attractions.renvelor.model.geometry.vector.Vector2
import io.attractions.renvelor.model.geometry.vector.Vector3
import io.attractions.renvelor.openGLLayer.texturemanagement.MainThreadTileColorTransformationTicket
import io.attractions.renvelor.openGLLayer.texturemanagement.MainThreadTileTicket
import app.renvelor.terrain.TerrainTicketCallback
import io.attractions.renvelor.model.map.tile.TileIndex

internal class TerrainsDrawingManager(internal val mapView: MapView) {

  /**
   * The three callbacks differ only in the integer code 0, 1 or 2 given to TerrainTicketCallback.
   */
  val tileLoadedCallback: (MainThreadTileTicket.Available) -> Unit = TerrainTicketCallback(this, 0)

  val lowPriorityTileLoadedCallback: (MainThreadTileTicket.Available) -> Unit = TerrainTicketCallback(this, 1)

  val colorTransformationTextureLoadedCallback: (MainThreadTileColorTransformationTicket) -> Unit = TerrainTicketCallback(this, 2)

  companion object {

    // Returns null when the tile is culled, a one-element list when it is drawn as is, and
    // otherwise the visible descendants, possibly an empty list.
    fun collectVisibleTiles(
        tile: TerrainTile,
        featureSize: Float,
        frameContext: MapViewFrameContext.Companion.FrameContextImpl,
        frustum: CullingFrustum,
        zPosition: Float
    ): List<TerrainTile>? {
      val tileIndex = tile.tileIndex
      val zoom = tileIndex.zoom

      // The tile spans 1/scale units from offset/scale; with scale 4 and offset (8, 12) it covers
      // (2, 3) to (2.25, 3.25).
      val (offsetInWebMercatorUnits, scale) = frameContext.getOffsetAndScale(tileIndex)

      val inverseScale = 1f / scale
      val startPosition = Vector3(offsetInWebMercatorUnits.multiply(Vector2(inverseScale, inverseScale)), zPosition)
      val endPosition = startPosition.add(Vector3(inverseScale, inverseScale, 0f))

      // Conditions for frustum culling
      val v1 = startPosition
      val v2 = Vector3(endPosition.x, startPosition.y, zPosition)
      val v3 = endPosition
      val v4 = Vector3(startPosition.x, endPosition.y, zPosition)

      // All four corners share zPosition, so the box is flat, with min.z equal to max.z.
      val min = Vector3(minOf(v1.x, v2.x, v3.x, v4.x), minOf(v1.y, v2.y, v3.y, v4.y), minOf(v1.z, v2.z, v3.z, v4.z))
      val max = Vector3(maxOf(v1.x, v2.x, v3.x, v4.x), maxOf(v1.y, v2.y, v3.y, v4.y), maxOf(v1.z, v2.z, v3.z, v4.z))

      // For each plane the box corner farthest along the normal is tested; if even that corner has
      // a signed distance of at most zero, the whole tile lies outside and the tile is culled.
      for (plane in frustum.planes) {
        val normal = plane.normal
        val corner = Vector3(
            if (normal.x >= 0) max.x else min.x,
            if (normal.y >= 0) max.y else min.y,
            if (normal.z >= 0) max.z else min.z
        )
        val distance = plane.distance
        if (!(normal.x * corner.x + normal.y * corner.y + normal.z * corner.z + distance > 0f)) {
          return null
        }
      }

      val isAtMaxZoom = tile.tileIndex.zoom >= frameContext.terrain.maxZoomLevel

      // Conditions for projection culling
      val screenSize = frameContext.viewportSize
      val viewProjectionMatrix = frameContext.cameraContext.viewProjectionMatrix
      // Corners are taken in order around the square so that consecutive points form its four
      // edges.
      val pixelCoordinates = listOf(startPosition, Vector3(endPosition.x, startPosition.y, zPosition), endPosition, Vector3(startPosition.x, endPosition.y, zPosition))
          .map { position -> position.transform(viewProjectionMatrix).let { Vector2(it.x, it.y) }.multiply(screenSize).half() }
      // The tile counts as small when its longest projected edge is at most featureSize; a NaN
      // length also makes it small, because the negated comparison is then true.
      val isSmallOnScreen = !(maxOf(pixelCoordinates[1].subtract(pixelCoordinates[0]).length(), pixelCoordinates[2].subtract(pixelCoordinates[1]).length(), pixelCoordinates[3].subtract(pixelCoordinates[2]).length(), pixelCoordinates[0].subtract(pixelCoordinates[3]).length()) > featureSize)

      if (isAtMaxZoom || isSmallOnScreen) {
        return listOf(tile)
      } else {
        val validSubTiles = mutableListOf<TerrainTile>()

        // Children are the zoom + 1 index from withZoom and its neighbours at x + 1, y + 1 and
        // both; they are stored on the tile so later walks reuse them and their subtrees.
        val subTiles = tile.subTiles ?: tileIndex.withZoom(zoom + 1).let { index ->
          listOf(
              TerrainTile(index),
              TerrainTile(TileIndex(index.zoom, index.x + 1, index.y)),
              TerrainTile(TileIndex(index.zoom, index.x, index.y + 1)),
              TerrainTile(TileIndex(index.zoom, index.x + 1, index.y + 1))
          )
        }.also { tile.subTiles = it }
        // Culled children add nothing, so a tile whose children are all culled yields an empty
        // list rather than null.
        subTiles.forEach { subTile ->
          collectVisibleTiles(
              subTile,
              featureSize,
              frameContext,
              frustum,
              zPosition
          )?.also(validSubTiles::addAll)
        }

        return validSubTiles.toList()
      }
    }
  }
}
