/*
 * Drives AndroidRadarManager through a fake RadarClient whose only real job is to keep the
 * RadarReceiver that the manager hands to initialize. The test can then push Radar events into
 * that receiver just as the SDK would. Each test first takes off Airship and builds a manager
 * whose location handler reports no permission. It then calls refresh so the receiver gets
 * captured, sets selectedParkCode, and feeds enter and exit events built from JSON. The first test
 * reads the result from the status repository, and the second reads it from the analytics events
 * that Airship records.
 */
package com.alretra.android.radar

import android.content.Context
import android.location.Location
import com.alretra.android.core.ui.analytics.AirshipAnalyticsService
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.domain.radar.DefaultRadarStatusRepository
import com.alretra.kmp.core.domain.radar.RadarStatusInfo
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.utils.AndroidDispatcherProvider
import com.alretra.kmp.core.utils.LocationHandler
import com.russhwolf.settings.MapSettings
import com.urbanairship.Airship
import com.urbanairship.AirshipConfigOptions
import io.radar.sdk.Radar
import io.radar.sdk.RadarReceiver
import io.radar.sdk.RadarTrackingOptions
import io.radar.sdk.model.RadarEvent
import io.radar.sdk.model.RadarUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Radar's enter/exit events, as the SDK hands them to the manager's receiver, become the radar status. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RadarListenerTest {
    /**
     * Every call is a no-op except initialize, which stores the receiver, and isTracking, which
     * always answers true. The receiver stays null until initialize runs, so the later
     * client.receiver!! fails the test if refresh never initialized the client. JUnit 4 makes a
     * new test instance per test method, so each test starts with a null receiver.
     */
    private val client = object : RadarClient {
        var receiver: RadarReceiver? = null
        override fun trackOnce(callback: Function4<Radar.RadarStatus?, Location?, Array<RadarEvent>?, RadarUser?, Unit>) {}
        override fun updateLogLevel() {}
        override fun initialize(context: Context, receiver: RadarReceiver, publishableKey: String) { this.receiver = receiver }
        override fun startTracking(options: RadarTrackingOptions) {}
        override fun stopTracking() {}
        override fun isTracking(): Boolean = true
    }

    /**
     * The tag goes into both description and tag, and the "park" metadata keeps the exact case
     * passed in. The id is derived from externalId, so geofence("park", "CW", "cw") gets the id
     * "g-CW" and park metadata "cw".
     */
    private fun geofence(tag: String, externalId: String, park: String) = JSONObject()
        .put("_id", "g-$externalId").put("description", tag).put("tag", tag).put("externalId", externalId)
        .put("metadata", JSONObject().put("park", park))

    /**
     * The event's id is built from its type alone, so an enter event and an exit event get
     * different ids but two events of the same type share one. The coordinates are in longitude,
     * latitude order. The !! fails the test at once if RadarEvent.fromJson returns null for this
     * JSON.
     */
    private fun event(type: String, geofence: JSONObject) = RadarEvent.fromJson(
        JSONObject().put("_id", "e-$type").put("createdAt", "2026-12-15T07:00:00.000Z").put("actualCreatedAt", "2026-12-15T07:00:00.000Z")
            .put("live", false).put("type", type).put("geofence", geofence).put("confidence", 3)
            .put("location", JSONObject().put("coordinates", JSONArray(listOf(-79.54, 43.84)))),
    )!!

    @Test
    fun enterAndExitOfTheSelectedParkSetTheStatus() = runBlocking {
        // The repository is kept in a local so its status flow can be read after each event is
        // pushed.
        val repository = DefaultRadarStatusRepository()
        // Without location permission the manager starts no tracking of its own.
        val locationHandler = object : LocationHandler {
            override suspend fun isEnabled() = false
            override suspend fun requestLocation() = com.alretra.kmp.core.model.Location(0.0, 0.0)
            override suspend fun checkPermission() = false
            override fun calculateDistance(start: com.alretra.kmp.core.model.Location, end: com.alretra.kmp.core.model.Location) = Triple(0.0, "", 0.0)
        }
        // Airship takes off with a default config on the Robolectric application before the
        // manager is built.
        Airship.takeOff(RuntimeEnvironment.getApplication(), AirshipConfigOptions.Builder().build())
        // The scope uses Dispatchers.Unconfined, so anything the manager launches in it starts at
        // once on the calling thread. That lets the status be asserted right after
        // onEventsReceived returns. With an empty handler list, no analytics service receives
        // events in this test.
        val manager = AndroidRadarManager(
            client, CoroutineScope(Dispatchers.Unconfined), RuntimeEnvironment.getApplication(), locationHandler,
            SettingsDao(MapSettings()), AnalyticsHandler(emptyList()), repository, AndroidDispatcherProvider(),
        )
        // After refresh, the fake client must hold a receiver; the next line depends on that.
        manager.refresh()
        val receiver = client.receiver!!
        // The selected code is "CW" while the geofence metadata says "cw", so the status change
        // asserted below also shows that the park match ignores case.
        manager.selectedParkCode = "CW"
        val context = RuntimeEnvironment.getApplication()
        val cw = geofence("park", "CW", "cw")
        // The user's geofence list holds only the selected park's geofence.
        val user = RadarUser.fromJson(JSONObject().put("_id", "u1").put("geofences", JSONArray(listOf(cw))))

        receiver.onEventsReceived(context, arrayOf(event("user.entered_geofence", cw)), user)
        // The geofence's tag is "park" rather than the gaming-area tag, so isInsideGamingArea
        // stays false. The entered event also leaves updatedParkId null.
        assertEquals(RadarStatusInfo(isInsidePark = true, isInsideGamingArea = false, updatedParkId = null), repository.status.value)
        // Another park's event is skipped: the status stays.
        receiver.onEventsReceived(context, arrayOf(event("user.exited_geofence", geofence("park", "GA", "GA"))), user)
        // Only the inside flag is checked; it must still be true from the earlier enter event.
        assertEquals(true, repository.status.value.isInsidePark)
        receiver.onEventsReceived(context, arrayOf(event("user.exited_geofence", cw)), user)
        // Exiting the selected park's geofence clears the inside flag and leaves the other fields
        // as they were.
        assertEquals(RadarStatusInfo(isInsidePark = false, isInsideGamingArea = false, updatedParkId = null), repository.status.value)
    }

    /** Entering and leaving the home park's gaming area are tracked as two events of their own (15.4). */
    @Test
    fun gamingAreaEntryAndExitAreTrackedApart() = runBlocking {
        val locationHandler = object : LocationHandler {
            override suspend fun isEnabled() = false
            override suspend fun requestLocation() = com.alretra.kmp.core.model.Location(0.0, 0.0)
            override suspend fun checkPermission() = false
            override fun calculateDistance(start: com.alretra.kmp.core.model.Location, end: com.alretra.kmp.core.model.Location) = Triple(0.0, "", 0.0)
        }
        Airship.takeOff(RuntimeEnvironment.getApplication(), AirshipConfigOptions.Builder().build())
        // Unlike the first test, the analytics handler holds an AirshipAnalyticsService, so events
        // tracked by the manager land in Airship.analytics.events. The repository is not kept
        // because nothing here reads the status.
        val manager = AndroidRadarManager(
            client, CoroutineScope(Dispatchers.Unconfined), RuntimeEnvironment.getApplication(), locationHandler,
            SettingsDao(MapSettings()), AnalyticsHandler(listOf(AirshipAnalyticsService())), DefaultRadarStatusRepository(),
            AndroidDispatcherProvider(),
        )
        manager.refresh()
        manager.selectedParkCode = "CW"
        val context = RuntimeEnvironment.getApplication()
        // The tag marks this geofence as the gaming area, and its park metadata "cw" matches the
        // selected "CW".
        val area = geofence("camp snoopy", "CW", "cw")
        val user = RadarUser.fromJson(JSONObject().put("_id", "u1").put("geofences", JSONArray(listOf(area))))

        client.receiver!!.onEventsReceived(context, arrayOf(event("user.entered_geofence", area)), user)
        client.receiver!!.onEventsReceived(context, arrayOf(event("user.exited_geofence", area)), user)
        // takeLast(2) ignores any events Airship recorded before these two. The expected names are
        // the event types without their "user." prefix, in the order the events were pushed.
        assertEquals(listOf("entered_geofence", "exited_geofence"), Airship.analytics.events.takeLast(2).map { it.eventName })
    }
}
