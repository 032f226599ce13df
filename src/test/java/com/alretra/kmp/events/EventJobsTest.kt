package com.alretra.kmp.events

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import com.alretra.android.MainActivity
import com.alretra.android.appLink
import com.alretra.android.awaitNode
import com.alretra.android.awaitScreen
import com.alretra.android.awaitText
import com.alretra.android.follow
import com.alretra.android.startSignedIn
import com.alretra.android.tap
import com.alretra.stubserver.AppBackEndTest
import com.amplifyframework.kotlin.core.Amplify
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.HttpURLConnection
import java.net.URL
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.time.temporal.TemporalAdjusters
import java.util.Locale

/**
 * Events and shows (jobs 7.1 the list, 7.2 an event's details, 7.3 a show's details, 7.4 the park-hours calendar,
 * with 12.1 marking them favourites) from MainActivity against the stub back end, through the screens: the app's
 * events link, the park home's park hours, the sign-in; the home park is set beforehand. Days are picked in the
 * next month (its 15th), on which the stub's Harbor Point is open with its event and parade; the screen is tall
 * enough for the list under the open calendar.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class EventJobsTest : AppBackEndTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        runBlocking { runCatching { Amplify.Auth.signOut() } }
        stopKoin()
    }

    /** The day picked: the 15th of the month after the app's today (three hours back, as the app counts it). */
    private val day = LocalDateTime.now().minusHours(3).toLocalDate().plusMonths(1).withDayOfMonth(15)

    private fun monthLabel(date: LocalDate) = "${date.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)} ${date.year}"

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun tapText(text: String) = compose.tap(hasText(text) and hasClickAction())

    /** Jo signed in at Harbor Point, on the events list's calendar turned to the test's day next month. */
    private fun openTheDayNextMonthSignedIn() {
        setHomePark("1")
        scenario = compose.startSignedIn("jo@example.com")
        scenario!!.follow("events-shows")
        compose.tap(hasContentDescription("calendar"))
        pickTheDayNextMonth()
    }

    /** The calendar moved on a month, and [picked] (by default [day]) picked in it. */
    private fun pickTheDayNextMonth(picked: LocalDate = day) {
        compose.tap(hasContentDescription("Next Month"))
        compose.awaitText(monthLabel(picked))
        compose.tap(hasText("${picked.dayOfMonth}") and hasClickAction())
    }

    @Test
    fun theListShowsEachTabsItemsForTheMonthAndTheDayPicked() {
        setHomePark("1")
        scenario = ActivityScenario.launch(appLink("events-shows"))
        compose.awaitScreen("upcoming_shows_and_events")
        compose.tap(hasContentDescription("calendar"))
        // The date field reads the month shown, then the day picked in it.
        pickTheDayNextMonth()
        compose.awaitText("Lantern Night")
        assertFalse(shown("Harbor Lights Parade"))
        tapText("Shows")
        compose.awaitText("Harbor Lights Parade")
        assertFalse(shown("Lantern Night"))
        assertEquals(true, shown(monthLabel(day)))
    }

    @Test
    fun aParkWithNoEventsShowsTheEmptyStateOnBothTabsAndItsWeekendHours() {
        setHomePark("2")
        scenario = ActivityScenario.launch(appLink("events-shows"))
        compose.awaitScreen("upcoming_shows_and_events")
        compose.awaitText("Nothing here yet")
        tapText("Shows")
        compose.awaitText("Nothing here yet")

        // Pine Ridge opens from Friday to Sunday: a Saturday picked in the calendar shows its hours.
        compose.tap(hasContentDescription("back button"))
        tapText("PARK HOURS")
        compose.awaitScreen("event_calendar")
        pickTheDayNextMonth(day.with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY)))
        compose.awaitText("11:00 AM - 7:00 PM")
    }

    @Test
    fun anEventIsMarkedOnTheListUnmarkedOnItsDetailsAndItsVideoPlays() {
        openTheDayNextMonthSignedIn()
        compose.awaitText("Lantern Night")
        compose.tap(hasContentDescription("Favourite Image"))
        compose.waitUntil(20_000) { "\"EVENT-L1\"" in favourites() }

        tapText("View more")
        // The list's one heart counts too: the details are shown once their video's play image is.
        compose.awaitNode(hasContentDescription("play image"))
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("Favourite Image").fetchSemanticsNodes().size == 1 }
        compose.tap(hasContentDescription("Favourite Image"))
        compose.waitUntil(20_000) { "\"EVENT-L1\"" !in favourites() }

        compose.tap(hasContentDescription("play image"))
        compose.waitUntil("the video loaded", 20_000) { webView()?.let { shadowOf(it).lastLoadedUrl } == "https://videos.local/hp/lanterns.mp4" }
    }

    @Test
    fun aShowsDetailsAreShownAndItIsMarkedAndUnmarked() {
        openTheDayNextMonthSignedIn()
        tapText("Shows")
        compose.awaitText("Harbor Lights Parade")
        tapText("View more")
        compose.awaitText("An evening parade along the boardwalk.")
        compose.awaitText("19:00, 21:00")
        compose.tap(hasContentDescription("Favourite Image"))
        compose.waitUntil(20_000) { "\"SHOW-P1\"" in favourites() }
        compose.tap(hasContentDescription("Favourite Image"))
        compose.waitUntil(20_000) { "\"SHOW-P1\"" !in favourites() }
    }

    @Test
    fun theParkHoursCalendarShowsTheParksHoursAndTheDaysShowsAndEvents() {
        setHomePark("1")
        scenario = ActivityScenario.launch(MainActivity::class.java)
        tapText("PARK HOURS")
        compose.awaitScreen("event_calendar")
        // The toolbar names the home park above the screen's title.
        compose.awaitNode(hasText("Harbor Point") and hasAnySibling(hasText("Event calendar")))
        compose.awaitText("Lantern Night")
        pickTheDayNextMonth()
        compose.awaitText("Harbor Lights Parade")
        compose.awaitText("Lantern Night")
        compose.awaitText("10:00 AM - 10:00 PM")
        // Harbor Point is a theme park: its water park row reads closed.
        compose.awaitNode(hasText("Closed") and hasAnySibling(hasText("Water parks")))
    }

    /** The list's calendar goes forward to the eleventh month after the app's today, twelve months in all, and no further. */
    @Test
    fun theListsCalendarGoesNoFurtherThanTwelveMonths() {
        setHomePark("1")
        scenario = ActivityScenario.launch(appLink("events-shows"))
        compose.awaitScreen("upcoming_shows_and_events")
        compose.tap(hasContentDescription("calendar"))
        val today = LocalDateTime.now().minusHours(3).toLocalDate()
        for (months in 1L..11L) {
            compose.tap(hasContentDescription("Next Month"))
            compose.awaitText(monthLabel(today.plusMonths(months)))
        }
        compose.onNode(hasContentDescription("Next Month")).assertIsNotEnabled()
    }

    /** An event's mark the back end no longer holds: unmarking it on its details fails, and its heart can be tapped again. */
    @Test
    fun anEventsFailedUnmarkingLeavesItsHeartToTapAgain() {
        openTheDayNextMonthSignedIn()
        compose.awaitText("Lantern Night")
        compose.tap(hasContentDescription("Favourite Image"))
        compose.waitUntil(20_000) { "\"EVENT-L1\"" in favourites() }
        dropFavourite("EVENT-L1")

        tapText("View more")
        compose.awaitNode(hasContentDescription("play image"))
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("Favourite Image").fetchSemanticsNodes().size == 1 }
        compose.tap(hasContentDescription("Favourite Image"))
        compose.awaitNode(hasText("Failure.Error", substring = true))
        compose.awaitNode(hasContentDescription("Favourite Image") and isEnabled())
    }

    /** A show's mark the back end no longer holds: unmarking it fails, and its heart can be tapped again. */
    @Test
    fun aShowsFailedUnmarkingLeavesItsHeartToTapAgain() {
        openTheDayNextMonthSignedIn()
        tapText("Shows")
        compose.awaitText("Harbor Lights Parade")
        tapText("View more")
        compose.awaitText("An evening parade along the boardwalk.")
        compose.tap(hasContentDescription("Favourite Image"))
        compose.waitUntil(20_000) { "\"SHOW-P1\"" in favourites() }
        compose.awaitNode(hasContentDescription("Favourite Image") and isEnabled())
        dropFavourite("SHOW-P1")
        compose.tap(hasContentDescription("Favourite Image"))
        compose.awaitNode(hasText("Failure.Error", substring = true))
        compose.awaitNode(hasContentDescription("Favourite Image") and isEnabled())
    }

    /** The signed-in customer's favourites as the back end holds them. */
    private fun favourites(): String =
        URL("${server.baseUrl}/v2/customer/favorites").openConnection().run {
            setRequestProperty("Authorization", "Bearer token-jo")
            getInputStream().bufferedReader().readText()
        }

    /** Takes [id] out of the signed-in customer's favourites at the back end, behind the app. */
    private fun dropFavourite(id: String) {
        (URL("${server.baseUrl}/v2/customer/favorites").openConnection() as HttpURLConnection).run {
            requestMethod = "DELETE"
            doOutput = true
            setRequestProperty("Authorization", "Bearer token-jo")
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("{\"PoiId\":\"$id\"}".toByteArray()) }
            assertEquals(200, responseCode)
        }
    }

    private fun webView(): WebView? {
        var found: WebView? = null
        fun View.search() {
            if (this is WebView) found = this
            if (this is ViewGroup) (0 until childCount).forEach { getChildAt(it).search() }
        }
        scenario!!.onActivity { it.window.decorView.search() }
        return found
    }
}
