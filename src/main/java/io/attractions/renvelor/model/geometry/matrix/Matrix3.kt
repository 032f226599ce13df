/*
 * Wraps nine floats as a 3×3 matrix stored column-major, rejecting any other array length at
 * construction and comparing and hashing by array contents.
 */
package io.attractions.renvelor.model.geometry.matrix

import java.util.Arrays

data class Matrix3(
    val matrixData: FloatArray
) {

    init {
        if(matrixData.size != 9) throw Matrix3ArraySizeException("Trying to initialise a Matrix3 object with ${matrixData.size} floats rather than the expected 9")
    }

    constructor() : this(FloatArray(9))

    fun getElement(row: Int, column: Int): Float {
        // Column-major indexing means row 1, column 2 reads index 2*3+1 = 7.
        return matrixData[(column * 3) + row]
    }

    /**
     * Overridden because the data class default would compare the arrays by reference, not by
     * their elements.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Matrix3

        return Arrays.equals(matrixData, other.matrixData)
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(matrixData)
    }

    companion object {}

}
