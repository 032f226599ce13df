/*
 * Signals a failed glValidateProgram; the program has already been deleted.
 */
package io.attractions.renvelor.model.opengl.shader

class ValidateProgramException(message: String) : Exception(message)
