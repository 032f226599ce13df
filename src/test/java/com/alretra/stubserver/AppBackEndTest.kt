package com.alretra.stubserver

import java.net.HttpURLConnection
import java.net.URL
import org.junit.AfterClass
import org.junit.BeforeClass

/** A test class of the app against the stub back end: the server on a free port, the app's back-end setting pointing at it. */
abstract class AppBackEndTest {
    companion object {
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer(port = 0).start()
            System.setProperty("alretra.backendUrl", server.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("alretra.backendUrl")
        }

        /** A test's own call to the stub's admin routes (remote config, payment approval): POSTs [body] to [path]. */
        fun postToStub(path: String, body: String): String {
            val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
            return connection.inputStream.bufferedReader().use { it.readText() }
        }
    }
}
