package com.alretra.android.home

import android.os.Looper
import com.alretra.kmp.home.presentation.parkhome.ParkHomeViewModel
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeAction
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeContent
import com.alretra.kmp.home.presentation.parkhome.model.ParkHomeState
import com.alretra.stubserver.AppBackEndTest
import java.time.Duration
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Park home (job 4.1) from the app's own start-up (TestAlreTraApp's Koin modules) against the stub back end. */
@RunWith(RobolectricTestRunner::class)
class ParkHomeJobsTest : AppBackEndTest() {
    private var viewModel: ParkHomeViewModel? = null

    /** The view model's collectors stop with the test, as when its screen goes. */
    @After
    fun stop() {
        viewModel?.scope?.cancel()
        stopKoin()
    }

    @Test
    fun theHomeParksHoursWaitTimesAndEventsReachTheDashboard() {
        val koin = KoinPlatform.getKoin()
        val viewModel = koin.get<ParkHomeViewModel>().also { viewModel = it }
        // With no home park the dashboard lists the parks; one is picked from its park cards.
        await(viewModel) { s -> s.item<ParkHomeContent.ExploreParkComponent>()?.exploreParkList?.isNotEmpty() == true }
        viewModel.onViewAction(ParkHomeAction.OnParkSelected("1"))
        val state = await(viewModel) { s ->
            s.item<ParkHomeContent.ParkStatusComponent>()?.parkOperatingTimesList?.isNotEmpty() == true &&
                s.item<ParkHomeContent.HomeRidesComponent>()?.rideList?.isNotEmpty() == true &&
                s.item<ParkHomeContent.FeaturedEventsComponent>()?.eventList?.isNotEmpty() == true
        }
        assertEquals("Harbor Point", state.selectedPark)
        assertEquals("10:00 AM - 10:00 PM", state.item<ParkHomeContent.ParkStatusComponent>()!!.parkTime)
        // The stub reports waits only while the park is open (10:00 to 22:00 at Harbor Point), as the back end does.
        val open = LocalTime.now(ZoneId.of("America/New_York")).let { it >= LocalTime.of(10, 0) && it < LocalTime.of(22, 0) }
        assertEquals(if (open) "35 min" else "<15 min", state.item<ParkHomeContent.HomeRidesComponent>()!!.rideList.first { it.rideName == "Thunder Loop" }.rideWaitTime)
        val show = state.item<ParkHomeContent.FeaturedEventsComponent>()!!.eventList.first { it.title == "Pirates of the Pier" }
        // The show runs from January 1 last year to December 31 next year: the calendar year is shown, not the week's
        // year (the one after, on most December 31sts).
        assertEquals("January 1 - December 31, ${server.store.today.year + 1}", show.showTimesSchedule.first().formattedDate)
    }

    private inline fun <reified T : ParkHomeContent> ParkHomeState.item(): T? = contentItems.filterIsInstance<T>().firstOrNull()

    private fun await(viewModel: ParkHomeViewModel, check: (ParkHomeState) -> Boolean): ParkHomeState {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val state = viewModel.state.value as ParkHomeState
            if (check(state)) return state
            Thread.sleep(20)
        }
        throw AssertionError("dashboard not loaded: ${viewModel.state.value}")
    }
}
