/*
 * A Garbagable that pairs one vertex buffer with one index buffer. dispose deletes whichever GL
 * buffers exist and resets their lazy values. bindBuffers creates the buffers on first use and
 * binds both; unbindBuffers restores binding 0.
 */
package io.attractions.renvelor.model.opengl.data

import android.opengl.GLES20.GL_ARRAY_BUFFER
import android.opengl.GLES20.GL_ELEMENT_ARRAY_BUFFER
import android.opengl.GLES20.glBindBuffer

import io.attractions.renvelor.model.opengl.garbage.Garbagable
import io.attractions.renvelor.model.opengl.garbage.GarbageCollector

class Mesh(garbageCollector: GarbageCollector, vertexData: FloatArray, indexData: ShortArray) : Garbagable(garbageCollector) {

    val indexArray = IndexArray(indexData)
    val vertexArray = VertexArray(vertexData)
    val indexCount = indexData.size

    override fun dispose() {
        with (vertexArray) {
            // Reading the delegate's value instead of vbo avoids creating a buffer only to delete
            // it, and the null reset lets a later vbo read recreate it.
            val vboValue = vboDelegate.value
            if (vboValue != null) vboDelegate.onClear(vboValue)
            vboDelegate.value = null
        }
        with (indexArray) {
            val eboValue = eboDelegate.value
            if (eboValue != null) eboDelegate.onClear(eboValue)
            eboDelegate.value = null
        }
    }

    fun bindBuffers() {
        glBindBuffer(GL_ARRAY_BUFFER, vertexArray.vbo)
        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, indexArray.ebo)
    }

    companion object {
        fun unbindBuffers() {
            glBindBuffer(GL_ARRAY_BUFFER, 0)
            glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0)
        }
    }
}
