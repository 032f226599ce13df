/*
 * Signals a failed program link; the message includes the program info log.
 */
package io.attractions.renvelor.model.opengl.shader

class LinkProgramException(message: String) : Exception(message)
