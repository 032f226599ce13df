/*
 * Supplies epoch seconds as a Parcelable function, either read from the system clock on each call
 * or one stored value.
 */
package io.attractions.renvelor.model.opengl.colortransformation

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize

sealed interface EpochTimestampSecondsSource : () -> Double, Parcelable {
    /**
     * Written by hand as an object. CREATOR returns the singleton, and writeToParcel writes
     * nothing because there is no state.
     */
    object Current : EpochTimestampSecondsSource {
        @JvmField
        val CREATOR: Parcelable.Creator<Current> = object : Parcelable.Creator<Current> {
            override fun createFromParcel(parcel: Parcel): Current = Current

            override fun newArray(size: Int): Array<Current?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        /**
         * toSeconds drops the remainder, so 1,700 ms gives 1.0. Results are whole seconds.
         */
        override fun invoke(): Double =
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toDouble()

        override fun writeToParcel(parcel: Parcel, flags: Int) {
        }
    }

    @Parcelize
    data class Fixed(val epochTimestampSeconds: Double) : EpochTimestampSecondsSource {
        override fun invoke(): Double = epochTimestampSeconds
    }
}
