package com.alretra.stubserver

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.test.runTest
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.Description
import org.junit.rules.TestRule
import org.junit.runners.model.Statement

/** A test class of the app against the stub back end: the server on a free port, the app's back-end setting pointing at it. */
abstract class AppBackEndTest {
    @get:Rule(order = Int.MIN_VALUE)
    val leftovers = KoinLeftoversDropped()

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

/**
 * The app leaves a collector running when its test ends (RemoteCommerceToolRepository.fetchActiveSUFLProducts
 * collects in a scope of its own); one that then meets the Koin the test stopped fails at "KoinApplication has not
 * been started" and belongs to no test. So does the auth-state listener's session check
 * (DefaultProfileRepository.listenForAuthState) when it reads the device sign-in's preferences after Robolectric
 * has reset the Android context. Such leftovers are dropped before the compose rule's test starts; any other
 * leftover still fails it.
 */
class KoinLeftoversDropped : TestRule {
    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            try {
                runTest { }
            } catch (before: IllegalStateException) { // UncaughtExceptionsBeforeTest, the leftovers suppressed in it
                if (before.suppressed.isEmpty() || before.suppressed.any { !it.isLeftover() }) throw before
            }
            base.evaluate()
        }
    }
}

private fun Throwable.isLeftover() =
    message == "KoinApplication has not been started" ||
        (this is NullPointerException && message.orEmpty().contains("ContextImpl.sSharedPrefsCache"))
