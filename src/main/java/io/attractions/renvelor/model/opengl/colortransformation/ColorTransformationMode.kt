package io.attractions.renvelor.model.opengl.colortransformation

import android.os.Parcelable
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize

/**
 * How a map's day-to-night colour transformation phase is chosen.
 */
sealed class ColorTransformationMode : Parcelable {

    @Parcelize
    data class Fixed(val phase: Float) : ColorTransformationMode()

    @Parcelize
    data class SolarAltitude(
        val minAltitude: Float,
        val maxAltitude: Float,
        val timeout: Long,
        val timeoutUnit: TimeUnit,
        val timestampSource: EpochTimestampSecondsSource,
    ) : ColorTransformationMode()

    @Parcelize
    data class TimeOfDay(
        val dayStart: Float,
        val nightStart: Float,
        val nightEnd: Float,
        val timeZone: TimeZone,
    ) : ColorTransformationMode()
}
