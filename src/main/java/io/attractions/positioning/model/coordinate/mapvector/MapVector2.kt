/*
 * Holds an immutable two-component double vector that can be scaled and sent through an Android
 * Parcel. writeToParcel stores x then y, and CREATOR reads them back in the same order, so the two
 * must change together.
 */
package io.attractions.positioning.model.coordinate.mapvector

import android.os.Parcel
import android.os.Parcelable
import io.attractions.utils.LazyProperty
import kotlin.math.sqrt

data class MapVector2(val x: Double, val y: Double) : Parcelable {

    /**
     * Euclidean length from both components; for example, (3, 4) gives 5.
     */
    val length by LazyProperty { sqrt(x * x + y * y) }

    operator fun times(factor: Double) = MapVector2(x * factor, y * factor)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeDouble(x)
            writeDouble(y)
        }
    }

    companion object CREATOR : Parcelable.Creator<MapVector2> {
        override fun createFromParcel(parcel: Parcel) =
            with(parcel) { MapVector2(readDouble(), readDouble()) }

        override fun newArray(size: Int): Array<MapVector2?> = arrayOfNulls(size)
    }
}
