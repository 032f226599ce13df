/*
 * Uploads a float vertex array into a GL array buffer the first time vbo is read. The buffer name
 * is kept by a resettable lazy delegate whose clear callback deletes the buffer.
 */
package io.attractions.renvelor.model.opengl.data

import android.opengl.GLES20.GL_ARRAY_BUFFER
import android.opengl.GLES20.GL_STATIC_DRAW
import android.opengl.GLES20.glBindBuffer
import android.opengl.GLES20.glBufferData
import android.opengl.GLES20.glDeleteBuffers
import android.opengl.GLES20.glGenBuffers

import io.attractions.utils.ResettableLazy

import java.nio.FloatBuffer
import java.nio.IntBuffer

class VertexArray(val vertexArrayData: FloatArray) {
    internal val vboDelegate = ResettableLazy<VertexArray, Int>(::value, ::clear)
    val vbo by vboDelegate

    private fun value(): Int {
        val vboNameBuffer = IntBuffer.allocate(1)
        // vertex buffer
        glGenBuffers(1, vboNameBuffer)

        val vertexBuffer = FloatBuffer.wrap(vertexArrayData)
        vertexBuffer.position(0)

        glBindBuffer(GL_ARRAY_BUFFER, vboNameBuffer[0])
        // Size is in bytes, so 9 floats take 9 * 4 = 36 bytes; GL_ARRAY_BUFFER stays bound to the
        // new buffer afterward.
        glBufferData(
            GL_ARRAY_BUFFER,
            vertexArrayData.size * Float.SIZE_BYTES,
            vertexBuffer,
            GL_STATIC_DRAW
        )

        return vboNameBuffer[0]
    }

    private fun clear(vboName: Int) {
        glDeleteBuffers(1, intArrayOf(vboName), 0)
    }
}
