/*
 * Registers single instances of storage, telemetry and client config for the whole app, where the
 * config store takes its access token from the AppSettings binding.
 */
package com.alretra.android.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val commerceToolModule = module {
    single<LocalPersistentStorage> { LocalPersistentStorageImpl(context = androidContext()) }
    single<OpenTelemetryProvider> {
        DefaultOpenTelemetryProvider(
            context = androidContext(),
            dataCloudConfig = null,
            sessionProvider = { null }
        )
    }
    single<ClientConfigStore> {
        // The token is copied in once, when the store is first resolved, so AppSettings must be
        // registered in a loaded module.
        AndroidClientConfigStore().apply {
            set(accessToken = get<AppSettings>().token)
        }
    }
}
