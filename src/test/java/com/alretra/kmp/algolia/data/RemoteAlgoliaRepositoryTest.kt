package com.alretra.kmp.algolia.data

import com.alretra.kmp.algolia.data.remote.AlgoliaApiImpl
import com.alretra.kmp.core.domain.checkout.model.product.Product
import com.alretra.kmp.core.domain.checkout.model.product.ProductCategory
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.stubserver.StubServer
import com.russhwolf.settings.MapSettings
import com.skydoves.sandwich.ApiResponse
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Searching the park (job 6.1) through the Algolia repository and the stub back end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteAlgoliaRepositoryTest {
    private lateinit var server: StubServer
    private lateinit var client: HttpClient
    private lateinit var repository: RemoteAlgoliaRepository

    @Before
    fun start() {
        server = StubServer(port = 0).start()
        System.setProperty("alretra.backendUrl", server.baseUrl)
        val settings = MapSettings()
        startKoin { modules(module { single { SessionManagerDao(settings, SettingsDao(settings)) } }) }
        client = HttpClient(OkHttp) {
            expectSuccess = false
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        }
        repository = RemoteAlgoliaRepository(AlgoliaApiImpl(client))
    }

    @After
    fun stop() {
        client.close()
        server.stop()
        stopKoin()
        System.clearProperty("alretra.backendUrl")
    }

    private fun product(fimsId: String) =
        Product(fimsId, fimsId, fimsId, "", emptyList(), "", "", null, ProductCategory("", ""), null, emptyList())

    @Test
    fun searchKeepsRidesShowsSeasonPassesAndOfferedProductsOnly() = runBlocking {
        val key = (repository.getApikey() as ApiResponse.Success).data.key!!

        val harbor = (repository.search("harbor", "1", key, emptyList()) as ApiResponse.Success).data
        // The rides, the parade show and both season passes; the day ticket is not offered, dining is no media type.
        assertEquals(
            listOf("Thunder Loop", "Harbor Wheel", "Harbor Lights Parade", "Harbor Point Season Pass", "Harbor Point Gold Season Pass"),
            harbor.map { it.name }
        )
        assertEquals(listOf("ride", "ride", "show", "product", "product"), harbor.map { it.poiType })

        val offered = (repository.search("harbor", "1", key, listOf(product("HP-T1"))) as ApiResponse.Success).data
        assertTrue(offered.any { it.name == "Harbor Point Day Ticket" && it.productCategory == -1 })

        val show = (repository.search("pirates", "1", key, emptyList()) as ApiResponse.Success).data
        assertEquals(setOf("show"), show.map { it.poiType }.toSet())
    }

    @Test
    fun aQueryThatMatchesNothingGivesAnEmptyListAndABadKeyFails() = runBlocking {
        val key = (repository.getApikey() as ApiResponse.Success).data.key!!
        assertEquals(emptyList<Any>(), (repository.search("zzzqx", "1", key, emptyList()) as ApiResponse.Success).data)
        assertTrue(repository.search("harbor", "1", "not-a-key", emptyList()) is ApiResponse.Failure.Error)
    }
}
