package io.attractions.renvelor.model.opengl.terrain

import io.attractions.renvelor.model.geometry.matrix.Matrix3
import io.attractions.renvelor.model.geometry.vector.Vector2
import io.attractions.renvelor.openGLLayer.texturemanagement.MainThreadTileTicket

/**
 * This is the information a Tile needs to be rendered from scratch.
 *
 * @param ticket[MainThreadTileTicket.Available] the texture ticket.
 * @param offset[Vector2] the offset of the tile.
 * @param scale[Float] the scale of the texture to apply.
 * @param textureTransform[Matrix3] the transform of the texture.
 */
data class TileDrawingInformation(
	val ticket: MainThreadTileTicket.Available,
	val offset: Vector2,
	val scale: Float,
	val textureTransform: Matrix3
)
