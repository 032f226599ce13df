/*
 * Exception Matrix3's init block throws when the array length is not nine.
 */
package io.attractions.renvelor.model.geometry.matrix

class Matrix3ArraySizeException(
    message: String
) : Exception(message)
