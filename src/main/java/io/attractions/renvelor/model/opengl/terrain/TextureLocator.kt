package io.attractions.renvelor.model.opengl.terrain

import io.attractions.renvelor.context.MapViewFrameContext
import io.attractions.renvelor.model.geometry.matrix.Matrix3
import io.attractions.renvelor.model.geometry.vector.Vector2
import io.attractions.renvelor.model.map.BundleBitmapTileSource
import io.attractions.renvelor.openGLLayer.texturemanagement.MainThreadTileTicket
import io.attractions.renvelor.openGLLayer.texturemanagement.TileImageManager
import io.attractions.renvelor.openGLLayer.texturemanagement.TileSourceAndIndex

object TextureLocator {
	
	class TilesDrawInformationWithPendingTicket(
		val tileDrawings: List<TileDrawingInformation>?,
		val pendingTicket: MainThreadTileTicket.Pending.NormalPriority?
	)
	
	/**
	 * Feeds the texture locator a tile and returns a map of tiles to [TileDrawingInformation].
	 *
	 * @param tile The tile for which a texture needs to be found.
	 * @param offset The offset of the tile.
	 * @param scale The scale to apply to the tile.
	 * @param atDepth The lowest zoom level at which a texture of a parent tile may be used.
	 * @param targetZoomLevel The targeted zoom level. While all tiles that still have to be found are below this zoom level, their sub tiles are searched.
	 * @param foundSoFar Map that contains the tiles that the algorithm is currently searching for as keys and their [SearchStatus] as the corresponding values.
	 * @param depth The number of zoom levels above the zoom level of the tile at which a parent texture is looked for.
	 * @param source Tile source
	 * @param frameContext Frame context giving the offset and scale of tiles.
	 * @return A map of the tiles with corresponding [TileDrawingInformation], null where none was found.
	 */
	fun locateTiles(
		tile: TerrainTile,
		offset: Vector2,
		scale: Float,
		atDepth: Int,
		targetZoomLevel: Int,
		foundSoFar: Map<TerrainTile,SearchStatus>,
		depth: Int,
		source: BundleBitmapTileSource,
		frameContext: MapViewFrameContext.Companion.FrameContextImpl
	): Map<TerrainTile, TileDrawingInformation?> {
		/**
		 * True while the parent zoom (tile zoom minus depth) is not below atDepth. Example: tile
		 * zoom 10, atDepth 7 allows depths 0 to 3 (zooms 10 to 7), and depth 4 gives 6 < 7, so
		 * parent lookup ends.
		 */
		val canUseParent =
			(tile.tileIndex.zoom - depth) >= atDepth
		
		//This is the map of tiles to continue to find. This can only exist if the value is ContinueSearch.
		val continueSearch = foundSoFar.filter { it.value is SearchStatus.ContinueSearch }
		
		//This expression is true if there are still tiles to be found, and if the zoom level of all these tiles are lower than the target level.
		val zoomLevelMisMatch =
			continueSearch.isNotEmpty() && continueSearch.keys.maxOf { it.tileIndex.zoom } < targetZoomLevel
		
		/**
		 * Neither a parent level is left nor a sub tile search is pending, so the search ends with
		 * what was found.
		 */
		if (!canUseParent && !zoomLevelMisMatch) {
			//Every tile maps to its own drawing information if it was found, and to null otherwise.
			return foundSoFar.mapValues {
				when (val v = it.value) {
					is SearchStatus.Success -> v.tileDrawingInformation
					is SearchStatus.Stop, SearchStatus.ContinueSearch -> null
				}
			}
		}
		
		if (canUseParent) {
			//The parent of the tile at the zoom level of the current depth
			val parentIndex = tile.tileIndex.withZoom(tile.tileIndex.zoom - depth)
			val tileTicket = TileImageManager.issueAvailableTicket(TileSourceAndIndex(source, parentIndex))
			//If there is an available ticket for the parent tile
			if (tileTicket != null) {
				//instantiate the result map
				val tileDrawMap = mutableMapOf<TerrainTile, TileDrawingInformation>()
				
				//If there is at least one success tile
				if (foundSoFar.any { it.value is SearchStatus.Success }) {
					
					//For all the values in found so far
					foundSoFar.forEach {
						val value = it.value
						
						//If it is not success
						if (value !is SearchStatus.Success) {
							//Gets the ticket for the parent tile, this should not be null here
							val ticket =
								TileImageManager.issueAvailableTicket(TileSourceAndIndex(source, parentIndex))
									?: throw Exception("TextureLocator | Unexpectedly found a null texture")
							// Offset and scale come from each entry's own index, not from the
							// offset and scale passed in for the whole tile.
							val (ticketOffset, scaleForTicket) = frameContext.getOffsetAndScale(
								it.key.tileIndex
							)
							
							//Gets the transform of current tile
							val transform = parentIndex.transformationTo(it.key.tileIndex)
							
							// The transform picks out the part of the parent texture that covers
							// this entry.
							tileDrawMap[it.key] = TileDrawingInformation(
								ticket, ticketOffset, scaleForTicket, transform
							)
						} else {
							tileDrawMap[it.key] =
								value.tileDrawingInformation
						}
					}
					
					// Each non-success entry above took its own ticket, so this ticket was only
					// used to check availability and is handed back. In the branch below it is
					// kept instead, because the drawing holds it.
					TileImageManager.returnTileTickets(listOf(tileTicket))
					return tileDrawMap
				}
				
				//If no tile was found yet, the whole tile is drawn with the parent texture
				tileDrawMap[tile] =
					TileDrawingInformation(tileTicket, offset, scale, parentIndex.transformationTo(tile.tileIndex))
				return tileDrawMap
			}
		}
		
		/**
		 * Tiles still searching are replaced by their sub tiles, while Success and Stop entries
		 * are carried over unchanged.
		 */
		if (zoomLevelMisMatch) {
			val accountedToBeSearched = mutableMapOf<TerrainTile, SearchStatus>()
			foundSoFar.forEach { entry ->
				when (val value = entry.value) {
					is SearchStatus.Success -> {
						//Keeps the information of tiles that were already found
						accountedToBeSearched[entry.key] = value
					}
					
					SearchStatus.Stop -> {
						accountedToBeSearched[entry.key] = value
					}
					
					is SearchStatus.ContinueSearch -> {
						val subTiles = entry.key.subTiles
						
						if (subTiles != null) {
							for (subTile in subTiles) {
								val subTileTicket =
									TileImageManager.issueAvailableTicket(TileSourceAndIndex(source, subTile.tileIndex))
								if (subTileTicket != null) {
									val (ticketOffset, scaleForTicket) = frameContext.getOffsetAndScale(
										subTile.tileIndex
									)
									//Sub tiles use their own texture, so the transform is the identity
									val identity = Matrix3(
										floatArrayOf(1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f)
									)
									accountedToBeSearched[subTile] = SearchStatus.Success(
										TileDrawingInformation(
											subTileTicket,
											ticketOffset,
											scaleForTicket,
											identity
										)
									)
								} else {
									// Without a texture the sub tile takes part in the next round.
									accountedToBeSearched[subTile] = SearchStatus.ContinueSearch
								}
							}
						} else {
							//A tile without sub tiles cannot be searched any further
							accountedToBeSearched[entry.key] = SearchStatus.Stop
						}
					}
				}
			}
			
			return if (accountedToBeSearched.all { it.value is SearchStatus.Success }) {
				accountedToBeSearched.mapValues { (it.value as SearchStatus.Success).tileDrawingInformation }
			} else {
				// Tiles still searching are one zoom deeper now, and depth grows too, so both
				// branches are bounded by targetZoomLevel and atDepth.
				locateTiles(tile, offset, scale, atDepth, targetZoomLevel, accountedToBeSearched, depth + 1, source, frameContext)
			}
		}
		
		/**
		 * Reached when a parent level is allowed but its texture is not available, so the next
		 * parent up is tried. Depth grows on every call, so this ends once the parent zoom falls
		 * below atDepth.
		 */
		val newDepth = depth + 1
		return locateTiles(
			tile = tile,
			offset = offset,
			scale = scale,
			atDepth = atDepth,
			targetZoomLevel = targetZoomLevel,
			foundSoFar = foundSoFar,
			depth = newDepth,
			source = source,
			frameContext = frameContext
		)
	}
	
	/**
	 * The state of the search for the texture of a tile.
	 */
	sealed class SearchStatus
	{
		// The tile's sub tiles are still to be searched.
		data object ContinueSearch: SearchStatus()
		
		data class Success(val tileDrawingInformation: TileDrawingInformation): SearchStatus()
		
		// Nothing further is searched for this tile, and it gets a parent texture or null.
		data object Stop: SearchStatus()
	}
}
