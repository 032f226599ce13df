package com.alretra.android

import android.os.Looper
import com.alretra.android.sessionManager.AndroidQMSessionManager
import com.alretra.android.sessionManager.AndroidQMSessionManagerStartSessionListener
import com.alretra.stubserver.AppBackEndTest
import com.urbanairship.Airship
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// Native graphics (for the screen's picture) also gives the app's start its own sandbox: the app's objects that
// hold Koin lookups don't carry over into the tests that start Koin themselves.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppBackEndTest() {
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The application's start-up takes Airship off with the manifest's autopilot, loads every module and each
     * definition resolves, except for the values a screen passes when it asks (`Args`, lists).
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyModuleResolves() {
        val koin = KoinPlatform.getKoin()
        val passedByCaller = Regex("type '(java.util.List|[\\w.]+\\\$Args)'")
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .mapNotNull { definition ->
                runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }.exceptionOrNull()
                    ?.let { generateSequence(it) { e -> e.cause }.last().message.orEmpty() }
                    ?.takeUnless { passedByCaller.containsMatchIn(it) }
                    ?.let { "${definition.primaryType.simpleName}: $it" }
            }
        assertEquals(emptyList<String>(), failures)
        assertTrue(Airship.isFlying)
    }

    /** A later fetch of the session (a new shell's) takes over from the earlier one: a new session reaches only it. */
    @Test
    fun aNewSessionReachesOnlyTheLatestFetch() {
        val first = mutableListOf<String>()
        val latest = mutableListOf<String>()
        AndroidQMSessionManager.fetchSession { first += it.sessionId }
        AndroidQMSessionManager.fetchSession { latest += it.sessionId }
        AndroidQMSessionManagerStartSessionListener().onChange("session-2", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("session-2", latest.last())
        assertFalse("session-2" in first)
    }
}
