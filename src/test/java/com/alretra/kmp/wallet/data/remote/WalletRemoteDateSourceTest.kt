package com.alretra.kmp.wallet.data.remote

import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.data.local.SettingsDao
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Adding and removing a pass (jobs 8.2, 8.3) through the wallet's data source and the stub back end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletRemoteDateSourceTest {
    private lateinit var server: StubServer
    private lateinit var client: HttpClient
    private val json = Json { ignoreUnknownKeys = true }

    @Before
    fun start() {
        server = StubServer(port = 0).start()
        System.setProperty("alretra.backendUrl", server.baseUrl)
        val settings = MapSettings()
        startKoin { modules(module { single { SessionManagerDao(settings, SettingsDao(settings)) } }) }
        client = HttpClient(OkHttp) {
            expectSuccess = false
            install(ContentNegotiation) { json(json) }
            defaultRequest { bearerAuth("token-jo") }
        }
    }

    @After
    fun stop() {
        client.close()
        server.stop()
        stopKoin()
        System.clearProperty("alretra.backendUrl")
    }

    @Test
    fun aPassJoinsTheWalletOnlyWhenTheBackEndKnowsItAndLeavesWhenRemoved() = runBlocking {
        val source = WalletRemoteDateSource(client, json)
        suspend fun walletBarcodes() = (source.fetchTickets("hp") as ApiResponse.Success).data.map { it.barcode }

        assertTrue(source.addBarCode("HP", listOf("999")) is ApiResponse.Failure.Error)
        val added = source.addBarCode("HP", listOf("300000000001"))
        assertEquals(listOf("300000000001"), (added as ApiResponse.Success).data.barcodes)
        assertTrue("300000000001" in walletBarcodes())

        assertTrue((source.deleteTicket("300000000001", "HP") as ApiResponse.Success).data.statusCode)
        assertTrue("300000000001" !in walletBarcodes())
        assertTrue(source.deleteTicket("300000000001", "HP") is ApiResponse.Failure.Error)
    }
}
