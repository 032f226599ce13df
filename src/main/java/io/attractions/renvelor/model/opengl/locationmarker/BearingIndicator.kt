/*
 * Bundles the mesh and the shader used to draw a bearing indicator. The mesh is created with the
 * given garbage collector, and the shader comes from the given context through a LazyProperty
 * delegate.
 */
package io.attractions.renvelor.model.opengl.locationmarker

import android.content.Context
import io.attractions.renvelor.model.opengl.data.Mesh
import io.attractions.renvelor.model.opengl.garbage.GarbageCollector
import io.attractions.renvelor.model.opengl.shader.BearingIndicatorShader
import io.attractions.utils.LazyProperty

internal class BearingIndicator(
    garbageCollector: GarbageCollector,
    context: Context,
) {
    companion object

    /**
     * A rectangle from x 0 to 1 and y -1 to 1, drawn as two triangles, so it extends only to one
     * side of its origin.
     */
    val mesh = Mesh(
        garbageCollector = garbageCollector,
        vertexData = floatArrayOf(
            0F, -1F,
            0F, 1F,
            1F, 1F,
            1F, -1F,
        ),
        indexData = shortArrayOf(
            0, 1, 2,
            0, 2, 3,
        ),
    )

    val shader by LazyProperty {
        BearingIndicatorShader(
            context = context,
        )
    }
}
