/*
 * Serves map tiles from a bundle. For a tile index, each of the four layer path templates that is
 * set gets the index filled in and is decoded as a bitmap. Unset layers, and files that fail to
 * open, come out as null.
 */
package io.attractions.renvelor.model.map

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.attractions.renvelor.model.map.tile.Tile
import io.attractions.renvelor.model.map.tile.TileIndex
import io.attractions.renvelor.model.map.tile.TileSource
import java.io.IOException

data class BundleBitmapTileSource(
    val bundle: BundleLocation,
    val pathTile: Tile<String>,
) :
    TileSource<Bitmap?> {

    // Fills the {x}, {y} and {z} placeholders of the path template and decodes the file, or null on I/O failure.
    fun loadTile(path: String, index: TileIndex) = try {
        // For example, template "tiles/{z}/{x}_{y}.png" with x=3, y=5 and zoom=2 opens
        // "tiles/2/3_5.png". The use block closes the stream after decoding.
        bundle.open(
            path.replace("{x}", index.x.toString())
                .replace("{y}", index.y.toString())
                .replace("{z}", index.zoom.toString())
        ).use { BitmapFactory.decodeStream(it) }
    } catch (e: IOException) {
        null
    }

    override fun invoke(tileIndex: TileIndex): Tile<Bitmap?> = Tile(
        color = pathTile.color?.let { loadTile(it, tileIndex) },
        reflection = pathTile.reflection?.let { loadTile(it, tileIndex) },
        normal = pathTile.normal?.let { loadTile(it, tileIndex) },
        lighting = pathTile.lighting?.let { loadTile(it, tileIndex) }
    )
}
