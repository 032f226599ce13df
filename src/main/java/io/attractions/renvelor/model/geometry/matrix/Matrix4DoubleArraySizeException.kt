/*
 * Exception Matrix4Double's init block throws when given other than sixteen doubles.
 */
package io.attractions.renvelor.model.geometry.matrix

class Matrix4DoubleArraySizeException(
    message: String
) : Exception(message)
