package com.alretra.android

import com.alretra.stubserver.AppBackEndTest
import com.urbanairship.Airship
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner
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
}
