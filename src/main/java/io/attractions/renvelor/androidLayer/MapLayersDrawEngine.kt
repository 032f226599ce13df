/*
 * Holds the shared drawing resources for map layers: a shader built on first use, a quad mesh
 * covering the whole clip space, and an optional cached frame. The mesh and each CachedBitmap
 * receive the GarbageCollector that handles their release. A cached frame ties together a bitmap,
 * the canvas that draws into it and a texture id, so all three are released together.
 */
package io.attractions.renvelor.androidLayer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import io.attractions.renvelor.model.opengl.data.Mesh
import io.attractions.renvelor.model.opengl.garbage.Garbagable
import io.attractions.renvelor.model.opengl.garbage.GarbageCollector
import io.attractions.renvelor.model.opengl.shader.MapLayerShader
import io.attractions.renvelor.model.opengl.utility.OpenGLUtils
import io.attractions.utils.LazyProperty

class MapLayersDrawEngine(
    val garbageCollector: GarbageCollector,
    context: Context
) {
    var cachedFrame: CachedBitmap? = null
    val scaleX = 2
    val scaleY = 2
    val bitmapSize = 16
    /**
     * Built on first access, not in the constructor.
     */
    val mapLayerShader: MapLayerShader by LazyProperty { MapLayerShader(context) }

    /**
     * The V coordinate is 0 at the top (Y = 1), so bitmap rows, which run top-down, are not
     * flipped. Indices 0,1,2 and 0,2,3 split the square into two triangles.
     */
    val quadMesh = Mesh(
        garbageCollector, floatArrayOf( // X Y U V
            -1f,  1f,  0f, 0f, // top left
            -1f, -1f,  0f, 1f, // bottom left
             1f, -1f,  1f, 1f, // bottom right
             1f,  1f,  1f, 0f, // top right
        ),
        shortArrayOf(
            0, 1, 2,
            0, 2, 3
        )
    )

    class CachedBitmap(
        garbageCollector: GarbageCollector,
        val width: Int,
        val height: Int,
        val textureId: Int,
        val bitmap: Bitmap,
        val canvas: Canvas
    ): Garbagable(garbageCollector) {
        // Deletes the texture and recycles the bitmap, so neither the bitmap nor the canvas may be
        // used afterwards.
        override fun dispose() {
            OpenGLUtils.deleteTextures(intArrayOf(textureId))
            bitmap.recycle()
        }
    }

}
