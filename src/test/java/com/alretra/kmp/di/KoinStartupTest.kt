package com.alretra.kmp.di

import com.alretra.android.core.ui.analytics.AirshipAnalyticsService
import com.alretra.kmp.core.api.di.coreApiModule
import com.alretra.kmp.core.db.di.persistenceModule
import com.alretra.kmp.core.di.coreModule
import com.alretra.kmp.core.domain.di.coreDomainModule
import com.alretra.kmp.core.ui.analytics.AnalyticsService
import com.alretra.kmp.core.ui.di.coreUiModule
import com.alretra.kmp.core.api.data.api.core.AnalyticsInterceptor
import com.alretra.kmp.core.api.data.api.core.LanguageInterceptor
import com.alretra.kmp.core.ui.presentation.app.AppViewModel
import com.russhwolf.settings.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KoinStartupTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The start-up's core set (core, api, domain, ui, platform, persistence, shared) with the Android context:
     * the eager lookups of the start-up succeed and every definition resolves. AppViewModel waits on the
     * feature modules (ParkRepository, ProfileRepository, RadarManager, QMSessionManager) not yet loaded.
     */
    @OptIn(KoinInternalApi::class)
    @Test
    fun coreSetResolvesWithTheAndroidContext() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                coreModule, coreApiModule, coreDomainModule, coreUiModule, platformModule, persistenceModule,
                sharedModule,
                // The analytics services the start-up binds by name; a Firebase one needs a configured FirebaseApp.
                module {
                    single<AnalyticsService>(named("firebase_analytics")) { AirshipAnalyticsService() }
                    single<AnalyticsService>(named("airship_analytics")) { AirshipAnalyticsService() }
                },
            )
        }.koin
        koin.get<LanguageInterceptor>().install()
        koin.get<AnalyticsInterceptor>().install()
        koin.get<Settings>(named("settings"))
        koin.get<Settings>(named("secure_settings"))

        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.primaryType != AppViewModel::class }
            .mapNotNull { definition ->
                runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }
                    .exceptionOrNull()?.let { "${definition.primaryType.simpleName}: ${it.message}" }
            }
        assertEquals(emptyList<String>(), failures)
    }
}
