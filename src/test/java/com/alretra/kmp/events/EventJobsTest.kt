package com.alretra.kmp.events

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.alretra.android.MainActivity
import com.alretra.kmp.core.domain.home.ParkStatusEnum
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.events.presentation.eventlist.EventListViewModel
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventAction
import com.alretra.kmp.home.presentation.eventcalendar.EventCalendarViewModel
import com.alretra.stubserver.AppBackEndTest
import com.amplifyframework.kotlin.core.Amplify
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.net.URL
import java.time.LocalDate
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonArray
import java.time.ZoneId

/**
 * Events and shows (jobs 7.1 the list, 7.2 an event's details and marking it a favourite (12.1), 7.3 a show's
 * details, 7.4 the park-hours calendar) from the app's own start-up against the stub back end, Harbor Point the
 * home park: the list and a show's details through MainActivity and the app's events link, an event's details from
 * the park home's events row when signed in; the calendar (which the park home opens) and the list's closed-day branch
 * on view models from the app's Koin.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class EventJobsTest : AppBackEndTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val koin get() = KoinPlatform.getKoin()
    private var scenario: ActivityScenario<MainActivity>? = null
    private val viewModels = mutableListOf<SalientViewModel<*, *, *>>()

    private fun <T : SalientViewModel<*, *, *>> T.kept(): T = also { viewModels += it }

    @Before
    fun homePark() = setHomePark("1")

    /** The view models' collectors stop with the test, as when their screens go. */
    @After
    fun stop() {
        scenario?.close()
        viewModels.forEach { it.destroy() }
        runBlocking { runCatching { Amplify.Auth.signOut() } }
        stopKoin()
    }

    /** MainActivity opened on the app's events link, once the list shows the stub park's event of the day. */
    private fun openEventsLink() {
        val link = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("AlreTra:DeepLink", "https://example.com/events-shows")
        scenario = ActivityScenario.launch(link)
        awaitText("Lantern Night")
    }

    private fun awaitText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theEventsLinkListsTheDaysEventsAndShows() {
        openEventsLink()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Harbor Lights Parade"))
    }

    @Test
    fun aClosedDayShowsTheEmptyState() {
        val list = koin.get<EventListViewModel>().kept()
        list.awaitState { !it.inProgress && it.events.isNotEmpty() }
        // The stub's park is closed on the day its data names.
        val closedDay = LocalDate.parse(server.store.hours["1"]!!.jsonObject["closed"]!!.jsonArray.first().jsonPrimitive.content)
        list.onAction(UpcomingEventAction.OnDateSelection(closedDay.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()))
        val closed = list.awaitState { !it.inProgress && it.events.isEmpty() }
        assertEquals(true, closed.isNoDataViewVisible)
    }

    @Test
    fun anEventMarkedOnItsDetailsScreenIsAFavouriteOnTheServer() {
        // Signed in, the app opens on the park home, whose events row leads to the list.
        signIn("jo@example.com")
        scenario = ActivityScenario.launch(MainActivity::class.java)
        awaitText("Shows & events")
        compose.onNode(hasText("See all") and hasAnySibling(hasText("Shows & events"))).performSemanticsAction(SemanticsActions.OnClick)
        awaitText("Lantern Night")
        compose.onAllNodesWithText("View more").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // The details screen alone shows a heart.
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("Favourite Image").fetchSemanticsNodes().size == 1 }
        compose.onNodeWithContentDescription("Favourite Image").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(20_000) { favourites().contains("\"EVENT-L1\"") }
    }

    @Test
    fun aShowsDetailsScreenShowsItsPoi() {
        openEventsLink()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Harbor Lights Parade"))
        // Shows come after the events.
        compose.onAllNodesWithText("View more").onLast().performSemanticsAction(SemanticsActions.OnClick)
        awaitText("An evening parade along the boardwalk.")
    }

    @Test
    fun theCalendarMarksTodayOpenWithTheParksHoursAndTheDaysShowsAndEvents() {
        val calendar = koin.get<EventCalendarViewModel>().kept()
        val state = calendar.awaitState { s ->
            !s.inProgress && s.parkTiming.parkTimeStatus == ParkStatusEnum.Open && s.calendarUiState.days.any { it.isSelected && it.isParkOpen }
        }
        assertEquals(
            listOf("Harbor Lights Parade", "Lantern Night") to "10:00 AM - 10:00 PM",
            state.events.map { it.title } to state.parkTiming.parkTime,
        )
    }

    /** The signed-in customer's favourites as the back end holds them. */
    private fun favourites(): String =
        URL("${server.baseUrl}/v2/customer/favorites").openConnection().run {
            setRequestProperty("Authorization", "Bearer token-jo")
            getInputStream().bufferedReader().readText()
        }
}
