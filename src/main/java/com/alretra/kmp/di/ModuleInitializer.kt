package com.alretra.kmp.di

import android.content.Context
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import com.alretra.kmp.core.db.DatabaseDriverFactory
import com.alretra.kmp.core.ui.service.AndroidDeviceWalletService
import com.alretra.kmp.core.ui.service.DeviceWalletService
import com.alretra.kmp.core.utils.AnalyticsBridge
import com.alretra.kmp.core.utils.AndroidLocaleProvider
import com.alretra.kmp.core.utils.AndroidLocationHandler
import com.alretra.kmp.core.utils.DispatcherProvider
import com.alretra.kmp.core.utils.ErrorHandler
import com.alretra.kmp.core.utils.LocaleProvider
import com.alretra.kmp.core.utils.LocationHandler
import com.alretra.kmp.core.utils.PlatformInfo
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.domain.PoiUiModelMapper
import com.alretra.kmp.presentation.ExploreViewModel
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
     * throws ClassCastException. Any index outside 0 to 4 falls into the else branch.
     */
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                val config = value as HttpCallValidatorConfig
                config.validateResponse { }
                config.handleResponseExceptionWithRequest { _, _ -> }
            }

            1 -> {
                val config = value as org.koin.core.module.Module
                // Factories give each injection a new instance.
                config.factoryOf(::ExploreViewModel)
                config.factoryOf(::PoiUiModelMapper)
            }

            2 -> {
                val config = value as org.koin.core.module.Module
                // The engine singleton comes from the client built on this call.
                val hC = httpClient()
                config.singleOf(hC::engine)
                config.singleOf(::DispatcherProvider)
                config.singleOf(::AndroidLocationHandler).bind<LocationHandler>()
                config.singleOf(::AndroidStringResolver).bind<StringResolver>()
                // Both Settings use qualifiers and separate preference files, so injecting
                // Settings requires naming which one.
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
                // Resolving this needs a definition qualified "encrypted_helper". Koin resolves
                // lazily, so a missing one fails on first injection, not at startup.
                config.single {
                    DatabaseDriverFactory(
                        androidContext(),
                        get(named("encrypted_helper")),
                    )
                }
                config.singleOf(::AndroidLocaleProvider)
                    .bind<LocaleProvider>()
                // The version and debug flag are read from BuildConfig once and stay fixed for the
                // process.
                config.single<PlatformInfo> {
                    object : PlatformInfo {
                        override val appVersionDisplay: String = BuildConfig.VERSION_NAME
                        override val isDebugBuild: Boolean = BuildConfig.DEBUG
                    }
                }
                config.singleOf(::AndroidDeviceWalletService)
                    .bind<DeviceWalletService>()
            }

            3 -> {
                // The client configuration block needs no extra setup.
            }

            4 -> {
                val builder = value as okhttp3.OkHttpClient.Builder
                // A failed connection is reported to the caller instead of being silently retried.
                builder.retryOnConnectionFailure(false)
                // In OkHttp a timeout of 0 means no timeout, so a connect or read can wait
                // indefinitely.
                builder.connectTimeout(0, TimeUnit.SECONDS)
                builder.readTimeout(0, TimeUnit.SECONDS)
            }

            else -> {
                val config = value as org.koin.core.module.Module
                config.factoryOf(::DefaultErrorHandler)
                    .bind<ErrorHandler>()
                config.factory { DefaultAnalyticsBridge() }
                    .bind<AnalyticsBridge>()
            }
        }
    }
}
