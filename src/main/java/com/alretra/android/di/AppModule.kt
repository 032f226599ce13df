/*
 * Registers one AndroidAppSettings, built from the Android context, as AppSettings.
 */
package com.alretra.android.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val appModule = module {
    single<AppSettings> { AndroidAppSettings(context = androidContext()) }
}
