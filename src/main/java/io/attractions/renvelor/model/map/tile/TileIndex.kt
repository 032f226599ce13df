/*
 * Addresses a tile by zoom and x/y, where each zoom step up doubles the coordinates. withZoom
 * converts between zoom levels, boundaryTiles gives the tile with its x+1, y+1 and diagonal
 * neighbours, and transformationTo combines the zoom scale with the offset between this tile,
 * moved to the other's zoom, and the other into a 3×3 matrix.
 */
package io.attractions.renvelor.model.map.tile

import io.attractions.renvelor.model.geometry.matrix.Matrix3
import io.attractions.renvelor.model.geometry.matrix.Matrix3ArraySizeException
import io.attractions.utils.LazyProperty
import io.attractions.utils.ZoomScale

class TileIndex(val zoom: Int, val x: Int, val y: Int) {
    /**
     * Shifts rather than multiplies: 2.3.1 to zoom 4 gives 4.12.4, to zoom 1 gives 1.1.0; shr
     * rounds negative coordinates down, so -3 becomes -2.
     */
    fun withZoom(newZoom: Int): TileIndex {
        val diff = newZoom - zoom
        return when {
            diff > 0 -> TileIndex(newZoom, x shl diff, y shl diff)
            diff < 0 -> TileIndex(newZoom, x shr -diff, y shr -diff)
            else -> this
        }
    }

    /**
     * The first entry is this tile itself, since withZoom(zoom) returns this.
     */
    internal val boundaryTiles: List<TileIndex> by LazyProperty {
        listOf(withZoom(zoom),
            TileIndex(zoom, x+1, y),
            TileIndex(zoom, x, y+1),
            TileIndex(zoom, x+1, y+1)
        )
    }

    @Throws(Matrix3ArraySizeException::class)
    fun transformationTo(other: TileIndex): Matrix3 {
        val scale = ZoomScale.forZoomDelta(other.zoom - zoom).toFloat()
        val otherWithZoom = withZoom(other.zoom)
        // E.g. this 2.3.1 and other 4.12.5 give otherWithZoom 4.12.4 and offset (0, -1).
        val offsetX = (otherWithZoom.x - other.x).toFloat()
        val offsetY = (otherWithZoom.y - other.y).toFloat()
        val inverseScale = 1 / scale
        val scaleMatrix = Matrix3(floatArrayOf(inverseScale, 0f, 0f, 0f, inverseScale, 0f, 0f, 0f, 1f))
        // Negate without producing negative zero.
        val translationX = if (offsetX == 0f) 0f else -offsetX
        val translationY = if (offsetY == 0f) 0f else -offsetY
        val translationMatrix = Matrix3(floatArrayOf(1f, 0f, 0f, 0f, 1f, 0f, translationX, translationY, 1f))
        val values = FloatArray(9)
        // Entry (row, column) is the scale row dotted with the translation column, stored at
        // column*3+row.
        for (column in 0..2) {
            for (row in 0..2) {
                values[column * 3 + row] = scaleMatrix.getElement(row, 0) * translationMatrix.getElement(0, column) +
                    scaleMatrix.getElement(row, 1) * translationMatrix.getElement(1, column) +
                    scaleMatrix.getElement(row, 2) * translationMatrix.getElement(2, column)
            }
        }
        return Matrix3(values)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TileIndex) return false

        if (zoom != other.zoom) return false
        if (x != other.x) return false
        if (y != other.y) return false

        return true
    }

    override fun hashCode(): Int {
        var result = zoom
        result = 31 * result + x
        result = 31 * result + y
        return result
    }

    override fun toString(): String {
        return "$zoom.$x.$y"
    }
}
