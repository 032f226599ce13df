/*
 * Holds a three-component double vector that can be built from a MapVector2 with z set to 0,
 * negated, moved through a 4×4 matrix as a homogeneous point, and sent through an Android Parcel.
 * The parcel holds x, y and z in the order CREATOR reads them.
 */
package io.attractions.positioning.model.coordinate.mapvector

import android.os.Parcel
import android.os.Parcelable
import io.attractions.positioning.model.geometry.matrix.Matrix4Double
import io.attractions.utils.LazyProperty
import kotlin.math.sqrt

data class MapVector3(val x: Double, val y: Double, val z: Double) : Parcelable {

    private val length by LazyProperty { sqrt(x * x + y * y + z * z) }

    constructor(mapVector2: MapVector2) : this(mapVector2.x, mapVector2.y, 0.0)

    fun negate(): MapVector3 {
        // Returns 0.0 for both 0.0 and -0.0, so negating a zero component never gives negative
        // zero.
        fun negative(value: Double) = if (value == 0.0) 0.0 else -value
        return MapVector3(negative(x), negative(y), negative(z))
    }

    fun transform(matrix: Matrix4Double): MapVector3 {
        // Uses w = 1, so column 3 of the matrix adds a translation to the point.
        val point = MapVector4(x, y, z, 1.0)
        val x =
            matrix[0, 0] * point.x +
                matrix[0, 1] * point.y +
                matrix[0, 2] * point.z +
                matrix[0, 3] * point.w
        val y =
            matrix[1, 0] * point.x +
                matrix[1, 1] * point.y +
                matrix[1, 2] * point.z +
                matrix[1, 3] * point.w
        val z =
            matrix[2, 0] * point.x +
                matrix[2, 1] * point.y +
                matrix[2, 2] * point.z +
                matrix[2, 3] * point.w
        val w =
            matrix[3, 0] * point.x +
                matrix[3, 1] * point.y +
                matrix[3, 2] * point.z +
                matrix[3, 3] * point.w
        // Dividing by the fourth row's result brings the point back to 3D; when that row is 0, 0,
        // 0, 1, w is 1 and the values stay unchanged.
        return MapVector3(x / w, y / w, z / w)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeDouble(x)
            writeDouble(y)
            writeDouble(z)
        }
    }

    companion object CREATOR : Parcelable.Creator<MapVector3> {
        override fun createFromParcel(parcel: Parcel) =
            with(parcel) { MapVector3(readDouble(), readDouble(), readDouble()) }

        override fun newArray(size: Int): Array<MapVector3?> = arrayOfNulls(size)
    }
}
