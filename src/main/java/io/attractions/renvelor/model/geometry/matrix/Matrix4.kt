/*
 * Wraps sixteen floats as a 4×4 matrix in column-major order, the layout android.opengl.Matrix
 * expects, so inversion and multiplication are handed to that class while transform does the
 * matrix-vector product by hand. Companion factories build identity, zero, translation, uniform
 * scale and axis-angle rotation matrices through of, which passes the elements straight to the
 * constructor, so the sixteen-element check still applies. Each of these methods returns a new
 * Matrix4 rather than changing this one.
 */
package io.attractions.renvelor.model.geometry.matrix

import io.attractions.renvelor.model.geometry.vector.Vector3
import io.attractions.renvelor.model.geometry.vector.Vector4
import java.util.Arrays
import kotlin.math.cos
import kotlin.math.sin

data class Matrix4(
    val matrixData: FloatArray
) {

    init {
        if(matrixData.size != 16) throw Matrix4ArraySizeException("Trying to initialise a Matrix4 object with ${matrixData.size} floats rather than the expected 16")
    }

    /**
     * The no-argument form gives an all-zero matrix, not the identity.
     */
    constructor() : this(FloatArray(16))

    /**
     * Row 0, column 3 reads index 12, which is where translation stores x.
     */
    fun getElement(row: Int, column: Int): Float = matrixData[(column * 4) + row]

    fun invert(): Matrix4 {
        val invertedMatrixData = FloatArray(16)
        android.opengl.Matrix.invertM(invertedMatrixData, 0, matrixData, 0)
        return Matrix4(invertedMatrixData)
    }

    fun multiply(matrix: Matrix4): Matrix4 {

        val multipliedMatrixData = FloatArray(16)

        // multiplyMM computes this × matrix, so transforming a vector with the result applies the
        // argument first and then this matrix.
        android.opengl.Matrix.multiplyMM(multipliedMatrixData, 0, this.matrixData, 0, matrix.matrixData, 0)

        return Matrix4(multipliedMatrixData)

    }

    /**
     * Each output component is the dot product of one row with the vector, so
     * translation(Vector3(1,2,3)) maps (0,0,0,1) to (1,2,3,1), while an input with w = 0 ignores
     * the translation.
     */
    fun transform(vector: Vector4): Vector4 {

        val newX =
            getElement(0, 0) * vector.x +
                    getElement(0, 1) * vector.y +
                    getElement(0, 2) * vector.z +
                    getElement(0, 3) * vector.w

        val newY =
            getElement(1, 0) * vector.x +
                    getElement(1, 1) * vector.y +
                    getElement(1, 2) * vector.z +
                    getElement(1, 3) * vector.w

        val newZ =
            getElement(2, 0) * vector.x +
                    getElement(2, 1) * vector.y +
                    getElement(2, 2) * vector.z +
                    getElement(2, 3) * vector.w

        val newW =
            getElement(3, 0) * vector.x +
                    getElement(3, 1) * vector.y +
                    getElement(3, 2) * vector.z +
                    getElement(3, 3) * vector.w

        return Vector4(newX, newY, newZ, newW)

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Matrix4

        return Arrays.equals(matrixData, other.matrixData)
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(matrixData)
    }

    companion object {

        // Elements are taken as-is, in column-major order
        fun of(vararg elements: Float): Matrix4 {
            return Matrix4(floatArrayOf(*elements))
        }

        val IDENTITY = of(
            1.0f, 0.0f, 0.0f, 0.0f, //   0
            0.0f, 1.0f, 0.0f, 0.0f, //   1
            0.0f, 0.0f, 1.0f, 0.0f, //   2
            0.0f, 0.0f, 0.0f, 1.0f, //   3
        )

        val ZERO = Matrix4(FloatArray(16) { 0f })

        /**
         * The vector fills the fourth column, indices 12 to 14, which transform multiplies by w.
         */
        fun translation(vector: Vector3): Matrix4 {
            return of(
                1.0f,       0.0f,       0.0f,       0.0f,
                0.0f,       1.0f,       0.0f,       0.0f,
                0.0f,       0.0f,       1.0f,       0.0f,
                vector.x,   vector.y,   vector.z,   1.0f,
            )
        }

        /**
         * Scales x, y and z by the same factor and leaves w at 1, so points keep w = 1.
         */
        fun scale(scaleDelta: Float): Matrix4 {
            return of(
                scaleDelta, 0.0f, 0.0f, 0.0f, //                0
                0.0f, scaleDelta, 0.0f, 0.0f, //                1
                0.0f, 0.0f, scaleDelta, 0.0f, //                2
                0.0f, 0.0f, 0.0f, 1.0f, //                      3
            )
        }

        /**
         * Builds the axis-angle rotation from the axis exactly as given, without normalizing it,
         * so the axis must be unit length for a pure rotation. For example, about (0,0,1) at π/2,
         * c = 0 and s = 1, so column 0 becomes (0,1,0) and x maps onto y.
         */
        fun rotationAround(about: Vector3, radians: Float): Matrix4 {

            val x = about.x
            val y = about.y
            val z = about.z

            val c = cos(radians.toDouble()).toFloat()
            val s = sin(radians.toDouble()).toFloat()

            return of(
                (x * x * (1 - c) + c),      (x * y * (1 - c) + z * s),  (x * z * (1 - c) - y * s),  0.0f,
                (x * y * (1 - c) - z * s),  (y * y * (1 - c) + c),      (y * z * (1 - c) + x * s),  0.0f,
                (x * z * (1 - c) + y * s),  (y * z * (1 - c) - x * s),  (z * z * (1 - c) + c),      0.0f,
                0.0f,                       0.0f,                       0.0f,                       1.0f,
            )

        }

    }

}
