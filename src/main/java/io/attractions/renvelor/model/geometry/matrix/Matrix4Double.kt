/*
 * Holds sixteen doubles for a 4×4 matrix, defaulting to all zeros and rejecting any other array
 * length. It compares and hashes by array contents rather than by array reference.
 */
package io.attractions.renvelor.model.geometry.matrix

import java.util.Arrays

data class Matrix4Double(
    val matrixData: DoubleArray = DoubleArray(size = 16)
) {

    init {
        if(matrixData.size != 16) throw Matrix4DoubleArraySizeException("Trying to initialise a Matrix4Double object with ${matrixData.size} doubles rather than the expected 16")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Matrix4Double

        return Arrays.equals(matrixData, other.matrixData)
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(matrixData)
    }

    companion object
}
