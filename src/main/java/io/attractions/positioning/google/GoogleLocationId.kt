/*
 * Publishes three preset location sources, each with its own request settings, into
 * GlobalLocationManager.locations when this object is first accessed. Every source maps the shared
 * locationResponses value to a new GoogleLocationLiveData carrying its settings, then stores the
 * wrapped result with the source itself as the key.
 */
package io.attractions.positioning.google

import io.attractions.livedata.FlattenedLiveData
import io.attractions.livedata.LiveData
import io.attractions.livedata.map
import io.attractions.livedata.MutableLiveData
import io.attractions.positioning.model.coordinate.LocationId
import io.attractions.positioning.model.coordinate.LocationResponse
import io.attractions.positioning.model.opengl.location.GlobalLocationManager

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

object GoogleLocationId {
    private data class Key(
        val geographicInterval: Long,
        val geographicMinUpdateIntervalMillis: Long,
        val geographicMinUpdateDistanceMeters: Float,
        val geographicPriority: GeographicPriority,
        val orientationSamplingPeriodMicros: Long,
    )

    /**
     * This is declared above the three sources because object properties initialize from top to
     * bottom, and each source's init reads this value.
     */
    private val locationResponses = MutableLiveData<LocationResponse?>(null)

    class GoogleLocationSource(
        intervalMillis: Long,
        minUpdateIntervalMillis: Long,
        minUpdateDistanceMeters: Float,
        geographicPriority: GeographicPriority,
    ) : LocationId {
        init {
            // The lambda ignores the emitted value, so every emission yields a fresh
            // GoogleLocationLiveData built from this source's four settings, starting with the
            // initial null.
            val data = locationResponses.map<LocationResponse?, LiveData<LocationResponse>> {
                GoogleLocationLiveData(
                    intervalMillis,
                    minUpdateIntervalMillis,
                    minUpdateDistanceMeters,
                    geographicPriority,
                )
            }
            // Builds a new map with + and assigns it, rather than mutating the current map. The +
            // adds this source's entry, or replaces an existing entry with the same key.
            GlobalLocationManager.locations.value = GlobalLocationManager.locations.value + (this to FlattenedLiveData(data))
        }
    }

    /**
     * Asks for an update every 2000 ms, with no minimum interval (0 ms) and no distance filter.
     */
    val highAccuracySource = GoogleLocationSource(
        intervalMillis = TimeUnit.SECONDS.toMillis(2),
        minUpdateIntervalMillis = TimeUnit.SECONDS.toMillis(0),
        minUpdateDistanceMeters = 0F,
        geographicPriority = GeographicPriority.HighAccuracy,
    )
    val balancedRangeSource = GoogleLocationSource(
        intervalMillis = TimeUnit.SECONDS.toMillis(30),
        minUpdateIntervalMillis = TimeUnit.SECONDS.toMillis(10),
        minUpdateDistanceMeters = 5F,
        geographicPriority = GeographicPriority.Balanced,
    )
    /**
     * Uses Passive priority with a 60000 ms interval, and takes updates no closer than 10000 ms
     * apart or 15 m of movement.
     */
    val lowRangeSource = GoogleLocationSource(
        intervalMillis = TimeUnit.MINUTES.toMillis(1),
        minUpdateIntervalMillis = TimeUnit.SECONDS.toMillis(10),
        minUpdateDistanceMeters = 15F,
        geographicPriority = GeographicPriority.Passive,
    )

    private val liveDataByKey = LinkedHashMap<Key, GoogleLocationLiveData>()
}
