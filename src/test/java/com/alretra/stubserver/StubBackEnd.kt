package com.alretra.stubserver

import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.data.local.SettingsDao
import com.russhwolf.settings.MapSettings
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.junit.rules.ExternalResource
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The stub back end for a data source's test: the server on a free port with the app's setting pointing at it, Koin
 * holding the session the data sources read, and a Ktor client that calls as the customer of [token].
 */
class StubBackEnd(private val token: String) : ExternalResource() {
    lateinit var server: StubServer
    lateinit var client: HttpClient
    val json = Json { ignoreUnknownKeys = true }

    override fun before() {
        server = StubServer(port = 0).start()
        System.setProperty("alretra.backendUrl", server.baseUrl)
        val settings = MapSettings()
        startKoin { modules(module { single { SessionManagerDao(settings, SettingsDao(settings)) } }) }
        client = HttpClient(OkHttp) {
            expectSuccess = false
            install(ContentNegotiation) { json(json) }
            defaultRequest { bearerAuth(token) }
        }
    }

    override fun after() {
        client.close()
        server.stop()
        stopKoin()
        System.clearProperty("alretra.backendUrl")
    }
}
