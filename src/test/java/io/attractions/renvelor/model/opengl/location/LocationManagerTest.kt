/*
 * Checks LocationManager's animating location getters, its subscriptions, and the live data they
 * rest on. An Animating getter interpolates between two locations over 0.1 s. A Pending getter
 * starts from the previous getter for the same id and releases it once drawn. The manager follows
 * the global per-id location source only while something observes animatingLocations, and
 * MutableLiveData has to deliver to every observer even when one cancels during delivery.
 */
package io.attractions.renvelor.model.opengl.location

import io.attractions.livedata.LiveData
import io.attractions.livedata.MutableLiveData
import io.attractions.livedata.Observation
import io.attractions.livedata.Observer
import io.attractions.livedata.map
import io.attractions.positioning.model.coordinate.GeographicCoordinate
import io.attractions.positioning.model.coordinate.LevelId
import io.attractions.positioning.model.coordinate.Location
import io.attractions.positioning.model.coordinate.LocationId
import io.attractions.positioning.model.coordinate.LocationResponse
import io.attractions.positioning.model.opengl.location.GlobalLocationManager
import io.attractions.renvelor.context.MapContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.ref.WeakReference

class LocationManagerTest {
    /**
     * Only longitude, bearing and level vary between test locations; latitude and the other
     * figures stay fixed.
     */
    private fun location(longitude: Double, bearing: Double, level: String) =
        Location(GeographicCoordinate(34.0, longitude), 5.0, LevelId.Known(level), bearing, 10.0)

    @Test
    fun movedLocationAnimatesTheShortWayRoundAndSettles() {
        val start = location(-118.0, 350.0, "ground")
        val end = location(-117.998, 10.0, "upper")
        // Starts at time 0 ns, so the times passed to locationAt below are offsets into the
        // animation.
        val getter = LocationManager.AnimatingLocationGetter.Animating(0L, start, end)

        // Halfway through the 0.1 s animation: bearing turns through 0 rather than back through 180.
        val halfway = getter.locationAt(50_000_000L)
        assertTrue(halfway.animating)
        // Going from 350 to 10 is a 20 degree turn through north, so halfway gives 360 rather than
        // 180.
        assertEquals(360.0, halfway.location.bearing, 1e-9)
        // Longitude is interpolated linearly: halfway between -118.0 and -117.998 is -117.999.
        assertEquals(-117.999, halfway.location.geographicCoordinate.longitude, 1e-9)
        // The level already switches to the end's level at halfway; it is not interpolated.
        assertEquals(LevelId.Known("upper"), halfway.location.levelId)

        // At 100 ms the 0.1 s animation is over.
        val settled = getter.locationAt(100_000_000L)
        assertFalse(settled.animating)
        assertEquals(end.geographicCoordinate.longitude, settled.location.geographicCoordinate.longitude, 1e-9)
    }

    @Test
    fun anUpdateDrawnOnceLetsGoOfTheGetterItStartedFrom() {
        // Each fix for an id chains from the previous getter; once drawn, the earlier one is no longer needed.
        fun chain(): Pair<WeakReference<*>, LocationManager.AnimatingLocationGetter> {
            val first = LocationManager.AnimatingLocationGetter.Single(location(-118.0, 0.0, "ground"))
            return WeakReference(first) to LocationManager.AnimatingLocationGetter.Pending(first, location(-117.998, 0.0, "ground"))
        }
        val (previous, next) = chain()
        // Drawing once is what lets the Pending getter release first.
        next.locationAt(0L)
        // System.gc only requests a collection, so it is retried up to 20 times while the
        // reference is still set.
        repeat(20) { if (previous.get() != null) System.gc() }
        assertNull(previous.get())
        // Even after first is collected, the getter still answers with first's longitude at time
        // 0.
        assertEquals(-118.0, next.locationAt(0L).location.geographicCoordinate.longitude, 1e-9)
    }

    @Test
    fun theMapsLocationSourceIsReleasedWhenItsLastObserverCancels() {
        // A source followed as Play services' fused location is: it runs only while someone follows it.
        var followers = 0
        val source = object : LiveData<LocationResponse>() {
            override val value: LocationResponse = location(-118.0, 0.0, "ground")
            override fun subscribe(observer: Observer<LocationResponse>): Observation {
                followers++
                observer.onChanged(value)
                return object : Observation {
                    override fun cancel() {
                        followers--
                    }
                }
            }
        }
        val id = object : LocationId {}
        val locations = GlobalLocationManager.locations.value
        // The location map is global state shared by all tests. The source is added under the new
        // id here, and the earlier map is put back in finally.
        GlobalLocationManager.locations.value = locations + (id to source)
        try {
            // There is no map context, and the id list holds only the new id, so the manager
            // follows just this source.
            val manager = LocationManager(MutableLiveData<MapContext?>(null), MutableLiveData<Iterable<LocationId>>(listOf(id)).map { it })
            val observation = manager.animatingLocations.subscribe { }
            // Observing the manager subscribes to the source once, and cancelling releases it.
            assertEquals(1, followers)
            observation.cancel()
            assertEquals(0, followers)
        } finally {
            GlobalLocationManager.locations.value = locations
        }
    }

    @Test
    fun observersThatStopAtTheFirstFixEachGetIt() {
        // Two observers of a location feed that each take the first fix and cancel.
        val feed = MutableLiveData<LocationResponse>(LocationResponse.Pending)
        val fixes = ArrayList<LocationResponse>()
        val observations = ArrayList<Observation>()
        // Observations are added in order, so index i is observer i's own observation. The feed
        // starts Pending, which is not a Location, so no observer cancels before both are stored.
        repeat(2) { i ->
            observations += feed.subscribe { response ->
                if (response is Location) {
                    fixes += response
                    // Each observer cancels itself while the feed is delivering, and that must not
                    // stop the other one from receiving the location.
                    observations[i].cancel()
                }
            }
        }
        val fix = location(-118.0, 0.0, "ground")
        feed.value = fix
        assertEquals(listOf(fix, fix), fixes)
    }
}
