package com.alretra.kmp.events

import android.os.Looper
import com.alretra.android.core.ui.analytics.AirshipAnalyticsService
import com.alretra.android.utils.AndroidRemoteConfigHelper
import com.alretra.kmp.core.api.di.coreApiModule
import com.alretra.kmp.core.db.di.persistenceModule
import com.alretra.kmp.core.di.coreModule
import com.alretra.kmp.core.domain.di.coreDomainModule
import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.domain.home.ParkLocation
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.home.ParkStatusEnum
import com.alretra.kmp.core.ui.analytics.AnalyticsService
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.core.ui.utils.RemoteConfigHelper
import com.alretra.kmp.di.platformModule
import com.alretra.kmp.di.sharedModule
import com.alretra.kmp.events.di.eventsModule
import com.alretra.kmp.events.presentation.eventlist.EventListViewModel
import com.alretra.kmp.events.presentation.eventlist.model.UpcomingEventAction
import com.alretra.kmp.events.presentation.eventlist.model.ShowUiModel
import com.alretra.kmp.favourite.di.favouriteModule
import com.alretra.kmp.home.di.homeModule
import com.alretra.kmp.home.presentation.eventcalendar.EventCalendarViewModel
import com.alretra.kmp.poi.di.poiModule
import com.alretra.kmp.shows.di.showsModule
import com.alretra.kmp.shows.presentation.showdetail.ShowDetailsViewModel
import com.alretra.stubserver.StubServer
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.ZoneId

/** The event list (7.1), a show's details (7.3) and the park-hours calendar (7.4) through the app's modules and the stub back end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventJobsTest {
    private lateinit var server: StubServer
    private lateinit var koin: Koin

    @Before
    fun start() {
        server = StubServer(port = 0).start()
        System.setProperty("alretra.backendUrl", server.baseUrl)
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("local").setProjectId("local").build())
        }
        val harborPoint = ParkDomain("1", "HP", "Harbor Point", "", "", "", ParkLocation(0.0, 0.0), "", "", "", true, "", "", true, "", "", false)
        koin = startKoin {
            androidContext(app)
            modules(
                coreModule, coreApiModule, coreDomainModule, platformModule, persistenceModule, sharedModule, poiModule,
                favouriteModule, eventsModule, showsModule, homeModule,
                module {
                    single<AnalyticsService>(named("firebase_analytics")) { AirshipAnalyticsService() }
                    single<AnalyticsService>(named("airship_analytics")) { AirshipAnalyticsService() }
                    single<RemoteConfigHelper> { AndroidRemoteConfigHelper() }
                    // The park part: Harbor Point is the home park.
                    single {
                        Proxy.newProxyInstance(ParkRepository::class.java.classLoader, arrayOf(ParkRepository::class.java)) { _, method, _ ->
                            if (method.name == "getHomePark") flowOf(harborPoint) else null
                        } as ParkRepository
                    }
                },
            )
        }.koin
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty("alretra.backendUrl")
    }

    @Test
    fun aShowsDetailsComeFromItsPoi() {
        val show = ShowUiModel("Pirates of the Pier", "", "", emptyList(), "HP-S1", "12:00, 15:00, 18:00", false, "", false, null, "")
        val details = koin.get<ShowDetailsViewModel> { parametersOf(ShowDetailsViewModel.Args(show)) }
        val state = details.await { it.details.title.isNotEmpty() && !it.inProgress }
        assertEquals("A live stunt show on the pier stage." to "https://images.local/hp/pirates.jpg", state.details.description to state.details.banner)
    }

    @Test
    fun aDaysEventsAreListedAndAClosedDayShowsTheEmptyState() {
        val list = koin.get<EventListViewModel>()
        val open = list.await { !it.inProgress && it.events.isNotEmpty() }
        assertEquals(listOf("Lantern Night") to listOf("Harbor Lights Parade"), open.events.map { it.title } to open.shows.map { it.title })
        // The stub park is closed on Christmas Day.
        val today = LocalDate.now()
        val christmas = LocalDate.of(if (today.monthValue == 12 && today.dayOfMonth > 25) today.year + 1 else today.year, 12, 25)
        list.onAction(UpcomingEventAction.OnDateSelection(christmas.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()))
        val closed = list.await { !it.inProgress && it.events.isEmpty() }
        assertEquals(true, closed.isNoDataViewVisible)
    }

    @Test
    fun theCalendarMarksTodayOpenWithTheParksHoursAndTheDaysShowsAndEvents() {
        val calendar = koin.get<EventCalendarViewModel>()
        val state = calendar.await { s ->
            !s.inProgress && s.parkTiming.parkTimeStatus == ParkStatusEnum.Open && s.calendarUiState.days.any { it.isSelected && it.isParkOpen }
        }
        assertEquals(
            listOf("Harbor Lights Parade", "Lantern Night") to "10:00 AM - 10:00 PM",
            state.events.map { it.title } to state.parkTiming.parkTime,
        )
    }

    private fun <S : ViewState> SalientViewModel<S, *, *>.await(test: (S) -> Boolean): S {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (test(currentState())) return currentState()
            Thread.sleep(50)
        }
        throw AssertionError("state never matched: ${currentState()}")
    }
}
