package com.alretra.kmp.favourite

import android.os.Looper
import com.alretra.android.core.ui.analytics.AirshipAnalyticsService
import com.alretra.kmp.core.api.di.coreApiModule
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.db.di.persistenceModule
import com.alretra.kmp.core.di.coreModule
import com.alretra.kmp.core.domain.di.coreDomainModule
import com.alretra.kmp.core.domain.event.EventType
import com.alretra.kmp.core.domain.favourite.FavouriteRepository
import com.alretra.kmp.core.domain.home.ParkDomain
import com.alretra.kmp.core.domain.home.ParkLocation
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.ui.analytics.AnalyticsService
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.ViewState
import com.alretra.kmp.di.platformModule
import com.alretra.kmp.di.sharedModule
import com.alretra.kmp.events.di.eventsModule
import com.alretra.kmp.events.presentation.eventDetails.EventDetailsViewModel
import com.alretra.kmp.events.presentation.eventDetails.model.EventDetailsAction
import com.alretra.kmp.events.presentation.eventlist.model.EventUiModel
import com.alretra.kmp.favourite.di.favouriteModule
import com.alretra.kmp.poi.di.poiModule
import com.alretra.kmp.profile.presentation.favourite.MyParkFavoritesViewModel
import com.alretra.kmp.profile.presentation.favourite.model.FavouriteFilterType
import com.alretra.kmp.profile.presentation.favourite.model.MyParkFavouritesAction
import com.alretra.kmp.profile.presentation.favourite.MyFavouriteParkListViewModel
import com.alretra.kmp.profile.presentation.favourite.MyFavouriteParkUiMapper
import com.alretra.kmp.profile.presentation.favourite.model.MyFavouriteParkListAction
import com.alretra.stubserver.StubServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Favourites from an event's details (7.2, 12.1), a park's favourites (12.2) and managing favourite parks (12.3) through the app's modules and the stub back end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FavouriteJobsTest {
    private lateinit var server: StubServer
    private lateinit var koin: Koin
    private val parks = listOf(park("1", "Harbor Point"), park("2", "Pine Ridge"))

    @Before
    fun start() {
        server = StubServer(port = 0).start()
        System.setProperty("alretra.backendUrl", server.baseUrl)
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                coreModule, coreApiModule, coreDomainModule, platformModule, persistenceModule, sharedModule, favouriteModule, eventsModule, poiModule,
                module {
                    single<AnalyticsService>(named("firebase_analytics")) { AirshipAnalyticsService() }
                    single<AnalyticsService>(named("airship_analytics")) { AirshipAnalyticsService() }
                    // Signed in as the stub's customer (the sign-in itself is identity's job).
                    single {
                        HttpClient(OkHttp) {
                            install(ContentNegotiation) { json(get()) }
                            defaultRequest { bearerAuth("token-jo") }
                        }
                    }
                    // The park part: two parks, Harbor Point the home park.
                    single { parkRepository() }
                    // Bound by profileModule in the app.
                    factoryOf(::MyFavouriteParkListViewModel)
                    factoryOf(::MyFavouriteParkUiMapper)
                    factoryOf(::MyParkFavoritesViewModel)
                },
            )
        }.koin
        koin.get<SessionManagerDao>().cuid = "cuid-jo"
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty("alretra.backendUrl")
    }

    @Test
    fun anEventMarkedFromItsDetailsIsAFavouriteOnTheServer() {
        val event = EventUiModel(
            "HP-E1", "Harbor Lights", "EVENT", EventType.EVENT, "Lights over the harbour", "", emptyList(), "HP-E1", 1,
            emptyList(), false, false, null, "",
        )
        val details = koin.get<EventDetailsViewModel> { parametersOf(EventDetailsViewModel.Args(event)) }
        details.await { it.parkId == "1" }
        details.onAction(EventDetailsAction.OnFavouriteClick)
        details.await { it.eventDetails.isFavourite && !it.isFavouriteLoading }
        assertTrue(server.favourites().contains("\"HP-E1\""))
    }

    @Test
    fun aParksFavouritesAreListedAndOneIsTakenOut() {
        runBlocking { koin.get<FavouriteRepository>().addFavourite("HP-S1", "1") }
        val favourites = koin.get<MyParkFavoritesViewModel> { parametersOf(MyParkFavoritesViewModel.Args("1", FavouriteFilterType.NONE)) }
        val listed = favourites.await { !it.isLoading && it.allParkFavourites.isNotEmpty() }
        assertEquals(listOf("Pirates of the Pier" to FavouriteFilterType.SHOW), listed.allParkFavourites.map { it.name to it.type })

        favourites.onAction(MyParkFavouritesAction.OnFavouriteClick("HP-S1"))
        favourites.await { it.allParkFavourites.isEmpty() && it.filteredParkFavourites.isEmpty() }
        assertTrue(!server.favourites().contains("\"HP-S1\""))
    }

    @Test
    fun aParkMovesToTheFavouritesAndBack() {
        val list = koin.get<MyFavouriteParkListViewModel>()
        list.await { it.parks.size == 2 }
        list.handleAction(MyFavouriteParkListAction.AddParkToFavorite("1"))
        val added = list.await { it.favoriteParks.isNotEmpty() }
        assertEquals(listOf("1") to listOf("2"), added.favoriteParks.map { it.id } to added.parks.map { it.id })

        list.handleAction(MyFavouriteParkListAction.RemoveParkFromFavorite("1"))
        list.await { it.favoriteParks.isEmpty() && it.parks.size == 2 }
    }

    private fun StubServer.favourites(): String =
        java.net.URL("$baseUrl/v2/customer/favorites").openConnection().run {
            setRequestProperty("Authorization", "Bearer token-jo")
            getInputStream().bufferedReader().readText()
        }

    private fun <S : ViewState> SalientViewModel<S, *, *>.await(test: (S) -> Boolean): S {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (test(currentState())) return currentState()
            Thread.sleep(50)
        }
        throw AssertionError("state never matched: ${currentState()}")
    }

    private fun park(id: String, name: String) =
        ParkDomain(id, id, name, "", "", "", ParkLocation(0.0, 0.0), "", "", "", id == "1", "", "", true, "", "", false)

    /** Answers the park list and the home park; nothing else is asked here. */
    private fun parkRepository(): ParkRepository =
        Proxy.newProxyInstance(ParkRepository::class.java.classLoader, arrayOf(ParkRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "getHomePark" -> flowOf(parks.first())
                "getSelectableParks" -> parks
                "getHomeParkNonFlow" -> parks.first()
                else -> throw UnsupportedOperationException(method.name)
            }
        } as ParkRepository
}
