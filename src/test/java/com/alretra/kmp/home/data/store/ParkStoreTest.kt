/*
 * Runs ParkStore against the stub back end, with the HTTP layer coming from coreApiModule in Koin
 * and the cache from a real database. A fresh stream read fetches the park list, keeps only the
 * parks that can be mapped, and writes them through the local data source. The test then reads
 * them back locally and picks a home park by id. Each test gets its own server, Koin context and
 * backend-URL property, all undone in stop.
 */
package com.alretra.kmp.home.data.store

import com.alretra.kmp.core.api.di.coreApiModule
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
import com.alretra.kmp.home.data.local.ParkLocalDataSource
import com.alretra.kmp.home.data.remote.ParkRemoteDateSource
import com.alretra.kmp.utils.AndroidStringResolver
import com.alretra.stubserver.StubServer
import com.russhwolf.settings.MapSettings
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.mp.KoinPlatform
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ParkStoreTest {
    private lateinit var server: StubServer
    private lateinit var db: AlreTraDb

    @Before
    fun start() {
        server = StubServer(port = 0).start()
        System.setProperty("alretra.backendUrl", server.baseUrl)
        // Each of the two DAOs gets its own MapSettings, so nothing written through one is seen by
        // the other.
        val sessionManagerDao = SessionManagerDao(MapSettings(), SettingsDao(MapSettings()))
        startKoin {
            modules(coreApiModule, module {
                // The engine the test binds: definitions in coreApiModule that ask for an
                // HttpClientEngine get this OkHttp one.
                single<HttpClientEngine> { OkHttp.create() }
                single { sessionManagerDao }
            })
        }
        val driver = AndroidDatabaseDriverFactory(RuntimeEnvironment.getApplication()).createDriver()
        // The default Json, unlike the repository test's lenient one, is used only by the park
        // column adapters here.
        val json = Json
        db = AlreTraDb::class.newInstance(
            driver, bagItemDbModelAdapter, customerTableAdapter, folioDbModelAdapter, folioRedeemableDbModelAdapter,
            foodOrderItemDbModelAdapter, gamingReservationDbModelAdapter, lastRequestAdapter,
            ParkDbModel.Adapter(ParkHoursAdapter(json), PromotionBannerAdapter(json)), parkwaitTimeAdapter, poisAdapter,
            venueStatusAdapter,
        )
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty("alretra.backendUrl")
    }

    @Test
    fun fetchKeepsOnlyMappedParksAndStoresThem(): Unit = runBlocking {
        val koin = KoinPlatform.getKoin()
        val dispatchers = AndroidDispatcherProvider()
        val local = ParkLocalDataSource(db, dispatchers, AndroidStringResolver(RuntimeEnvironment.getApplication()))
        // The remote source and the store's last parameter are resolved from Koin. The
        // last-request source shares the same database as the local source.
        val store = ParkStore(
            ParkRemoteDateSource(koin.get()), local, LastRequestLocalDataSource(db, dispatchers), koin.get(),
        )

        // A fresh request goes to the network rather than the cache. The stream emits non-data
        // responses first, so first waits for the Data one, and requireData throws if it carries
        // none.
        val fetched = store.stream(StoreReadRequest.fresh(Unit))
            .first { it is StoreReadResponse.Data }.requireData()

        // Sunset Bay has no map id and is dropped; the rest are stored as served.
        assertEquals(listOf("HP", "PR"), fetched.map { it.parkCode })
        // A null type reads every stored park. Getting the same two codes shows the fetch wrote
        // exactly what it returned.
        assertEquals(listOf("HP", "PR"), local.getParkByType(null).map { it.parkCode })

        // The home park is chosen by park id, and "2" is Pine Ridge in the stub's data. The
        // non-flow read returns it at once.
        local.setHomePark("2")
        assertEquals("Pine Ridge", local.getHomeParkNonFlow()?.parkName)
    }
}
