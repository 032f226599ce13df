package io.attractions.renvelor.model.opengl.colortransformation

import io.attractions.livedata.ChangingLiveData
import io.attractions.livedata.FixedLiveData
import io.attractions.livedata.LiveData
import io.attractions.livedata.map
import io.attractions.livedata.zip
import io.attractions.renvelor.context.MapViewContext
import io.attractions.positioning.model.coordinate.GeographicCoordinate
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

import android.os.Parcelable
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize

/**
 * How a map's day-to-night colour transformation phase is chosen.
 */
sealed class ColorTransformationMode : Parcelable {

    /**
     * The colour transformation phase this mode gives the map shown in the view: 0 by day, 1 by
     * night.
     */
    abstract fun createLiveData(mapViewContextLiveData: LiveData<MapViewContext?>): LiveData<Float>

    @Parcelize
    data class Fixed(val phase: Float) : ColorTransformationMode() {
        override fun createLiveData(mapViewContextLiveData: LiveData<MapViewContext?>) = FixedLiveData(phase)
    }

    @Parcelize
    data class SolarAltitude(
        val minAltitude: Float,
        val maxAltitude: Float,
        val timeout: Long,
        val timeoutUnit: TimeUnit,
        val timestampSource: EpochTimestampSecondsSource,
    ) : ColorTransformationMode() {
        /**
         * Re-evaluated every timeout: the sun's altitude at the map's centre gives phase 0 at or
         * above maxAltitude and 1 at or below minAltitude, linear between; 0 until there is a map.
         */
        override fun createLiveData(mapViewContextLiveData: LiveData<MapViewContext?>) =
            ChangingLiveData(timeout, timeoutUnit) { timestampSource() }
                .zip(mapViewContextLiveData)
                .map { (timestamp, mapViewContext) ->
                    mapViewContext?.let {
                        val altitude = solarAltitudeDegrees(timestamp, it.projection.unproject(
                            (it as MapViewContext.Companion.Internal).mapCenter
                        ))
                        1f - ((altitude.toFloat() - minAltitude) / (maxAltitude - minAltitude)).coerceIn(0f, 1f)
                    } ?: 0f
                }
    }

    @Parcelize
    data class TimeOfDay(
        val dayStart: Float,
        val nightStart: Float,
        val nightEnd: Float,
        val timeZone: TimeZone,
    ) : ColorTransformationMode() {
        /**
         * Re-evaluated every 30 seconds from the hour of the day in the time zone: 0 from dayStart
         * to nightStart, rising linearly to 1 at nightEnd, then 1 until dayStart.
         */
        override fun createLiveData(mapViewContextLiveData: LiveData<MapViewContext?>) =
            ChangingLiveData(30L, TimeUnit.SECONDS) { HourOfTheDaySource.System(CalendarSource.System(timeZone))() }
                .map { hour ->
                    val sinceDayStart = (hour - dayStart + 24f) % 24f
                    val nightStartSinceDayStart = (nightStart - dayStart + 24f) % 24f
                    val nightEndSinceDayStart = (nightEnd - dayStart + 24f) % 24f
                    when {
                        sinceDayStart < nightStartSinceDayStart -> 0f
                        sinceDayStart < nightEndSinceDayStart ->
                            (sinceDayStart - nightStartSinceDayStart) / (nightEndSinceDayStart - nightStartSinceDayStart)
                        else -> 1f
                    }
                }
    }

    companion object {
        /**
         * The sun's altitude above the horizon in degrees at a time (seconds since the epoch) and
         * place, from its declination and hour angle (accurate to about a degree).
         */
        fun solarAltitudeDegrees(epochSeconds: Double, coordinate: GeographicCoordinate): Double {
            val days = epochSeconds / 86400.0 - 10957.5 // days since 2000-01-01 12:00 UTC
            val meanLongitude = Math.toRadians((280.46 + 0.9856474 * days) % 360.0)
            val meanAnomaly = Math.toRadians((357.528 + 0.9856003 * days) % 360.0)
            val eclipticLongitude = meanLongitude + Math.toRadians(1.915) * sin(meanAnomaly) + Math.toRadians(0.02) * sin(2 * meanAnomaly)
            val obliquity = Math.toRadians(23.439 - 0.0000004 * days)
            val declination = asin(sin(obliquity) * sin(eclipticLongitude))
            val rightAscension = atan2(cos(obliquity) * sin(eclipticLongitude), cos(eclipticLongitude))
            val siderealTime = Math.toRadians((280.46061837 + 360.98564736629 * days) % 360.0) + coordinate.longitudeRadians
            val hourAngle = siderealTime - rightAscension
            return Math.toDegrees(asin(
                sin(coordinate.latitudeRadians) * sin(declination) +
                    cos(coordinate.latitudeRadians) * cos(declination) * cos(hourAngle)
            ))
        }
    }
}
