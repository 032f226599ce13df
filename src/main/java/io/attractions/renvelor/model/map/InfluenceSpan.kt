/*
 * Decides whether something applies at the current map view. Always applies at every span; Circle
 * applies only when the view span is at most its diameter. Always writes nothing to a parcel and
 * reads back as the single object.
 */
package io.attractions.renvelor.model.map

import android.os.Parcel
import android.os.Parcelable
import io.attractions.renvelor.context.MapViewFrameContext

sealed class InfluenceSpan : Parcelable {

    abstract fun isInfluencedBy(mapViewFrameContext: MapViewFrameContext): Boolean

    data object Always : InfluenceSpan() {
        override fun isInfluencedBy(mapViewFrameContext: MapViewFrameContext) = true

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = Unit

        @JvmField
        val CREATOR = object : Parcelable.Creator<Always> {
            override fun createFromParcel(parcel: Parcel) = Always
            override fun newArray(size: Int) = arrayOfNulls<Always?>(size)
        }
    }

    data class Circle(val diameter: Double) : InfluenceSpan() {
        /**
         * With a diameter of 200, a span of 150 gives true and a span of 250 gives false.
         */
        override fun isInfluencedBy(mapViewFrameContext: MapViewFrameContext) =
            mapViewFrameContext.span <= diameter

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(diameter)
        }

        /**
         * Naming the companion CREATOR makes it the static field that Parcelable looks up.
         */
        companion object CREATOR : Parcelable.Creator<Circle> {
            override fun createFromParcel(parcel: Parcel) = Circle(diameter = parcel.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<Circle?>(size)
        }
    }
}
