package io.attractions.renvelor.model.opengl.utility

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder

object OpenGLUtils {
    class TextureCreationException(message: String) : Exception(message)

    /**
     * Deletes the textures with the given IDs.
     */
    @JvmStatic
    fun deleteTextures(textures: IntArray) {
        /**
         * Four bytes per Int, e.g. three textures need a 12-byte direct buffer in native byte
         * order.
         */
        val byteBuffer = ByteBuffer.allocateDirect(textures.size * Int.SIZE_BYTES)
        byteBuffer.order(ByteOrder.nativeOrder())
        val intBuffer = byteBuffer.asIntBuffer()
        intBuffer.put(textures)
        /**
         * Rewind after put, otherwise the delete call would read from the end of the buffer.
         */
        intBuffer.position(0)

        GLES20.glDeleteTextures(textures.size, intBuffer)
    }

    /**
     * Creates a texture from the given bitmap.
     */
    @JvmStatic
    @Throws(TextureCreationException::class)
    fun createTextureFromBitmap(bitmap: Bitmap): Int {
        // Needs a current GL context on the calling thread; GL_TEXTURE_2D stays bound to the new
        // texture until the final unbind.
        val textureHandle = IntArray(1)

        // Create a new OpenGL texture.
        GLES20.glGenTextures(1, textureHandle, 0)

        // Zero is never a generated texture name, so it means generation failed.
        if (textureHandle[0] == 0) {
            throw TextureCreationException("Unable to create a texture object")
        }

        // Bind to the texture in OpenGL
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0])

        // Set filtering.
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR
        )

        // Set wrapping mode to clamp to edge, i. e. prevent texture from repeating.
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_WRAP_S,
            GLES20.GL_CLAMP_TO_EDGE
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_WRAP_T,
            GLES20.GL_CLAMP_TO_EDGE
        )

        // Write data to the texture.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        // Unbind so later GL_TEXTURE_2D calls cannot modify this texture.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

        return textureHandle[0]
    }
}
