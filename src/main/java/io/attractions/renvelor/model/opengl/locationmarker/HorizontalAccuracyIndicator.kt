/*
 * Bundles the mesh and the shader used to draw a horizontal accuracy indicator. The mesh is
 * created with the given garbage collector, and the shader comes from the given context through a
 * LazyProperty delegate.
 */
package io.attractions.renvelor.model.opengl.locationmarker

import android.content.Context
import io.attractions.renvelor.model.opengl.data.Mesh
import io.attractions.renvelor.model.opengl.garbage.GarbageCollector
import io.attractions.renvelor.model.opengl.shader.HorizontalAccuracyShader
import io.attractions.utils.LazyProperty

internal class HorizontalAccuracyIndicator(
    garbageCollector: GarbageCollector,
    context: Context,
) {
    companion object

    /**
     * A square from -1 to 1 on both axes, centred on its origin and drawn as two triangles sharing
     * corners 0 and 2.
     */
    val mesh = Mesh(
        garbageCollector = garbageCollector,
        vertexData = floatArrayOf(
            -1F, -1F,
            -1F, 1F,
            1F, 1F,
            1F, -1F,
        ),
        indexData = shortArrayOf(
            0, 1, 2,
            0, 2, 3,
        ),
    )

    val shader by LazyProperty {
        HorizontalAccuracyShader(
            context = context,
        )
    }
}
