/*
 * Thrown when a Matrix4Double is built from an array whose size is not 16.
 */
package io.attractions.positioning.model.geometry.matrix

class Matrix4DoubleArraySizeException(message: String): Exception(message)
