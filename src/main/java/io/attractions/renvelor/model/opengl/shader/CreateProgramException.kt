/*
 * Signals that glCreateProgram returned 0 while a Shader was being built.
 */
package io.attractions.renvelor.model.opengl.shader

class CreateProgramException(message: String) : Exception(message)
