/*
 * Signals a failed shader compile; the message carries GL's info log.
 */
package io.attractions.renvelor.model.opengl.shader

class CompileShaderException(message: String) : Exception(message)
