/*
 * Holds the integer name of an OpenGL texture as a typed value.
 */
package io.attractions.renvelor.model.opengl.textures

data class OpenGLTexture(val textureId: Int)
