/*
 * Holds a four-component double vector, which MapVector3.transform uses as a homogeneous point,
 * and sends it through an Android Parcel.
 */
package io.attractions.positioning.model.coordinate.mapvector

import android.os.Parcel
import android.os.Parcelable

data class MapVector4(val x: Double, val y: Double, val z: Double, val w: Double) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes x, y, z, w in the order CREATOR reads them; changing one order without the other
     * swaps components.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeDouble(x)
            writeDouble(y)
            writeDouble(z)
            writeDouble(w)
        }
    }

    companion object CREATOR : Parcelable.Creator<MapVector4> {
        override fun createFromParcel(parcel: Parcel) =
            with(parcel) { MapVector4(readDouble(), readDouble(), readDouble(), readDouble()) }

        override fun newArray(size: Int): Array<MapVector4?> = arrayOfNulls(size)
    }
}
