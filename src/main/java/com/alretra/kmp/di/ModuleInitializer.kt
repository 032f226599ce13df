/*
 * Configures an HTTP stack and registers Koin dependency definitions, picking one block per
 * instance by the index given to the constructor. Each instance is used as a lambda: the caller
 * passes the receiver its block expects, such as a Ktor validator config, a Koin module or an
 * OkHttp builder, and the block changes that receiver in place. Koin singles and factories
 * registered here are built only when first injected, so definitions that depend on each other
 * across blocks only need to exist by then.
 */
package com.alretra.kmp.di

import android.content.Context
import com.russhwolf.settings.Settings
import com.alretra.android.radar.AndroidRadarManager
import com.alretra.android.radar.RadarClientImpl
import com.russhwolf.settings.SharedPreferencesSettings
import com.alretra.kmp.core.db.AndroidDatabaseDriverFactory
import com.alretra.kmp.core.db.DatabaseDriverFactory
import com.alretra.kmp.core.domain.radar.RadarManager
import com.alretra.kmp.core.ui.service.AndroidDeviceWalletService
import com.alretra.kmp.core.ui.service.DeviceWalletService
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.AnalyticsService
import com.alretra.kmp.core.utils.AnalyticsBridge
import com.alretra.kmp.core.utils.AndroidDispatcherProvider
import com.alretra.kmp.core.utils.AndroidLocaleProvider
import com.alretra.kmp.core.utils.AndroidLocationHandler
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.LocaleProvider
import com.alretra.kmp.core.utils.LocationHandler
import com.alretra.kmp.core.utils.PlatformInfo
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.utils.AndroidStringResolver
import com.alretra.kmp.utils.DefaultAnalyticsBridge
import com.alretra.kmp.utils.DefaultErrorHandler

import io.ktor.client.plugins.HttpCallValidatorConfig

import java.util.concurrent.TimeUnit

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind

/**
 * Dispatches the Koin module and HTTP client configuration blocks selected by [caseIndex].
 */
class ModuleInitializer(private val caseIndex: Int) : (Any?) -> Unit {
    /**
     * caseIndex picks the block, and value must be the type that block casts to, or the cast
     * throws ClassCastException. Any index outside 0 to 4 falls into the else branch (1 included: the explore
     * module's body stands in ExploreModule.kt).
     */
    override fun invoke(value: Any?) {
        // Because caseIndex is fixed at construction, a given instance always runs the same block
        // and so must always receive the same kind of receiver.
        when (caseIndex) {
            0 -> {
                // Registers a response validator and an exception handler whose lambdas have empty
                // bodies, so they perform no checks of their own on Ktor's call validator config.
                val config = value as HttpCallValidatorConfig
                config.validateResponse { }
                config.handleResponseExceptionWithRequest { _, _ -> }
            }

            2 -> {
                val config = value as org.koin.core.module.Module
                // The client is built when this block runs, not when the engine is first injected.
                // Only its engine is exposed to Koin, as a singleton read through the property
                // reference.
                val client = httpClient()
                config.singleOf(client::engine)
                config.singleOf(::AndroidDispatcherProvider).bind<DispatcherProvider>()
                config.singleOf(::AndroidLocationHandler).bind<LocationHandler>()
                config.singleOf(::AndroidStringResolver).bind<StringResolver>()
                // Two Settings singletons share one type, so the qualifiers keep them apart. Each
                // is backed by its own SharedPreferences file opened in private mode.
                config.single<Settings>(named("secure_settings")) {
                    SharedPreferencesSettings(
                        androidContext().getSharedPreferences(
                            "secure_prefs",
                            Context.MODE_PRIVATE,
                        ),
                    )
                }
                config.single<Settings>(named("settings")) {
                    SharedPreferencesSettings(
                        androidContext().getSharedPreferences(
                            "settings_prefs",
                            Context.MODE_PRIVATE,
                        ),
                    )
                }
                // androidContext() throws unless Koin was started with an Android context, and
                // this applies to every definition in this block that calls it.
                config.single<DatabaseDriverFactory> {
                    AndroidDatabaseDriverFactory(
                        androidContext(),
                    )
                }
                config.singleOf(::AndroidLocaleProvider)
                    .bind<LocaleProvider>()
                config.single<PlatformInfo> {
                    PlatformInfo()
                }
                config.singleOf(::AndroidDeviceWalletService)
                    .bind<DeviceWalletService>()
                // Geofencing on the Radar SDK; AlreTraApp resolves it at start-up.
                config.single<RadarManager> {
                    // Each get() resolves by the type of the matching constructor parameter. All
                    // six must be bound somewhere in the graph, or creating the manager fails on
                    // first injection.
                    AndroidRadarManager(RadarClientImpl(), get(), androidContext(), get(), get(), get(), get(), get())
                }
            }

            3 -> {
                // The client configuration block needs no extra setup.
            }

            4 -> {
                val builder = value as okhttp3.OkHttpClient.Builder
                // OkHttp treats a timeout of zero as no timeout, so connects and reads wait
                // indefinitely. With retries off, a failed connection is reported at once instead
                // of trying another route.
                builder.retryOnConnectionFailure(false)
                builder.connectTimeout(0, TimeUnit.SECONDS)
                builder.readTimeout(0, TimeUnit.SECONDS)
            }

            else -> {
                val config = value as org.koin.core.module.Module
                // Factory definitions build a fresh instance on every injection, unlike the
                // singletons above. DefaultAnalyticsBridge's argument is resolved anew each time.
                config.factoryOf(::DefaultErrorHandler)
                    .bind<ErrorHandler>()
                config.factory { DefaultAnalyticsBridge(get()) }
                    .bind<AnalyticsBridge>()
                // Events go to both analytics services that the start-up binds by name.
                config.single {
                    // Resolution fails if either named AnalyticsService is missing, and the list
                    // holds the two services in the order written.
                    AnalyticsHandler(
                        listOf(
                            get<AnalyticsService>(named("firebase_analytics")),
                            get<AnalyticsService>(named("airship_analytics")),
                        ),
                    )
                }
            }
        }
    }
}
