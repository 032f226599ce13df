/*
 * Holds the location dot's geometry and shader. The geometry is a square with corners at ±1 on
 * both axes, split into two triangles (0,1,2 and 0,2,3). The draw engine scales, positions and
 * colours this square per marker.
 */
package io.attractions.renvelor.model.opengl.locationmarker

import android.content.Context
import io.attractions.renvelor.model.color.Color4
import io.attractions.renvelor.model.opengl.data.Mesh
import io.attractions.renvelor.model.opengl.garbage.GarbageCollector
import io.attractions.renvelor.model.opengl.shader.MarkerShader
import io.attractions.utils.LazyProperty

class Marker(
    garbageCollector: GarbageCollector,
    context: Context
) {

    companion object {
        val transparentColor = Color4(0f, 0f, 0f, 0f)
    }

    val mesh = Mesh(
        garbageCollector,
        floatArrayOf(
            -1f, -1f,
            -1f, 1f,
            1f, 1f,
            1f, -1f
        ),
        shortArrayOf(
            0, 1, 2,
            0, 2, 3
        )
    )
    val shader: MarkerShader by LazyProperty { MarkerShader(context) }
}
