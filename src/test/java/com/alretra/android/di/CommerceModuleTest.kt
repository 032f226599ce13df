package com.alretra.android.di

import com.alretra.kmp.core.data.local.SettingsDao
import com.fenravik.api.client.CommerceTestServer
import com.fenravik.api.client.ProjectApiRoot
import com.fenravik.api.models.me.MyCartDraftBuilder
import com.russhwolf.settings.MapSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The "Anonymous" root of commerceModule, pointed at the in-test commerce server by settings. Under
 * Robolectric because CTTokenStorage reads the clock, which looks for android.os.Build.
 * commerceModule runs in a Koin application of the test's own; the global Koin holds only the settings
 * CTTokenStorage reads, so commerce calls an earlier test in this JVM left running (they look their roots up in
 * the global Koin) get no root pointed at this server and add no grants to its count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommerceModuleTest {
    private val server = CommerceTestServer()
    private val settings = MapSettings()
    private var commerce: KoinApplication? = null

    @After
    fun tearDown() {
        commerce?.close()
        stopKoin()
        System.clearProperty("alretra.commerceUrl")
        System.clearProperty("alretra.commerceProjectKey")
        server.close()
    }

    private fun startApp(): ProjectApiRoot {
        System.setProperty("alretra.commerceUrl", server.url)
        System.setProperty("alretra.commerceProjectKey", "test-project")
        startKoin { modules(module { single { SettingsDao(settings) } }) }
        return koinApplication { modules(commerceModule) }.also { commerce = it }.koin.get(named("Anonymous"))
    }

    @Test
    fun anonymousSessionIsKeptInTheSettingsAcrossRestarts() {
        val draft = MyCartDraftBuilder().country("US").currency("USD").build()
        startApp().inStore("store-1").me().carts().post(draft).executeBlocking()
        val settingsDao = GlobalContext.get().get<SettingsDao>()
        assertTrue(settingsDao.ctAnonymousToken!!.contains("token-1"))
        assertTrue(settingsDao.ctExpiresAt > System.currentTimeMillis())

        commerce?.close()
        stopKoin()
        startApp().inStore("store-1").me().carts().post(draft).executeBlocking()
        assertEquals(listOf("grant_type=client_credentials"), server.grants)
        assertEquals(listOf("Bearer token-1", "Bearer token-1"), server.bearers)
    }
}
