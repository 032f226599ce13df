/*
 * Holds an RGB colour as three floats that can be sent through an Android Parcel. The order of
 * writes in writeToParcel must match the order of reads in CREATOR.
 */
package io.attractions.renvelor.model.color

import android.os.Parcel
import android.os.Parcelable

/**
 * Color value with 3 channels: r,g,b, stored as float values
 */
public data class Color3(
    val red: Float,
    val green: Float,
    val blue: Float
) : Parcelable {

    override fun toString(): String = "Color3(r=$red, g=$green, b=$blue)"

    override fun describeContents(): Int = 0

    /**
     * Writes red, green and blue in that order; createFromParcel reads them back in the same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeFloat(red)
            writeFloat(green)
            writeFloat(blue)
        }
    }

    /**
     * Serves as the Parcelable.Creator that Android looks up by the CREATOR name when it unparcels
     * this type.
     */
    public companion object CREATOR : Parcelable.Creator<Color3> {
        override fun createFromParcel(parcel: Parcel): Color3 = with(parcel) {
            Color3(
                red = readFloat(),
                green = readFloat(),
                blue = readFloat()
            )
        }

        override fun newArray(size: Int): Array<Color3?> = arrayOfNulls(size)
    }
}
