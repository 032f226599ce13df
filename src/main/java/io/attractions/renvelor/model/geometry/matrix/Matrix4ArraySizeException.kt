/*
 * Exception Matrix4's init block throws when the array length is not sixteen.
 */
package io.attractions.renvelor.model.geometry.matrix

class Matrix4ArraySizeException(
    message: String
) : Exception(message)
