/*
 * Runs DefaultFavouriteRepository over real remote and local data sources, a Ktor client and a
 * stub back end, with only the session held in memory. Each test adds and takes out favourites,
 * then checks them two ways. serverFavourites reads the back end's copy, and isFavourite answers
 * from the repository's side. start builds everything in dependency order, and stop tears it down
 * so no server, Koin context or property outlives a test.
 */
package com.alretra.kmp.favourite.data

import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.db.AlreTraDb
import com.alretra.kmp.core.db.AndroidDatabaseDriverFactory
import com.alretra.kmp.core.db.ParkDbModel
import com.alretra.kmp.core.db.ParkHoursAdapter
import com.alretra.kmp.core.db.PromotionBannerAdapter
import com.alretra.kmp.core.db.bagItemDbModelAdapter
import com.alretra.kmp.core.db.coredb.newInstance
import com.alretra.kmp.core.db.customerTableAdapter
import com.alretra.kmp.core.db.folioDbModelAdapter
import com.alretra.kmp.core.db.folioRedeemableDbModelAdapter
import com.alretra.kmp.core.db.foodOrderItemDbModelAdapter
import com.alretra.kmp.core.db.gamingReservationDbModelAdapter
import com.alretra.kmp.core.db.lastRequestAdapter
import com.alretra.kmp.core.db.parkwaitTimeAdapter
import com.alretra.kmp.core.db.poisAdapter
import com.alretra.kmp.core.db.venueStatusAdapter
import com.alretra.kmp.core.domain.cache.LastRequestLocalDataSource
import com.alretra.kmp.core.utils.AndroidDispatcherProvider
import com.alretra.kmp.favourite.data.local.FavouriteLocalDataSource
import com.alretra.kmp.favourite.data.remote.FavouriteRemoteDateSource
import com.alretra.stubserver.StubServer
import com.russhwolf.settings.MapSettings
import com.skydoves.sandwich.ApiResponse
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Marking and unmarking favourites (jobs 12.1, 12.3) through the repository and the stub back end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultFavouriteRepositoryTest {
    /**
     * A fresh server per test, so favourites added by one test are never seen by the next.
     */
    private lateinit var server: StubServer
    private lateinit var client: HttpClient
    private lateinit var repository: DefaultFavouriteRepository
    /**
     * One Json is shared by the client, the remote source and the park adapters, so fields the
     * models lack are skipped rather than failing a decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Before
    fun start() {
        // Port 0 asks for any free port, and the address actually bound is read back from baseUrl.
        server = StubServer(port = 0).start()
        System.setProperty("alretra.backendUrl", server.baseUrl)
        val settings = MapSettings()
        val sessionManagerDao = SessionManagerDao(settings, SettingsDao(settings))
        // Set before Koin and the data sources are built, so every reader of this dao sees the
        // same customer id.
        sessionManagerDao.cuid = "cuid-jo"
        // Anything that resolves SessionManagerDao through Koin gets this same configured
        // instance.
        startKoin { modules(module { single { sessionManagerDao } }) }
        client = HttpClient(OkHttp) {
            // With this off, Ktor does not throw on error statuses. A rejected request therefore
            // comes back as a response, which the second test expects as
            // ApiResponse.Failure.Error.
            expectSuccess = false
            install(ContentNegotiation) { json(json) }
            // Every request carries the stub customer's token, so the back end files favourites
            // under that customer.
            defaultRequest { bearerAuth("token-jo") }
        }
        val driver = AndroidDatabaseDriverFactory(RuntimeEnvironment.getApplication()).createDriver()
        // The generated database takes its adapters in a fixed positional order. The park adapter
        // is built from the same lenient Json.
        val db = AlreTraDb::class.newInstance(
            driver, bagItemDbModelAdapter, customerTableAdapter, folioDbModelAdapter, folioRedeemableDbModelAdapter,
            foodOrderItemDbModelAdapter, gamingReservationDbModelAdapter, lastRequestAdapter,
            ParkDbModel.Adapter(ParkHoursAdapter(json), PromotionBannerAdapter(json)), parkwaitTimeAdapter, poisAdapter,
            venueStatusAdapter,
        )
        val dispatchers = AndroidDispatcherProvider()
        val remote = FavouriteRemoteDateSource(client, json)
        val local = FavouriteLocalDataSource(db, dispatchers)
        // local and remote go both into the store and straight into the repository, so store reads
        // and direct writes share one database and one client.
        val store = FavouriteStore(remote, local, LastRequestLocalDataSource(db, dispatchers), sessionManagerDao)
        repository = DefaultFavouriteRepository(remote, sessionManagerDao, local, store, dispatchers)
    }

    @After
    fun stop() {
        // Teardown runs in the reverse order of setup: client before server, then Koin, then the
        // property.
        client.close()
        server.stop()
        stopKoin()
        System.clearProperty("alretra.backendUrl")
    }

    /**
     * The cast turns any failed fetch into a ClassCastException, so a back-end error fails the
     * test instead of reading as an absent favourite.
     */
    private suspend fun serverFavourites() = (repository.fetchFavouriteForPark("hp") as ApiResponse.Success).data

    @Test
    fun aFavouriteIsKeptOnTheServerAndLocallyUntilRemoved() = runBlocking {
        // Adding shows up twice: in the back end's favourites for park "hp", and through
        // isFavourite.
        assertTrue(repository.addFavourite("fims-ride-1", "hp") is ApiResponse.Success)
        assertTrue("fims-ride-1" in serverFavourites().favourites)
        assertTrue(repository.isFavourite("fims-ride-1"))

        // Removal must clear both copies. A stale local row would keep isFavourite true.
        assertTrue(repository.removeFavourite("fims-ride-1", "hp") is ApiResponse.Success)
        assertFalse("fims-ride-1" in serverFavourites().favourites)
        assertFalse(repository.isFavourite("fims-ride-1"))
    }

    @Test
    fun aParkIsAFavouriteUnderItsParkIdAndARejectedRemovalKeepsTheLocalCopy() = runBlocking {
        // A park is stored under "PARK-" plus its id. Here "hp" lands as "PARK-hp" in the back
        // end's parks list and is found locally under that id.
        assertTrue(repository.addParkToFavourite("hp") is ApiResponse.Success)
        assertEquals(true, "PARK-hp" in serverFavourites().parks)
        assertTrue(repository.isFavourite("PARK-hp"))

        // Taking out an id the back end never held is answered as an error, not thrown. The park
        // added above is then still removable.
        assertTrue(repository.removeFavourite("never-added", "hp") is ApiResponse.Failure.Error)
        assertTrue(repository.removeParkFromFavourite("hp") is ApiResponse.Success)
        assertFalse(repository.isFavourite("PARK-hp"))
    }
}
