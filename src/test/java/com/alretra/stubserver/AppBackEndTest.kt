package com.alretra.stubserver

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
    }
}
