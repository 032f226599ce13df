/*
 * An immutable 2D float vector with component-wise arithmetic, parcelable so it can pass through
 * Android Parcels; plus and minus delegate to add and subtract.
 */
package io.attractions.renvelor.model.geometry.vector

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.sqrt

data class Vector2(val x: Float, val y: Float) : Parcelable {

    infix fun subtract(other: Vector2) = Vector2(
        x - other.x,
        y - other.y,
    )
    infix fun add(other: Vector2) = Vector2(
        x + other.x,
        y + other.y,
    )
    /**
     * This is a component-wise product, not a dot or cross product.
     */
    infix fun multiply(other: Vector2) = Vector2(
        x * other.x,
        y * other.y,
    )

    operator fun plus(other: Vector2) = add(other)

    operator fun minus(other: Vector2) = subtract(other)

    fun half() = Vector2(
        x / 2f,
        y / 2f,
    )
    fun length() = sqrt(x * x + y * y)

    /**
     * Fields are written x then y, and createFromParcel must read them back in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(x)
        parcel.writeFloat(y)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Vector2> {
        override fun createFromParcel(parcel: Parcel): Vector2 {
            // Kotlin evaluates arguments left to right, so the first readFloat yields x.
            return Vector2(parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<Vector2?> {
            return arrayOfNulls(size)
        }
    }

}
