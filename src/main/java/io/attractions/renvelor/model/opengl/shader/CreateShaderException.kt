/*
 * Signals that glCreateShader returned 0, before any source was compiled.
 */
package io.attractions.renvelor.model.opengl.shader

class CreateShaderException(message: String) : Exception(message)
