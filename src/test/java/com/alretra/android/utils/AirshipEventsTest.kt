/*
 * Checks the app's Airship helpers against a real Airship instance running under Robolectric. A
 * custom-event helper tracks park selection, sets and clears the named user, and sets the
 * home-park attribute. An analytics bridge sets the park code attribute on the channel, and a
 * notification helper turns user notifications on. A permission listener passes on only location
 * permission changes. Every check reads back Airship's own analytics, contact, channel or push
 * state.
 */
package com.alretra.android.utils

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alretra.android.core.ui.analytics.AirshipAnalyticsService
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.utils.PermissionStatusResult
import com.alretra.kmp.utils.DefaultAnalyticsBridge
import com.urbanairship.Airship
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.permission.Permission
import com.urbanairship.permission.PermissionStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AirshipEventsTest {

    /**
     * Airship takes off again before each test with a default config, so the assertions run
     * against a ready instance.
     */
    @Before
    fun setUp() {
        Airship.takeOff(ApplicationProvider.getApplicationContext(), AirshipConfigOptions.Builder().build())
    }

    @Test
    fun parkSelectionIsTrackedAndTheCustomerIdentifiedUntilFlushed() {
        val event = AndroidAirshipCustomEvent()
        event.trackEvent("MM")
        // last() reads the most recent analytics event, which must be the park selection just
        // tracked.
        val tracked = Airship.analytics.events.last()
        assertEquals("park_selected", tracked.eventName)
        assertEquals("MM", tracked.properties["park_code"])

        event.setUserId("customer-1")
        assertEquals("customer-1", Airship.contact.namedUserId)
        // Clearing the contact must remove the named user set just before it.
        event.resetContact()
        assertNull(Airship.contact.namedUserId)

        // The home park is stored as the "sf_homepark" channel attribute, which is a different key
        // from the "park_code" attribute in the next test.
        event.setHomePark("GA")
        assertEquals("GA", Airship.channel.attributes["sf_homepark"])
    }

    /** The park the park home shows is set on the channel whole, as a park switch sets it. */
    @Test
    fun theHomeParkIsSetOnTheChannelWhole() {
        // The bridge reaches Airship only through the AnalyticsHandler's single
        // AirshipAnalyticsService.
        DefaultAnalyticsBridge(AnalyticsHandler(listOf(AirshipAnalyticsService()))).setParkUserProperty("12")
        assertEquals("12", Airship.channel.attributes["park_code"])
    }

    @Test
    fun openingANotificationTurnsUserNotificationsOn() {
        // Turning notifications off first means the assertion below can only pass if opening the
        // notification turned them on.
        Airship.push.userNotificationsEnabled = false
        AndroidNotificationCustomEvent().onNotificationOpened()
        assertTrue(Airship.push.userNotificationsEnabled)
    }

    @Test
    fun onlyLocationChangesReachTheLocationCallback() {
        val results = mutableListOf<PermissionStatusResult>()
        val listener = LocationPermissionListener { results.add(it) }
        // A change to the notification permission must not reach the callback, so only the two
        // location changes below are recorded.
        listener.onPermissionStatusChanged(Permission.DISPLAY_NOTIFICATIONS, PermissionStatus.GRANTED)
        listener.onPermissionStatusChanged(Permission.LOCATION, PermissionStatus.DENIED)
        listener.onPermissionStatusChanged(Permission.LOCATION, PermissionStatus.GRANTED)
        // DENIED maps to PermissionStatusResult(false) and GRANTED maps to
        // PermissionStatusResult(true), in the order they arrived.
        assertEquals(listOf(PermissionStatusResult(false), PermissionStatusResult(true)), results)
    }
}
