package io.attractions.positioning.model.geometry.matrix

import io.attractions.positioning.model.coordinate.mapvector.MapVector3

/**
 * Represents a matrix that has 4 rows and 4 columns. The data is stored internally as a list of 16 doubles.
 * All computations are performed using doubles as well.
 */
data class Matrix4Double(
    val matrixData: DoubleArray
) {

    constructor() : this(DoubleArray(16))

    init {
        if (matrixData.size != 16) {
            throw Matrix4DoubleArraySizeException("Trying to initialise a Matrix4Double object with ${matrixData.size} doubles rather than the expected 16")
        }
    }

    operator fun get(row: Int, column: Int): Double {
        // Storage is column-major: element (row, column) sits at index column * 4 + row, so get(1,
        // 3) reads index 13.
        return matrixData[column * 4 + row]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Matrix4Double

        if (!matrixData.contentEquals(other.matrixData)) return false

        return true
    }

    override fun hashCode(): Int {
        return matrixData.contentHashCode()
    }

    companion object {
        /**
         * The translation fills indices 12 to 14, which is the fourth column in column-major
         * order.
         */
        fun translation(vector: MapVector3): Matrix4Double {
            return Matrix4Double(doubleArrayOf(
                1.0, 0.0, 0.0, 0.0,
                0.0, 1.0, 0.0, 0.0,
                0.0, 0.0, 1.0, 0.0,
                vector.x, vector.y, vector.z, 1.0
            ))
        }
    }
}
