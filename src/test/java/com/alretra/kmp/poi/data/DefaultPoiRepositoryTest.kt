package com.alretra.kmp.poi.data

import com.alretra.kmp.core.api.di.coreApiModule
import com.alretra.kmp.core.db.di.persistenceModule
import com.alretra.kmp.core.di.coreModule
import com.alretra.kmp.core.domain.di.coreDomainModule
import com.alretra.kmp.core.domain.home.ParkRepository
import com.alretra.kmp.core.domain.pois.PoiRepository
import com.alretra.kmp.di.platformModule
import com.alretra.kmp.poi.data.local.PoiLocalDataSource
import com.alretra.kmp.poi.di.poiModule
import com.alretra.stubserver.StubServer
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A park's POIs with their wait times for the explore list (job 5.1), through poiModule and the stub back end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultPoiRepositoryTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer(port = 0).start()
        System.setProperty("alretra.backendUrl", server.baseUrl)
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        System.clearProperty("alretra.backendUrl")
    }

    @Test
    fun parkPoisAndWaitTimesComeFromTheBackEndAndAreKept() = runBlocking {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                coreModule, coreApiModule, coreDomainModule, platformModule, persistenceModule, poiModule,
                module {
                    single<ParkRepository> {
                        Proxy.newProxyInstance(ParkRepository::class.java.classLoader, arrayOf(ParkRepository::class.java)) { _, _, _ -> null } as ParkRepository
                    }
                },
            )
        }.koin
        val repository = koin.get<PoiRepository>()

        val pois = repository.observePois("1").first { it is StoreReadResponse.Data }.dataOrNull().orEmpty()
        assertEquals(listOf("Thunder Loop", "Harbor Wheel", "Dock Grill", "Pirates of the Pier", "Harbor Lights Parade", "Lantern Night"), pois.map { it.name })
        val waits = repository.fetchPoiList("1").first { it is StoreReadResponse.Data }.dataOrNull().orEmpty()
        assertEquals(listOf("HP-R1", "HP-R2", "HP-S1"), waits.map { it.fimsId })

        // Kept in the device's database and read back whole.
        assertEquals(pois, koin.get<PoiLocalDataSource>().observePoi("1").first())
    }
}
