/*
 * Chooses how light intensity is produced as live data: either a constant, or a value derived from
 * the color transformation phase. The phase-range mode places the phase within the range and
 * inverts it, so the lower bound gives full intensity. Unlike Fixed, it writes and reads its own
 * parcel in a fixed field order.
 */
package io.attractions.renvelor.model.opengl.colortransformation

import android.os.Parcel
import android.os.Parcelable
import android.util.Range

import io.attractions.livedata.ChangingLiveData
import io.attractions.livedata.FixedLiveData
import io.attractions.livedata.FlattenedNullableLiveData
import io.attractions.livedata.LiveData
import io.attractions.livedata.map
import io.attractions.livedata.zip

import java.util.concurrent.TimeUnit

import kotlinx.parcelize.Parcelize

sealed class LightsMode : Parcelable {

    abstract fun createLiveData(colorTransformationPhaseLiveData: FlattenedNullableLiveData<Float>): LiveData<Float>

    @Parcelize
    data class Fixed(val intensity: Float) : LightsMode() {
        override fun createLiveData(colorTransformationPhaseLiveData: FlattenedNullableLiveData<Float>) =
            FixedLiveData(intensity)
    }

    data class ColorTransformationPhaseRange(
        val phaseRange: Range<Float>,
        val interval: Long,
        val timeUnit: TimeUnit,
    ) : LightsMode() {
        override fun createLiveData(colorTransformationPhaseLiveData: FlattenedNullableLiveData<Float>) =
            // re-evaluated every interval, combined with the latest color transformation phase
            ChangingLiveData(interval, timeUnit) { Unit }
                .zip(colorTransformationPhaseLiveData)
                .map { (_, colorTransformationPhase) ->
                    try {
                        // Example: with range 10..20, phase 12 gives 1 - 0.2 = 0.8; phases outside
                        // the range clamp to 1 or 0.
                        1 - ((colorTransformationPhase!! - phaseRange.lower) / (phaseRange.upper - phaseRange.lower)).coerceIn(
                            0f..1f
                        )
                    } catch (e: Exception) {
                        // A null phase throws NullPointerException at the !! and yields the
                        // neutral 0.5; exceptions of other types propagate.
                        when (e) {
                            is IllegalAccessException, is NullPointerException, is ArithmeticException -> 0.5f
                            else -> throw e
                        }
                    }
                }

        override fun describeContents() = 0

        /**
         * The field order must match createFromParcel: lower, upper, interval, then the TimeUnit
         * ordinal.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(phaseRange.lower)
            parcel.writeFloat(phaseRange.upper)
            parcel.writeLong(interval)
            parcel.writeInt(timeUnit.ordinal)
        }

        companion object CREATOR : Parcelable.Creator<ColorTransformationPhaseRange> {
            /**
             * Arguments are evaluated left to right, so the reads follow the write order; the
             * stored ordinal indexes TimeUnit.values().
             */
            override fun createFromParcel(parcel: Parcel) = ColorTransformationPhaseRange(
                Range(parcel.readFloat(), parcel.readFloat()),
                parcel.readLong(),
                TimeUnit.values()[parcel.readInt()],
            )

            override fun newArray(size: Int) = arrayOfNulls<ColorTransformationPhaseRange>(size)
        }
    }
}
