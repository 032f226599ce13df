/*
 * Uploads a short index array into a GL element buffer the first time ebo is read. The buffer name
 * is kept by a resettable lazy delegate whose clear callback deletes the buffer.
 */
package io.attractions.renvelor.model.opengl.data

import android.opengl.GLES20.GL_ELEMENT_ARRAY_BUFFER
import android.opengl.GLES20.GL_STATIC_DRAW
import android.opengl.GLES20.glBindBuffer
import android.opengl.GLES20.glBufferData
import android.opengl.GLES20.glDeleteBuffers
import android.opengl.GLES20.glGenBuffers

import io.attractions.utils.ResettableLazy

import java.nio.IntBuffer
import java.nio.ShortBuffer

class IndexArray(val indexArrayData: ShortArray) {
    internal val eboDelegate = ResettableLazy<IndexArray, Int>(::value, ::clear)
    val ebo by eboDelegate

    private fun value(): Int {
        val eboNameBuffer = IntBuffer.allocate(1)
        // index buffer
        glGenBuffers(1, eboNameBuffer)

        val indexBuffer = ShortBuffer.wrap(indexArrayData)
        // Position 0 makes glBufferData read from the first index.
        indexBuffer.position(0)

        glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, eboNameBuffer[0])
        // Size is in bytes, so 6 indices take 6 * 2 = 12 bytes; the new buffer stays bound to
        // GL_ELEMENT_ARRAY_BUFFER afterward.
        glBufferData(
            GL_ELEMENT_ARRAY_BUFFER,
            indexArrayData.size * Short.SIZE_BYTES,
            indexBuffer,
            GL_STATIC_DRAW
        )

        return eboNameBuffer[0]
    }

    private fun clear(eboName: Int) {
        glDeleteBuffers(1, intArrayOf(eboName), 0)
    }
}
