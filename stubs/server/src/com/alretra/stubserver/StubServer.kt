// Stands for the app's back ends on this machine: its own REST API, the commerce API, Algolia
// search, the map bundles, Remote Config and the card processor. Routing over the JSON files in
// stubs/server/data and in-memory state; nothing is kept between runs.
package com.alretra.stubserver

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.Application
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.response.respondText
import io.ktor.server.routing.routing
import kotlinx.serialization.json.Json
import java.io.File

/**
 * The local stub back end. [start] binds it to 127.0.0.1:[port] (default 8080, where the app's
 * `alretra.backendUrl` setting points; 0 picks a free port) and loads the data files from [dataDir];
 * [baseUrl] is what the app's URL settings point at.
 */
class StubServer(
    private val port: Int = defaultPort(),
    private val dataDir: File = defaultDataDir(),
) {
    private var engine: EmbeddedServer<*, *>? = null
    lateinit var store: Store
        private set

    val baseUrl: String
        get() = "http://$HOST:${boundPort()}"

    fun start(wait: Boolean = false): StubServer {
        store = Store(dataDir)
        val server = embeddedServer(CIO, port = port, host = HOST) { module(store) { baseUrl } }
        engine = server
        server.start(wait = wait)
        return this
    }

    fun stop() {
        engine?.stop(gracePeriodMillis = 0, timeoutMillis = 1000)
        engine = null
    }

    private fun boundPort(): Int = kotlinx.coroutines.runBlocking {
        engine!!.engine.resolvedConnectors().first().port
    }

    companion object {
        const val HOST = "127.0.0.1"

        /** The port setting: system property `stub.port`, then `STUB_PORT`, else 8080 (the app's default back-end URL). */
        fun defaultPort(): Int =
            (System.getProperty("stub.port") ?: System.getenv("STUB_PORT"))?.toIntOrNull() ?: 8080

        /** The data folder: system property `stub.data`, then `STUB_DATA`, else stubs/server/data. */
        fun defaultDataDir(): File =
            File(System.getProperty("stub.data") ?: System.getenv("STUB_DATA") ?: "stubs/server/data")
    }
}

val json = Json { prettyPrint = false; explicitNulls = true; ignoreUnknownKeys = true }

fun Application.module(store: Store, baseUrl: () -> String) {
    install(ContentNegotiation) { json(json) }
    routing {
        contentRoutes(store)
        customerRoutes(store, baseUrl)
        paymentRoutes(store, baseUrl)
        commerceRoutes(store)
        algoliaRoutes(store)
        mapBundleRoutes(store)
        remoteConfigRoutes(store)
    }
}

suspend fun io.ktor.server.application.ApplicationCall.respondJson(
    body: kotlinx.serialization.json.JsonElement,
    status: HttpStatusCode = HttpStatusCode.OK,
) = respondText(json.encodeToString(kotlinx.serialization.json.JsonElement.serializer(), body), ContentType.Application.Json, status)

fun main() {
    val server = StubServer()
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    println("Stub back end on http://${StubServer.HOST}:${StubServer.defaultPort()} (data: ${StubServer.defaultDataDir().absolutePath})")
    server.start(wait = true)
}
