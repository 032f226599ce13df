package com.alretra.kmp.profile.data.remote

import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.data.local.SettingsDao
import com.alretra.kmp.core.utils.PlatformInfo
import com.alretra.stubserver.StubServer
import com.russhwolf.settings.MapSettings
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.StatusCode
import com.skydoves.sandwich.ktor.statusCode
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

/** Editing and deleting my account (jobs 10.2, 10.5) through the profile's data source and the stub back end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileRemoteDateSourceTest {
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
            defaultRequest { bearerAuth("token-alex") }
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
    fun anUpdateNeedsTheCustomersOwnProfileCode() = runBlocking {
        val source = ProfileRemoteDateSource(client, json, PlatformInfo())

        val refused = source.updateCustomerProfile("P-1002", "Alex", "Stone", "5550199", "hp", "1990-04-12")
        assertEquals(StatusCode.Forbidden, (refused as ApiResponse.Failure.Error).statusCode)
        assertTrue(source.updateCustomerProfile("P-1001", "Alex", "Stone", "5550199", "hp", "1990-04-12") is ApiResponse.Success)

        val profile = (source.getCustomerProfile() as ApiResponse.Success).data
        assertEquals("Stone" to "5550199", profile.lastName to profile.phone)
    }

    @Test
    fun aDeletedAccountIsGoneAndItsEmailIsFree() = runBlocking {
        val source = ProfileRemoteDateSource(client, json, PlatformInfo())
        assertTrue((source.emailPreCheck("alex@example.com", "token") as ApiResponse.Success).data.exists)

        assertTrue(source.deleteAccount() is ApiResponse.Success)
        assertTrue(source.getCustomerProfile() is ApiResponse.Failure.Error)
        assertTrue(!(source.emailPreCheck("alex@example.com", "token") as ApiResponse.Success).data.exists)
    }
}
