/*
 * Supplies the instances for several Koin definitions through one function type, with the integer
 * fixed at construction choosing which object each call builds. Every branch reads its
 * dependencies from the resolving scope and constructs a new object on each call.
 */
package com.alretra.kmp.di

import android.content.Context
import com.russhwolf.settings.MapSettings
import com.russhwolf.settings.SharedPreferencesSettings
import com.alretra.kmp.core.EncryptedSettingsFactory
import com.alretra.kmp.core.db.AndroidDatabaseDriverFactory
import com.alretra.kmp.core.ui.analytics.AnalyticsHandler
import com.alretra.kmp.core.ui.analytics.model.NonFatalError
import com.alretra.kmp.core.utils.PlatformInfo
import com.alretra.kmp.utils.DefaultAnalyticsBridge
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions for the platform and shared modules, selected by [providerIndex].
 */
class PlatformSingleDefinitions(
    private val providerIndex: Int,
) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (providerIndex) {
        0 -> {
            val encryptedSettingsFactory = EncryptedSettingsFactory(
                context = scope.get<Context>(),
                analyticsHandler = scope.get<AnalyticsHandler>(),
            )
            // If createPreferences throws, the failure is reported as a non-fatal error through
            // the factory's own analytics handler and an in-memory MapSettings is returned
            // instead, so values stored there are lost when the process ends.
            try {
                SharedPreferencesSettings(encryptedSettingsFactory.createPreferences())
            } catch (e: Exception) {
                encryptedSettingsFactory.analyticsHandler.logNonFatalError(
                    NonFatalError.ExceptionError(
                        error = e,
                        message = "Final fallback to MapSettings after encryption failure: ${e.message}",
                        tag = "encrypted_prefs_final_failure",
                    ),
                )
                MapSettings()
            }
        }
        // Unencrypted store backed by the app-private SharedPreferences file named below.
        1 -> SharedPreferencesSettings(
            delegate = scope.get<Context>().getSharedPreferences("alretra-prefs", Context.MODE_PRIVATE),
        )
        2 -> AndroidDatabaseDriverFactory(context = scope.get())
        3 -> PlatformInfo()
        else -> DefaultAnalyticsBridge(scope.get<AnalyticsHandler>())
    }
}
